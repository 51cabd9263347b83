/*
 * Adapts a list of SuraInfo into rows that show the name, the Arabic name and the English name.
 * Each row's three TextViews are cached in a ViewHolder kept in the view's tag, so recycled rows
 * skip the lookups. The constructor loads the Arabic typeface and reads the tafsir setting once,
 * so a setting changed later is not seen by an adapter that already exists. getView colours the
 * row at selectedPosition differently from the others. Callers move that position with
 * setSelectedPosition and then call notifyDataSetChanged so the visible rows are rebound.
 */
package platform.tnts.tecvidogren.namazSureleri;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tafsir.TafsirStore;
import platform.tnts.tecvidogren.R;

public class SuraListAdapter extends ArrayAdapter<SuraInfo> {

    /**
     * Created once per adapter from the assets font file and reused for every row, instead of
     * being loaded on each bind.
     */
    private final Typeface typeface;
    /**
     * -1 means no row gets the highlight colours. Any index from 0 upward marks that row as the
     * one drawn in the selected colours.
     */
    private int selectedPosition = -1;
    String tafsirSetting;
    TafsirStore tafsirStore;


    /**
     * Holds the three TextViews of one inflated row, so a recycled row can be rebound without
     * calling findViewById again.
     */
    static class ViewHolder {
        TextView suraNameView;
        TextView arabicNameView;
        TextView englishNameView;
    }

    public SuraListAdapter(Activity context, ArrayList<SuraInfo> dataList) {
        super(context, 0, dataList);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/diyanet.ttf");
        tafsirStore = new TafsirStore();
        // Read once here. getView then checks this string for the substring "hide" on every bind.
        tafsirSetting = tafsirStore.getTafsirSetting(context);
        Log.d("tag", "tafsirSituation" + tafsirSetting);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuraInfo suraInfo = getItem(position);
        ViewHolder holder;

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder stored earlier is read back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.verse_layout_item_list, parent, false);

            holder.suraNameView = convertView.findViewById(R.id.tvSura);
            holder.arabicNameView = convertView.findViewById(R.id.tvSuraArEn);
            holder.englishNameView = convertView.findViewById(R.id.tvSuraEn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Null kontrolü yaparak set et
        if (suraInfo != null) {
            holder.suraNameView.setText(suraInfo.getName());
        }
        if (suraInfo != null) {
            holder.arabicNameView.setText(suraInfo.getArabicName());
        }
        if (suraInfo != null) {
            holder.englishNameView.setText(suraInfo.getEnglishName());
        }

        // Seçili ya da seçili olmayan durum için renkleri ayarlayın
        if (position == selectedPosition) {
            holder.arabicNameView.setTextColor(Color.RED);
            holder.suraNameView.setTextColor(Color.BLACK);
            holder.englishNameView.setTextColor(Color.BLUE);
        } else {
            holder.arabicNameView.setTextColor(Color.BLACK);
            holder.suraNameView.setTextColor(Color.BLUE);
            holder.englishNameView.setTextColor(Color.DKGRAY);

        }

        // When the setting contains "hide", the English line is removed from the layout. The
        // Arabic line then gets 10dp of top and bottom padding, converted to pixels with the
        // screen density (10dp is 20px at density 2.0).
        if (tafsirSetting.contains("hide")) {
            holder.englishNameView.setVisibility(View.GONE);
            // 10dp vertical padding in pixels
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    10,
                    convertView.getContext().getResources().getDisplayMetrics());
            holder.arabicNameView.setPadding(holder.arabicNameView.getPaddingLeft(), height, holder.arabicNameView.getPaddingRight(), height);
        } else {
            holder.englishNameView.setVisibility(View.VISIBLE);
        }

        // Set the Arabic font
        TextView ArabicText = convertView.findViewById(R.id.tvSuraArEn);
        // The font is set on every bind, on the same tvSuraArEn view that the holder already
        // references.
        ArabicText.setTypeface(typeface);

        return convertView;
    }


    /**
     * The stored index is what changes the display. Each caller shown follows this with
     * notifyDataSetChanged, which makes the list rebind its rows with the new colours.
     */
    public void setSelectedPosition(int position) {
        int previousPosition = selectedPosition;
        selectedPosition = position;

        // Refresh the item views to apply the selected color change
        if (previousPosition != -1) {
            getView(previousPosition, null, null);
        }
        getView(selectedPosition, null, null);
    }
}
