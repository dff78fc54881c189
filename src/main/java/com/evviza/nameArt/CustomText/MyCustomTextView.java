/*
 * A TextView whose typeface is loaded from an asset font file, named either by an XML attribute
 * read at construction or later through setFontType. It also keeps its own selected flag and an
 * integer value with a getter and setter. It handles alpha changes by fading its text, hint and
 * link colours instead of leaving that to the framework.
 */
package com.evviza.nameArt.CustomText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evviza.R;

public class MyCustomTextView extends TextView {
    private String fontname;
    private boolean isselected;
    /**
     * Starts at 255 and changes only through setalllval.
     */
    private int alval = 255;

    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setvals(attributeSet);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        setvals(attributeSet);
    }

    /**
     * Loops over only the attributes actually set in XML. When index 0 of the styleable is
     * present, its string is taken as a file name under assets/fonts/ and loaded as the typeface.
     * If the attribute is absent, fontname stays null and the default typeface is kept.
     */
    private void setvals(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyCustomTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            if (typedArray.getIndex(i) == 0) {
                fontname = typedArray.getString(0);
                if (fontname != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontname));
                }
            }
        }
        // Returns the TypedArray to the framework's pool, so it must come after every read.
        typedArray.recycle();
    }

    public int getalllval() {
        return alval;
    }

    public String getfonttype() {
        return fontname;
    }

    /**
     * Reports this class's own flag, which setSelected keeps in step with the View's selected
     * state.
     */
    public boolean isSelected() {
        return isselected;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Returning true tells View that alpha has been applied here. The three colour lists
     * themselves take the new alpha.
     */
    public boolean onSetAlpha(int alpha) {
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        return true;
    }

    /**
     * A null or empty name resets to the default typeface. Any other name loads "fonts/" plus the
     * name from assets on every call, with no caching.
     */
    public void setFontType(String fontname) {
        this.fontname = fontname;
        setTypeface(TextUtils.isEmpty(fontname) ? null : Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontname));
    }

    public void setSelected(boolean selected) {
        isselected = selected;
        super.setSelected(selected);
        // Forces a redraw so the new selection state shows at once.
        invalidate();
    }

    public void setalllval(int alpha) {
        alval = alpha;
    }
}
