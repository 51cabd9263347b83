/*
 * Builds each board tile as a square ImageView showing the back image, sized from a dimension
 * resource; a recycled view is returned unchanged, so it keeps whatever face the level last set.
 */
package game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import platform.tnts.tecvidogren.R;

/**
 * The memory levels' board: 28 face-down tiles. Each tile is the ImageView itself, which the
 * levels turn over by grid position.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at 28 to match the 28 pair values and matched flags a level keeps per position.
        return 28;
    }

    @Override
    public Object getItem(int position) {
        // No item object is kept; a level gets the tapped tile from the clicked view instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        int size = (int) context.getResources().getDimension(R.dimen._92ssp);
        ImageView tile = new ImageView(context);
        tile.setLayoutParams(new GridView.LayoutParams(size, size));
        tile.setImageResource(R.drawable.dotted2);
        return tile;
    }
}
