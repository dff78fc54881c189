package com.evviza.nameArt.CustomText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evviza.R;

/**
 * TextView whose typeface is loaded from a file under the assets "fonts/" folder. The file name
 * comes from the first styleable attribute or from setFontType.
 */
public class MyCustomTextView extends TextView {
    private String fontname;
    private boolean isselected;
    /**
     * Starts fully opaque (255). It is only stored and returned here; nothing in this class
     * applies it.
     */
    private int alval = 255;

    public MyCustomTextView(Context context) {
        super(context);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setvals(attributeSet);
    }

    public MyCustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        setvals(attributeSet);
    }

    private void setvals(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MyCustomTextView);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // Only styleable index 0 is read, and its string is a file name relative to "fonts/".
            if (obtainStyledAttributes.getIndex(i) == 0) {
                final String string = obtainStyledAttributes.getString(0);
                fontname = string;
                if (string != null) {
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontname));
                }
            }
        }
        obtainStyledAttributes.recycle();
    }

    public int getalllval() {
        return alval;
    }

    public String getfonttype() {
        return fontname;
    }

    public boolean isSelected() {
        return isselected;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Returning true tells the framework this view applied the alpha itself. It fades the text,
     * hint and link colors rather than the whole view.
     */
    public boolean onSetAlpha(int i) {
        setTextColor(getTextColors().withAlpha(i));
        setHintTextColor(getHintTextColors().withAlpha(i));
        setLinkTextColor(getLinkTextColors().withAlpha(i));
        return true;
    }

    public void setFontType(String str) {
        fontname = str;
        // An empty or null name resets the view to the default typeface.
        setTypeface(TextUtils.isEmpty(fontname) ? null : Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontname));
    }

    public void setSelected(boolean z) {
        isselected = z;
        super.setSelected(z);
        invalidate();
    }

    public void setalllval(int i) {
        alval = i;
    }
}
