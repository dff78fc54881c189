/*
 * Small working replacement for the sticker library's TextSticker, written here from its callers;
 * it is not that library. It holds a text with its typeface, colour and opacity and fits the text
 * size to its bounds (resizeText).
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker {

    /**
     * Text sizes resizeText chooses between, in sp.
     */
    private static final float MIN_TEXT_SIZE = 6;
    private static final float MAX_TEXT_SIZE = 64;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Half the screen wide and a quarter of that high.
     */
    private final Rect bounds;
    private String text = "";
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        this.context = context;
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        bounds = new Rect(0, 0, width, width / 4);
        setTextSize(MAX_TEXT_SIZE);
    }

    public void setText(String text) {
        this.text = text;
        staticLayout = null;
    }

    /**
     * 0 is transparent and 255 opaque; it scales the alpha of the text colour.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        staticLayout = null;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Takes the largest text size, stepping down by 1 sp from the maximum to the minimum, at
     * which the wrapped text is no higher than the bounds.
     */
    public void resizeText() {
        float size = MAX_TEXT_SIZE;
        setTextSize(size);
        while (size > MIN_TEXT_SIZE && layout().getHeight() > bounds.height()) {
            setTextSize(--size);
        }
    }

    private StaticLayout layout() {
        if (staticLayout == null) {
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, bounds.width())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        }
        return staticLayout;
    }

    private void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
        staticLayout = null;
    }
}
