/*
 * Static helpers that take an attribute array and an index into it. Most of them first look for a
 * resource id so that AppCompat's loaders can be used, and otherwise read the array directly.
 * readDimensionPixelSize instead checks for a theme attribute reference, and the font scale checks
 * read only the configuration.
 */
package ui.attr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Reads colors, drawables, dimensions and styled resources from typed attribute arrays,
 * preferring a lookup by resource id and falling back to the array's own value.
 */
public abstract class AttrResolver {

     /**
      * Takes the AppCompat path only when the attribute is present, has a non-zero resource id and
      * that id yields a list. A raw color literal has id 0, so the array's own getColorStateList
      * reads it.
      */
     public static ColorStateList readColorStateList(Context context,
                                                     TypedArray a,
                                                     int styleAttr) {
        int resourceId;
        ColorStateList csl;
        if (a.hasValue(styleAttr)
                && (resourceId = a.getResourceId(styleAttr, 0)) != 0
                && (csl = AppCompatResources.getColorStateList(context, resourceId)) != null) {
            return csl;
        }

        return a.getColorStateList(styleAttr);
    }

     /**
      * Same order as the TypedArray overload, applied to a TintTypedArray through its own accessors.
      */
     public static ColorStateList readColorStateList(Context context,
                                                     TintTypedArray a,
                                                     int styleAttr) {
        int resourceId;
        ColorStateList csl;
        if (a.hasValue(styleAttr)
                && (resourceId = a.getResourceId(styleAttr, 0)) != 0
                && (csl = AppCompatResources.getColorStateList(context, resourceId)) != null) {
            return csl;
        }

        return a.getColorStateList(styleAttr);
    }

     /**
      * When the array holds a reference to a theme attribute rather than a dimension, that
      * attribute's id sits in typedValue.data and is resolved through the current theme. Any other
      * value, or a missing one, goes to the array's getDimensionPixelSize with the default.
      */
     public static int readDimensionPixelSize(Context context,
                                              TypedArray a,
                                              int styleAttr,
                                              int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the current theme
        if (a.getValue(styleAttr, typedValue)
                && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themeA = context.getTheme()
                    .obtainStyledAttributes(new int[]{typedValue.data});
            // Index 0 is used because the styled array was obtained for a single attribute. The
            // array is recycled before returning, since TypedArrays from obtainStyledAttributes
            // should be recycled after use.
            int value = themeA.getDimensionPixelSize(0, defaultValue);
            themeA.recycle();
            return value;
        }

        return a.getDimensionPixelSize(styleAttr, defaultValue);
    }

     public static Drawable readDrawable(Context context,
                                         TypedArray a,
                                         int styleAttr) {
        int resourceId;
        Drawable d;
        if (a.hasValue(styleAttr)
                && (resourceId = a.getResourceId(styleAttr, 0)) != 0
                && (d = AppCompatResources.getDrawable(context, resourceId)) != null) {
            return d;
        }

        return a.getDrawable(styleAttr);
    }

     /**
      * Picks the index the caller should read: preferredAttr when the array holds a value for it,
      * otherwise fallbackAttr, even if that one is absent too.
      */
     static int resolveAttrIndex(TypedArray a,
                                 int preferredAttr,
                                 int fallbackAttr) {
        return a.hasValue(preferredAttr) ? preferredAttr : fallbackAttr;
    }

     /**
      * Returns null when the attribute is missing or has no resource id, so callers must handle a
      * null loader.
      */
     public static FontLoader readFontLoader(Context context,
                                                TypedArray a,
                                                int styleAttr) {
        if (a.hasValue(styleAttr)) {
            int resourceId = a.getResourceId(styleAttr, 0);
            if (resourceId != 0) {
                return new FontLoader(context, resourceId);
            }
        }
        return null;
    }

     /**
      * Both thresholds are inclusive. A font scale of exactly 1.3 counts as large and exactly 2.0
      * as extra large, while 1.0 is neither.
      */
     public static boolean isFontScaleLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

     public static boolean isFontScaleExtraLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
