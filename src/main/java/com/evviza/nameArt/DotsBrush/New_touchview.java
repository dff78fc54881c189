/*
 * A finger-drawing view that records each stroke as a Path and replays all of them in onDraw. On
 * touch down it starts currentPath, moves extend it with quadratic curves, and touch up closes it
 * and stores it as a PathBitmap in mainelements. That PathBitmap carries the stroke's Paint or
 * stamp bitmap, its scale and its alpha. Undo moves the last stroke to undoredoelements, redo
 * moves it back, and committing a new stroke empties the redo list. Mode flags set through the
 * public setters decide how the stroke in progress is drawn and which Paint it uses.
 */
package com.evviza.nameArt.DotsBrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.evviza.R;

import java.util.Vector;

public class New_touchview extends View {
    /**
     * The flags are not exclusive. onDraw checks paint or eraser first, then magic brush, then
     * text brush.
     */
    private boolean ispaint, iseraser;
    private boolean ismagicbrush, istextbrush;
    private Bitmap magicbitmap, textbitmap;
    /**
     * After a paint or eraser stroke is committed, a fresh Paint replaces this one. Later width,
     * colour or alpha changes then go to the new instance, not to the one handed to that stroke's
     * PathBitmap.
     */
    private Paint paint_object;
    private float paintstroke, eraserstroke;
    private int paint_color;
    /**
     * Both start at 0, so the first strokes use only the 5dp base width.
     */
    private float painpercent, eraserpercent;
    private Context context_val;
    private Vector<PathBitmap> mainelements;
    Path currentPath;
    private Vector<PathBitmap> undoredoelements;
    /**
     * The last touch point the path was extended to, used as the next quadTo control point.
     */
    private float pathxval, pathyval, magicscaleval = 1, textscaleval = 1;
    private int magicalpha, paintalpha;

