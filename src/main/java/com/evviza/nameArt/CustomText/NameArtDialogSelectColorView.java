/*
 * A square colour swatch used in a colour-choosing dialog. It draws a rounded rectangle in its
 * colour and, when selected, a tick image on top. When its colour is -2, it draws a colour picker
 * icon instead. The colour comes from an XML attribute or from setColor, and onMeasure makes the
 * height equal to the width. The picker bitmap and the tick drawable are loaded lazily on the
 * first draw that needs them and then reused.
 */
package com.evviza.nameArt.CustomText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.evviza.R;

public class NameArtDialogSelectColorView extends View {
    private int color;
    private Bitmap colorPickerBitmap;
    private Paint paint;
    private boolean selected;
    private int mScreenWidth;
    /**
     * Both this and squareSide are set to the measured height in onMeasure.
     */
    private float measuredHeight;
    private float squareSide;
    private BitmapDrawable tickDrawable;

    public NameArtDialogSelectColorView(Context context) {
        super(context);
        this.paint = new Paint();
        initAttributes(null);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        initAttributes(attributeSet);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        initAttributes(attributeSet);
    }

    /**
     * Screen width is stored for later bitmap sizing. The colour is read from index 0 of the
     * styleable, with white used when that attribute has no usable value. A colour that is still 0
     * afterwards, either because no attribute was given or because it was set to fully transparent
     * black, becomes MEASURED_STATE_MASK (0xFF000000, opaque black). So a transparent swatch
     * cannot come from construction alone.
     */
    private void initAttributes(AttributeSet attributeSet) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        this.paint.setAntiAlias(true);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.DialogSelectColorView);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = typedArray.getIndex(i);
                if (index == 0) {
                    this.color = typedArray.getColor(0, Color.WHITE);
                }
                Log.d("DEBUG", "init " + index);
            }
            typedArray.recycle();
        }
        if (this.color == 0) {
            this.color = ViewCompat.MEASURED_STATE_MASK;
        }
    }

    /**
     * Rasterises a drawable, vector or not, into a square ARGB bitmap one fifth of the screen
     * width on a side. For example, a 1080px-wide screen gives 216x216. Before Lollipop the
     * drawable is wrapped and mutated first. The drawable is then stretched to fill the whole
     * bitmap.
     */
    public Bitmap getBitmapFromVectorDrawable(int drawableId) {
        Context context = getContext();
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(mScreenWidth/5, mScreenWidth/5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, mScreenWidth/5, mScreenWidth/5);
        drawable.draw(canvas);

        return bitmap;
    }

    public int getColor() {
        return this.color;
    }

    public boolean isSelected() {
        return this.selected;
    }

    protected void onDraw(Canvas canvas) {
        // -2 marks the custom color picker entry
        if (this.color == -2) {
            // The bitmap is built once and reused. It is scaled into the central area from 17% to
            // 83% of each side; a 300px view gives the rect 51..249. The early return means the
            // picker entry never shows the tick.
            if (this.colorPickerBitmap == null) {
                colorPickerBitmap = getBitmapFromVectorDrawable(R.drawable.a_colorpicker);
            }
            canvas.drawBitmap(this.colorPickerBitmap, null, new Rect((int) (getWidth() * 0.17f), (int) (getHeight() * 0.17f), (int) (getWidth() * 0.83f), (int) (getHeight() * 0.83f)), null);
            return;
        }
        this.paint.setColor(this.color);
        // Inset of 20px and corner radius of 12px are raw pixels, not dp, so they look smaller on
        // denser screens.
        canvas.drawRoundRect(new RectF(20.0f, 20.0f, getWidth() - 20, getHeight() - 20), 12.0f, 12.0f, this.paint);
        if (this.selected) {
            if (this.tickDrawable == null) {
                // The cast requires round_tick to resolve to a bitmap drawable; any other drawable
                // type throws ClassCastException.
                this.tickDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.round_tick);
            }
            // Both axes use the width, which is fine only because onMeasure keeps the view square.
            // A 200px view puts the tick at 50..150.
            this.tickDrawable.setBounds((int) (getWidth() * 0.25f), (int) (getWidth() * 0.25f), (int) (getWidth() * 0.75f), (int) (getWidth() * 0.75f));
            this.tickDrawable.draw(canvas);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int i2) {
        // Height takes the width spec's size and the height spec is ignored, so the view is always
        // square. With an UNSPECIFIED width the size may be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        measuredHeight = getMeasuredHeight();
        squareSide = measuredHeight;
    }

    public void setColor(int color) {
        // Does not invalidate, so callers must trigger a redraw themselves.
        this.color = color;
    }

    public void setSelected(boolean selected) {
        // Only the local flag changes. super.setSelected is not called, so the View's own selected
        // and drawable state stay as they were.
        this.selected = selected;
        invalidate();
    }
}
