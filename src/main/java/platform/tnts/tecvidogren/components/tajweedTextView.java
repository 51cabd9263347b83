package platform.tnts.tecvidogren.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import platform.tnts.tecvidogren.R;

/**
 * Text view styled from R.styleable.tajweedTextView, with R.drawable.corner as the
 * fallback background.
 */
public class tajweedTextView extends AppCompatTextView {
    private Drawable backgroundDrawable;

    public tajweedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // metin görünümü elementiniz için diğer özelliklerden de özellikleri al
        applyAttributes(attrs);

    }

    /**
     * With null attrs nothing below runs and the view keeps its default styling.
     */
    private void applyAttributes(AttributeSet attrs) {
        // Stil bilgisini al
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.tajweedTextView );

            // Özellikleri otomatik olarak al
            int padding = typedArray.getDimensionPixelSize(5, 5);
            // The numbers are positions in R.styleable.tajweedTextView (attrs.xml); reordering it
            // changes what each read returns. This margin later becomes the layout width and height, 5 px
            // by default.
            int margin = typedArray.getDimensionPixelSize(4, 5);
            int backgroundColor = typedArray.getColor(1, Color.TRANSPARENT);
            int textShadowColor = typedArray.getColor(6, Color.TRANSPARENT);
            float textSize = typedArray.getDimension(8, 25);
            float lineSpacingMultiplier = typedArray.getFloat(3, 1.0f);
            // Every read must come before recycle below, since a recycled TypedArray cannot be
            // read.
            backgroundDrawable = typedArray.getDrawable(0);

            // Arka plan çizilebilirliğini alınan değere göre ayarla
            if (backgroundDrawable == null) {
                // Arka plan öğesi belirtilmemişse, varsayılan bir arka plan çizilebilirliğini kullan
                backgroundDrawable = getResources().getDrawable(R.drawable.corner);
            }
            // recycle (yeniden kullanıma alma) işlemini el ile yapmalısınız
            typedArray.recycle();
            // tüm kenarlarda aynı genişliği belirleme
            setPadding(padding, padding, padding, padding);

            // genişlik ve yükseklik olarak margin değerini kullanan düzen parametreleri
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(margin, margin);

            // düzen parametrelerini TextView'e uygula
            setLayoutParams(layoutParams);
            // TextView'in arka plan rengini ayarla
            setBackgroundColor(backgroundColor);
            // TextView'in gölgesini ayarla
            setShadowLayer(1.0f, 0.0f, 1.0f, textShadowColor);
            // TextView'in metin boyutunu ayarla
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // TextView'in satır aralığını ayarla
            setLineSpacing(0.0f, lineSpacingMultiplier);

            // Set after setBackgroundColor, so this drawable replaces the colour background
            // applied above.
            setBackground(backgroundDrawable);
        }
    }
}
