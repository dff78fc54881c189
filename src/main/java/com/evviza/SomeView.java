/*
 * Lets the user trace a dashed outline over CroppingActivity.crop_bitmap. Each touch from down to
 * up is kept as one MyPath stroke in main_path, and undone strokes go to undo_path for redo. Each
 * new stroke begins at the previous stroke's last point, so the strokes join into one continuous
 * line. While a finger is down, onDraw shows a circular magnifier of the image and strokes around
 * the clamped cursor. The static lists points and points2 hold per-move points that undo and redo
 * shift between them, and every path change also updates the alpha and clickability of
 * CroppingActivity's undo, redo and reset controls.
 */
package com.evviza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SomeView extends View implements View.OnTouchListener {

    /**
     * Dashed stroke paint (10 px on, 5 off, width 5), used for every stroke in both the view and
     * the magnifier image.
     */
    private Paint paint;
    /**
     * The stroke being drawn; onDraw and getBitmapFOR_CIRCLE reuse this field as their loop
     * variable, so after any redraw it refers to the last stroke in main_path.
     */
    public MyPath path;
    /**
     * Strokes in drawing order; undo removes the last one.
     */
    private ArrayList<MyPath> main_path = new ArrayList<MyPath>();
    /**
     * Stack of undone strokes for redo; it is emptied on every touch-down, so starting a new
     * stroke drops the redo history.
     */
    private ArrayList<MyPath> undo_path = new ArrayList<MyPath>();
    private Bitmap zoom_bitmap1;
    /**
     * Half the side of the square preview bitmap, so the magnifier is 200 by 200 pixels.
     */
    private int preview_radius=100;
    private Canvas canvas;
    float cursorX ;
    float cursorY ;
    private Bitmap preview;
    private Canvas preview_canvas;
    private Matrix circle_matrix;
    private Path circle_path;
    /**
     * Static flag that is true only between a touch-down and a touch-up; onDraw draws the
     * magnifier only while it is set.
     */
    public static boolean visibileness;
    private Paint bkpaintCircle;
    /**
     * True during a touch, which makes every onDraw rebuild the preview.
     */
    private boolean create_preview_when_touch;
    /**
     * One-shot request from undo or redo to rebuild the preview on the next onDraw, which then
     * clears it.
     */
    private boolean undoorredo;
    public static Bitmap original;
    /**
     * Static so undo and redo can move a stroke's points between points and points2.
     */
    public static  ArrayList<Point> points=new ArrayList<>();
   public static ArrayList<Point> points2=new ArrayList<>();

    public SomeView(Context context) {
        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        path=new MyPath();
        // Built from code the stroke colour is white, while the two constructors used for XML
        // inflation set red.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        setOnTouchListener(this);
        initialize();
    }

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        path=new MyPath();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        paint.setStrokeWidth(5);
        paint.setColor(Color.RED);
        setOnTouchListener(this);
        initialize();
    }

    public SomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        path=new MyPath();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        paint.setStrokeWidth(5);
        paint.setColor(Color.RED);
        setOnTouchListener(this);
        initialize();
    }
    /**
     * Renders the magnifier: clips preview to circle_path, fills it gray, then draws the image
     * with all strokes shifted so the cursor lands in the centre. For cursor (250, 400) the
     * translate is (-150, -300), which moves image point (250, 400) to (100, 100), the middle of
     * the 200 by 200 preview.
     */
    private void create_preview() {
        preview_canvas.setBitmap(preview);
        circle_matrix.setTranslate(-( cursorX- preview_radius), -( cursorY- preview_radius));
        preview_canvas.clipPath(circle_path);
        preview_canvas.drawColor(0xFF444444);
        Bitmap child =getBitmapFOR_CIRCLE();
        if(child !=null) {
            preview_canvas.drawBitmap(child, circle_matrix, null);
        }else {
            preview_canvas.drawColor(0xFF444444);
        }
    }
    /**
     * Builds the magnifier resources that create_preview and onDraw rely on, so it must run before
     * the first draw; each constructor calls it after setting up paint.
     */
    void initialize() {
        bkpaintCircle = new Paint();
        bkpaintCircle.setColor(Color.RED);
        bkpaintCircle.setStyle(Paint.Style.STROKE);
        bkpaintCircle.setStrokeWidth(3);
        // Replacing the static list drops points recorded by any earlier instance; points2 is not
        // reset here.
        points=new ArrayList<>();
        circle_path = new Path();
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        // If the zoom drawable cannot be decoded or scaled, the exception is printed and
        // zoom_bitmap1 stays null.
        try {
            zoom_bitmap1 = Bitmap.createScaledBitmap( BitmapFactory.decodeResource(getResources(),R.drawable.zoom ), preview_radius*2,preview_radius*2, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // circle outline used to clip the magnifier preview
        int radius = preview_radius;
        // Points (r + r sin t, r + r cos t) trace a circle of radius r centred at (r, r), filling
        // the preview square; with r = 100, t = 0 gives (100, 200) and t = 90 gives (200, 100).
        circle_path.moveTo((float) (radius + radius * Math.sin(Math.toRadians(0))), (float) (radius + radius * Math.cos(Math.toRadians(0))));
        for (int degree = 0; degree <= 360; degree++) {
            if (circle_path != null) {
                circle_path.lineTo((float) (radius + radius * Math.sin(Math.toRadians(degree))), (float) (radius + radius * Math.cos(Math.toRadians(degree))));
            }
        }
        circle_path.close();
        circle_matrix = new Matrix();
        preview = Bitmap.createBitmap(preview_radius * 2, preview_radius * 2, Bitmap.Config.ARGB_8888);
        preview_canvas = new Canvas(preview);
        bkpaintCircle = new Paint();
        bkpaintCircle.setStyle(Paint.Style.STROKE);
        bkpaintCircle.setStrokeWidth(3);
        bkpaintCircle.setColor(Color.RED);
    }


    /**
     * Composites the image and every stroke into a new bitmap of the image's size for the
     * magnifier. It reads crop_bitmap's size directly, so crop_bitmap must be non-null when it is
     * called. A fresh full-size bitmap is allocated on each call, and it is called on every frame
     * during a touch.
     */
    Bitmap getBitmapFOR_CIRCLE() {
        Bitmap child_bitmap = Bitmap.createBitmap(CroppingActivity.crop_bitmap.getWidth(), CroppingActivity.crop_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas child_canvas = new Canvas(child_bitmap);
        child_canvas.save();
        child_canvas.drawBitmap(CroppingActivity.crop_bitmap, 0, 0, null);
        int size=main_path.size();
        if(size >0) {
            for(int i=0;i<size;i++) {
                path=main_path.get(i);
                child_canvas.drawPath(path, paint);
            }

        }
        child_canvas.restore();
        return child_bitmap;
    }


    /**
     * Draws the image (or plain blue when there is none), then every stroke, then the magnifier
     * centred on the cursor shifted by crop_X_circle and crop_Y_circle.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.out.println("qqqqqqqqqqqqqqqqqqqqqqqq");
        canvas.save();
        if(CroppingActivity.crop_bitmap !=null) {

            canvas.drawBitmap(CroppingActivity.crop_bitmap, 0, 0, paint);
        }else {
            canvas.drawColor(Color.BLUE);

        }

        int size=main_path.size();
        if(size >0) {
            for(int i=0;i<size;i++) {
                path=main_path.get(i);
                canvas.drawPath(path, paint);
            }

        }
        if (size > 0) {
            CroppingActivity.crop_reset.setAlpha(1.0f);
            CroppingActivity.crop_reset.setClickable(true);
        }

        // The preview is rebuilt on each frame during a touch and once after undo or redo, so it
        // reflects the latest strokes.
        if (create_preview_when_touch||undoorredo) {
            create_preview();
            undoorredo=false;
        }
        if(visibileness) {

            if (preview != null) {
                // The preview's top-left is the shifted cursor minus the radius, which centres the
                // 200-pixel circle on that point.
                canvas.drawBitmap(preview, cursorX+CroppingActivity.crop_X_circle - preview_radius, cursorY+CroppingActivity.crop_Y_circle - preview_radius, null);
            } else {
                // Fallback when no preview bitmap exists: a red ring, the zoom icon and a small
                // red centre dot.
                canvas.drawCircle(cursorX+CroppingActivity.crop_X_circle, cursorY+CroppingActivity.crop_Y_circle, preview_radius, bkpaintCircle);
                canvas.drawBitmap(zoom_bitmap1, cursorX+CroppingActivity.crop_X_circle - preview_radius, cursorY+CroppingActivity.crop_Y_circle - preview_radius, null);
                canvas.drawCircle(cursorX+CroppingActivity.crop_X_circle, cursorY+CroppingActivity.crop_Y_circle, 3, bkpaintCircle);
                canvas.restore();
            }
        }

    }

    /**
     * Turns touch events into strokes: down starts a stroke, move extends it and up records its
     * end. It returns true so the view keeps receiving the move and up events of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // point keeps the raw truncated coordinates; the cursor below is clamped, and the stroke
        // uses the raw float coordinates.
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();
        cursorX = event.getX();
        cursorY = event.getY();
        // Both axes are kept on the image.
        if(cursorX>=NameArt2.width)
        {
            cursorX=NameArt2.width;
        }
        // A y at or beyond the height is pulled to height - 3 rather than to the height itself;
        // with height 800, y = 850 becomes 797.
        if(cursorY>= NameArt2.height){
            cursorY= NameArt2.height-3;
        }
        // Negative coordinates are clamped to 0 after the upper bounds are applied, so y = -5
        // becomes 0.
        cursorX = Math.max(cursorX, 0);
        cursorY = Math.max(cursorY, 0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                visibileness = true;
                CroppingActivity.crop_undo.setAlpha(1.0f);
                CroppingActivity.crop_undo.setClickable(true);
                create_preview_when_touch = true;
                path = new MyPath();
                undo_path.clear();
                // The new stroke draws a line from the previous stroke's last point to the touch
                // point, so the outline never breaks between strokes.
                if (main_path.size() > 0) {
                    MyPath lastStroke = main_path.get(main_path.size() - 1);
                    path.moveTo(lastStroke.getLast_x(), lastStroke.getLast_y());
                    path.firstPoint(lastStroke.getLast_x(), lastStroke.getLast_y());
                    path.lineTo(event.getX(),event.getY());
                } else {
                    path.moveTo(event.getX(),event.getY());
                    path.lineTo(event.getX(),event.getY());
                    path.firstPoint((int)event.getX(),(int)event.getY());
                }

                main_path.add(path);
                if (main_path.size() > 0) {
                    CroppingActivity.crop_undo.setAlpha(1.0f);
                    CroppingActivity.crop_undo.setClickable(true);
                    CroppingActivity.crop_reset.setAlpha(1.0f);
                    CroppingActivity.crop_reset.setClickable(true);

                } else {
                    CroppingActivity.crop_undo.setAlpha(0.2f);
                    CroppingActivity.crop_undo.setClickable(false);
                    CroppingActivity.crop_reset.setAlpha(0.2f);
                    CroppingActivity.crop_reset.setClickable(false);
                }

                // undo_path was just cleared, so this always leaves redo disabled.
                if (undo_path.size() > 0) {
                    CroppingActivity.crop_redo.setAlpha(1.0f);
                    CroppingActivity.crop_redo.setClickable(true);
                } else {
                    CroppingActivity.crop_redo.setAlpha(0.2f);
                    CroppingActivity.crop_redo.setClickable(false);
                }


               invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // After reset path is null until the next down, so a move in that state only
                // records the point.
                if(path !=null) {
                    path.lineTo(event.getX(), event.getY());
                }
                // points records one entry per move event, unlike main_path which holds one entry
                // per stroke; undo and redo move a stroke's move points between the lists.
                points.add(point);
                break;
            case MotionEvent.ACTION_UP:
                visibileness = false;
                create_preview_when_touch = false;
                if(path !=null) {
                    // The recorded end point is where the next stroke starts and where undo and
                    // redo put the cursor.
                    path.LastPoint((int) event.getX(), (int) event.getY());
                }
                invalidate();
                break;
        }

        // Every event, moves included, ends with a redraw; this is what keeps the stroke and the
        // magnifier following the finger.
        System.gc();
        invalidate();
        return true;
    }

    /**
     * Moves the last stroke to undo_path, puts the cursor at the end of the new last stroke and
     * updates the controls.
     */
    public void undo() {
        undoorredo = true;
        // Undo moves the undone stroke's move points (all but the two its down adds) into points2
        // so redo can restore them.
        int size = main_path.size();
        // For example, if the last stroke's getPoints() has 7 entries, 5 points move from the end
        // of points to points2, stopping early if points runs out.
        for (int n = size > 0 ? main_path.get(size - 1).getPoints().size() - 2 : 0; n > 0 && points.size() > 0; n--) {
            points2.add(points.remove(points.size() - 1));
        }
        if (size > 0) {
            undo_path.add(main_path.remove(size -1));
            CroppingActivity.crop_redo.setAlpha(1.0f);
            CroppingActivity.crop_redo.setClickable(true);
            int strokesLeft = main_path.size();
            if (strokesLeft <= 0) {
                // With no stroke left there is no end point to return to, so the cursor is set to
                // -1000.
                cursorX =-1000;
            } else {
                cursorX = main_path.get(strokesLeft-1).getLast_x();
                cursorY = main_path.get(strokesLeft -1).getLast_y();
            }

        } else {
            cursorX =-1000;
            cursorY =100;
        }
        if (main_path.size() <= 0) {
            CroppingActivity.crop_undo.setAlpha(0.2f);
            CroppingActivity.crop_undo.setClickable(false);
            CroppingActivity.crop_reset.setAlpha(0.2f);
            CroppingActivity.crop_reset.setClickable(false);
        } else {
            CroppingActivity.crop_redo.setAlpha(1.0f);
            CroppingActivity.crop_redo.setClickable(true);
            CroppingActivity.crop_reset.setAlpha(1.0f);
            CroppingActivity.crop_reset.setClickable(true);
        }
        invalidate();
    }

    /**
     * Drops every stroke, the redo stack and both static point lists, and disables undo, redo and
     * reset.
     */
    public void reset() {
        path = null;
        cursorX =-1000;
        cursorY =100;
        main_path.clear();
        undo_path.clear();
        points.clear();
        points2.clear();
        CroppingActivity.crop_reset.setAlpha(0.5f);
        CroppingActivity.crop_reset.setClickable(false);
        CroppingActivity.crop_undo.setAlpha(0.2f);
        CroppingActivity.crop_undo.setClickable(false);
        CroppingActivity.crop_reset.setAlpha(0.5f);
        CroppingActivity.crop_reset.setClickable(false);
        CroppingActivity.crop_redo.setAlpha(0.2f);
        CroppingActivity.crop_redo.setClickable(false);
        invalidate();
    }

    /**
     * Moves the most recently undone stroke back to main_path, together with its move points from
     * points2 back to points, then re-enables undo and reset.
     */
    public void redo() {
        undoorredo = true;
        int undosize=undo_path.size();
        for (int n = undosize > 0 ? undo_path.get(undosize - 1).getPoints().size() - 2 : 0; n > 0 && points2.size() > 0; n--) {
            points.add(points2.remove(points2.size()-1));
        }
        if (undosize > 0) {
            // The cursor moves to the redone stroke's end only when that stroke has recorded
            // points.
            if(undo_path.get(undosize -1).getPoints().size()>0) {
                cursorX = undo_path.get(undosize - 1).getLast_x();
                cursorY = undo_path.get(undosize - 1).getLast_y();
            }
            main_path.add(undo_path.remove(undosize - 1));
        } else {
            cursorX =-1000;
            cursorY =-1000;
        }
        if (undo_path.size() <= 0) {
            CroppingActivity.crop_redo.setAlpha(0.2f);
            CroppingActivity.crop_redo.setClickable(false);
        }
        CroppingActivity.crop_undo.setAlpha(1.0f);
        CroppingActivity.crop_undo.setClickable(true);
        CroppingActivity.crop_reset.setAlpha(1.0f);
        CroppingActivity.crop_reset.setClickable(true);
        invalidate();

    }

}
