/*
 * A text view that sets the FontRobotoRegular.ttf asset font on itself when it is built with XML
 * attributes, as when inflated from a layout.
 */
package com.alnezo.newmoneyphoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * MetaFont Typeface
 */
public class MetaFont extends AppCompatTextView {

    /**
     * textSize, text and textColor, in that order; indexes into the TypedArray follow this order.
     */
    private static final int[] ATTRS = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor
    };

    public MetaFont(Context context) {
        super(context);
        applyFont(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, no typeface is set. The TypedArray is
     * recycled once the font is applied.
     */
    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "FontRobotoRegular.ttf"));
            a.recycle();
        }
    }

}