    public New_touchview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint_color = Color.RED;
        context_val = context;
        mainelements = new Vector<>();
        undoredoelements = new Vector<>();
        paint_object = new Paint();
        magicbitmap = BrushType.loadBrushBitmap(context_val, R.drawable.mg1);
        textbitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sampletext));
        // Width is round(5dp) + round(25dp) × percent / 100. At xdpi 320 that is 10 + 50 × percent
        // / 100, so 10px at 0% and 30px at 40%.
        paintstroke = BitmapVals.dpToPixelsRounded(context_val, 5f) + BitmapVals.dpToPixelsRounded(context_val, 25f) * painpercent / 100;
        eraserstroke = BitmapVals.dpToPixelsRounded(context_val, 5f) + BitmapVals.dpToPixelsRounded(context_val, 25f) * eraserpercent / 100;
        magicalpha = 255;
        paintalpha = 255;
        // The software layer gives the view its own offscreen buffer. The eraser's CLEAR xfermode
        // then wipes earlier strokes to transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes replay oldest first, so later ones paint over earlier ones. An eraser stroke
        // clears everything drawn before it.
        for (int i = 0; i < mainelements.size(); i++) {
            Path mainpath = mainelements.elementAt(i).getmainpath();
            if (mainelements.elementAt(i).ismagicbrushonoff()) {
                drawmagicbrush(canvas, mainpath, mainelements.elementAt(i).getmagicbitmap(), mainelements.elementAt(i).getmagicscaleval(), mainelements.elementAt(i).getmagicaplha());
            } else if (mainelements.elementAt(i).istextbrushonoff()) {
                drawtextbrush(canvas, mainpath, mainelements.elementAt(i).gettextbitmap(), mainelements.elementAt(i).gettextscaleval());
            } else {
                canvas.drawPath(mainpath, mainelements.elementAt(i).getpaint_objval());
            }
        }
        // currentPath is null between strokes.
        if (currentPath == null)
            return;

        if (ispaint || iseraser) {
            canvas.drawPath(currentPath, paint_object);
        } else if (ismagicbrush) {
            drawmagicbrush(canvas, currentPath, magicbitmap, magicscaleval, magicalpha);
        } else if (istextbrush) {
            drawtextbrush(canvas, currentPath, textbitmap, textscaleval);
        }
    }

    /**
     * The first stamp is centred half a stamp width along the path, and each next one is a full
     * stamp width further, since dpToPixels(0) adds nothing. For example, a 40px bitmap at scale
     * 1.5 has a 60px stamp, centred at 30, 90, 150 and so on. A path shorter than half a stamp
     * draws nothing. halfWidth uses integer division before scaling, so a 41px bitmap at scale 1.5
     * gives 20 × 1.5 = 30.
     */
    private void drawmagicbrush(Canvas canvas, Path path, Bitmap bitmap, float scale, int alpha) {
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        float halfWidth = ((float) (bitmap.getWidth() / 2)) * scale;
        float halfHeight = ((float) (bitmap.getHeight() / 2)) * scale;
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] position = new float[2];
        float[] tangent = new float[2];
        float stampWidth = bitmap.getWidth() * scale;
        float distance = stampWidth / 2.0f;
        // stamp the bitmap along the path, rotated to the path's tangent
        while (distance < pathMeasure.getLength()) {
            pathMeasure.getPosTan(distance, position, tangent);
            double angle = Math.atan2(tangent[1], tangent[0]);
            canvas.save();
            canvas.translate(position[0] - halfWidth, position[1] - halfHeight);
            canvas.rotate((float) (angle * 180.0d / Math.PI), halfWidth, halfHeight);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.restore();
            distance += stampWidth + BitmapVals.dpToPixels(0.0f, getContext());
        }
    }

    /**
     * Works like drawmagicbrush but with no alpha and with a 1dp gap between stamps. At 480 dpi
     * the gap is 3px, so 60px stamps are centred at 30, 93 and 156.
     */
    private void drawtextbrush(Canvas canvas, Path path, Bitmap bitmap, float scale) {
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        float halfWidth = ((float) (bitmap.getWidth() / 2)) * scale;
        float halfHeight = ((float) (bitmap.getHeight() / 2)) * scale;
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float[] position = new float[2];
        float[] tangent = new float[2];
        float stampWidth = bitmap.getWidth() * scale;
        float distance = stampWidth / 2.0f;
        while (distance < pathMeasure.getLength()) {
            pathMeasure.getPosTan(distance, position, tangent);
            double angle = Math.atan2(tangent[1], tangent[0]);
            canvas.save();
            canvas.translate(position[0] - halfWidth, position[1] - halfHeight);
            canvas.rotate((float) (angle * 180.0d / Math.PI), halfWidth, halfHeight);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.restore();
            distance += stampWidth + BitmapVals.dpToPixels(1.0f, getContext());
        }
    }

    /**
     * Moves under 4px on both axes are dropped. Otherwise the previous point becomes the control
     * point and the midpoint the end point. From (10,10) to (20,30), this gives
     * quadTo(10,10,15,20). Needs currentPath from an earlier ACTION_DOWN.
     */
    private void actionmovesticker(float x, float y) {
        Log.d("Toch move", "Touch move");
        System.out.println("xxxxxxxxxxxx            pathxval  " + pathxval + "   pathyval   " + pathyval);
        System.out.println("xxxxxxxxxxxx            x  " + x + "   y   " + y);
        float dx = Math.abs(x - pathxval);
        float dy = Math.abs(y - pathyval);
        System.out.println("xxxxxxxxxxxx            abs   " + dx + "   abs2   " + dy);
        if (dx < 4.0f && dy < 4.0f) {
            return;
        }
        System.out.println("xxxxxxxxxxxx            abs   " + dx + "   abs2   " + dy + "        cominggggggggg..........");
        currentPath.quadTo(pathxval, pathyval, (pathxval + x) / 2.0f, (pathyval + y) / 2.0f);
        pathxval = x;
        pathyval = y;
    }

    /**
     * Paint mode applies the stroke width and alpha to the current Paint. If the eraser flag is
     * on, eraser mode sets only the width, even when painting is also on. Magic and text modes
     * leave the Paint alone.
     */
    private void actiondownsticker(float x, float y) {
        Log.d("Toch Start", "Touch Start");
        if (ispaint && !iseraser) {
            paint_object.setStrokeWidth(paintstroke);
            paint_object.setAlpha(paintalpha);
        } else {
            if (iseraser) {
                paint_object.setStrokeWidth(eraserstroke);
            }
        }
        currentPath =new Path();
        currentPath .moveTo(x, y);
        pathxval = x;
        pathyval = y;
    }
    private void actionupsticker() {
        Log.d("Toch up", "Touch up");
        // Draws the last half segment, from the final midpoint to the last kept point, which
        // quadTo left out.
        currentPath.lineTo(pathxval, pathyval);
        // Records the mode and the current settings. The stamp bitmap is attached only for the
        // matching brush.
        PathBitmap pathBitmap = new PathBitmap(currentPath, paint_object, ismagicbrush, istextbrush, magicscaleval, textscaleval, magicalpha);
        if (ismagicbrush) {
            pathBitmap.setmagicbitmap(magicbitmap);
        }
        if (istextbrush) {
            pathBitmap.settextbitmap(textbitmap);
        }
        mainelements.add(pathBitmap);
        // Committing a new stroke discards the redo history.
        undoredoelements.removeAllElements();
        if (ispaint && !iseraser) {
            setpaint_paint();
        } else {
            if (!ismagicbrush) {
                if (!istextbrush && iseraser) {
                    setpaint_eraser();
                }
            }
        }
        // Clearing the path stops onDraw from drawing it as an in-progress stroke.
        currentPath =null;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        System.out.println("OMHHHHH......" + motionEvent.getAction());
        switch (motionEvent.getAction()) {
            // Only down, up and move are handled. Other actions, such as cancel, are
            // ignored and leave currentPath open.
            case MotionEvent.ACTION_DOWN:
                actiondownsticker(x, y);
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                actionupsticker();
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                actionmovesticker(x, y);
                invalidate();


                break;
        }
        // Returning false on ACTION_DOWN, when no mode is on, means the rest of the gesture is not
        // delivered here.
        return (ispaint || iseraser || ismagicbrush || istextbrush);
    }

    /**
     * Turning the eraser off does not restore a normal Paint; that needs setPainting(true) or the
     * next committed paint stroke.
     */
    public void setErase(boolean iseraser) {
        this.iseraser = iseraser;
        if (iseraser) {
            setpaint_eraser();
        }
    }

    private void setEraserSizePercentage(float eraserpercent) {
        this.eraserpercent = eraserpercent;
        eraserstroke = BitmapVals.dpToPixelsRounded(context_val, 5f) + BitmapVals.dpToPixelsRounded(context_val, 25f) * this.eraserpercent / 100;
    }


    /**
     * The eraser takes the percent first, otherwise paint does. Magic and text brushes ignore it.
     */
    public void setSize(float percent) {
        if (iseraser) {
            setEraserSizePercentage(percent);
        } else if (ispaint) {
            setPaintSizePercentage(percent);
        }
    }

    /**
     * A transparent colour with CLEAR makes the stroke erase pixels instead of painting them.
     */
    private void setpaint_eraser() {
        paint_object = new Paint();
        paint_object.setAntiAlias(true);
        paint_object.setDither(true);
        paint_object.setStyle(Paint.Style.STROKE);
        paint_object.setStrokeJoin(Paint.Join.ROUND);
        paint_object.setStrokeCap(Paint.Cap.ROUND);
        paint_object.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint_object.setColor(Color.TRANSPARENT);
    }

    private void setPaintSizePercentage(float painpercent) {
        paintstroke = BitmapVals.dpToPixelsRounded(context_val, 5f) + BitmapVals.dpToPixelsRounded(context_val, 25f) * painpercent / 100;
        this.painpercent = painpercent;
    }

    /**
     * The colour is kept for later setpaint_paint calls and also applied to whatever Paint is
     * current now.
     */
    public void setPaintColor(int paint_color) {
        this.paint_color = paint_color;
        paint_object.setColor(paint_color);
    }

    public void setPainting(boolean ispaint) {
        this.ispaint = ispaint;
        if (ispaint) {
            setpaint_paint();
        }
    }

    /**
     * Width and alpha are not set here; actiondownsticker applies them at the start of the next
     * stroke.
     */
    private void setpaint_paint() {
        paint_object = new Paint();
        paint_object.setAntiAlias(true);
        paint_object.setDither(true);
        paint_object.setColor(paint_color);
        paint_object.setStyle(Paint.Style.STROKE);
        paint_object.setStrokeJoin(Paint.Join.ROUND);
        paint_object.setStrokeCap(Paint.Cap.ROUND);
        paint_object.setShader(null);
    }

    public New_touchview(Context context) {
        this(context, null);
    }

    /**
     * Redo takes the most recently undone stroke; undo and redo act as two stacks.
     */
    public void redoremove() {
        if (undoredoelements.size() > 0) {
            mainelements.add(undoredoelements.remove(undoredoelements.size() - 1));
            invalidate();
        }
    }

    public void undoremove() {
        if (mainelements.size() > 0) {
            undoredoelements.add(mainelements.remove(mainelements.size() - 1));
            invalidate();
        }
    }

    /**
     * Affects only the stroke in progress and later commits. Committed strokes keep the scale they
     * were saved with.
     */
    public void setmagicscaleval(float scale) {
        magicscaleval = scale;
        invalidate();
    }

    public void settextscaleval(float scale) {
        textscaleval = scale;
        invalidate();
    }

    /**
     * Alpha goes to the magic brush when it is on, otherwise to paint. Paint alpha takes effect at
     * the next touch down.
     */
    public void setalphaa(int alpha) {
        if (ismagicbrush) {
            magicalpha = alpha;
        } else if (ispaint) {
            paintalpha = alpha;
        }
        invalidate();
    }

    public void setMagicBrush(boolean enabled) {
        ismagicbrush = enabled;
        // The constructor preloads mg1, so this fallback applies only if that load returned null.
        if (ismagicbrush && magicbitmap == null) {
            setMagicBrushStyle(R.drawable.mg1);
        }
    }

    public void setTextBrushStyle(Bitmap bitmap) {
        textbitmap = bitmap;
    }

    public void setMagicBrushStyle(int drawableId) {
        magicbitmap = BrushType.loadBrushBitmap(context_val, drawableId);
    }

    public void settextBrush(boolean enabled) {
        istextbrush = enabled;
        if (istextbrush && textbitmap == null) {
            setTextBrushStyle(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sampletext)));
        }
    }

    /**
     * The longer side is set to a quarter of the screen dimension on that axis, keeping the aspect
     * ratio. A 200x400 bitmap on a 1080x1920 screen becomes height 480 and width 240. A square
     * bitmap uses a quarter of the screen width for both sides.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int height;
        int width;
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // fit the longer side to a quarter of the screen, keeping the aspect ratio
        if (bitmapHeight > bitmapWidth) {
            height = screenHeight / 4;
            width = (int) (height * ((float) bitmapWidth / bitmapHeight));
        } else if (bitmapWidth > bitmapHeight) {
            width = screenWidth / 4;
            height = (int) (width * ((float) bitmapHeight / bitmapWidth));
        } else {
            if (bitmapHeight == bitmapWidth) {
                height = screenWidth / 4;
                width = height;
            } else {
                width = -1;
                height = -1;
            }
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }


}
