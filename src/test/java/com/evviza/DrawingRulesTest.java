/*
 * Unit tests of the drawing helpers, run under Robolectric. They check the colour seek bar's
 * gradient bands, interpolation and touch callbacks. They check that createTrimmedBitmap keeps the
 * outermost non-transparent pixels and that MyPath stores whole-pixel points. They check
 * FingerPaintView's undo, redo, clear and repaint of what is left, using native graphics where
 * pixel values matter. Finally they check New_touchview's stroke undo and redo, counting drawn
 * paths on a shadow canvas.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evviza.nameArt.DotsBrush.New_touchview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that drawing and cropping rest on. */
@RunWith(RobolectricTestRunner.class)
public class DrawingRulesTest {

    /**
     * The views are built on the application context; no activity is needed.
     */
    private final Context host = RuntimeEnvironment.getApplication();

    /** A finger stroke: down, one move, up. */
    private static void stroke(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Each band starts on the colour the one before ends on: the gradient's stops. */
    @Test
    public void colourBandsRunThroughTheGradientStops() {
        SeekBarColorPicker picker = new SeekBarColorPicker(host);
        final List<Integer> colours = new ArrayList<>(), tracked = new ArrayList<>();
        picker.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            public void onStartColorChanged(int color, int progress) { tracked.add(progress); }
            public void onProgressColorChanged(int color, int progress) { colours.add(color); }
            public void onStopColorChanged(int color, int progress) { tracked.add(progress); }
        });
        int[] stops = {Color.BLACK, Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA,
                Color.YELLOW, Color.WHITE};
        for (int band = 0; band < 7; band++) {
            // Each band spans 256 progress steps, 0 to 255 within the band, so seven bands end at
            // progress 1791.
            picker.onProgressChanged(picker, band * 256, true);
            picker.onProgressChanged(picker, band * 256 + 255, true);
            // The band's first value gives stops[band] and its last gives stops[band + 1], so
            // neighbouring bands meet on the same colour.
            assertEquals("band " + band, Arrays.asList(stops[band], stops[band + 1]), colours);
            colours.clear();
        }
        picker.onProgressChanged(picker, 300, true);
        // Progress 300 lies in band 1, 44 steps in, between BLUE and GREEN. Green rises to 44 and
        // blue falls to 255 - 44 = 211.
        assertEquals(Color.rgb(0, 44, 211), picker.getCurrentColor());
        picker.onProgressChanged(picker, 1000, false);
        // The only entry comes from the progress-300 call; a change with fromUser false adds no
        // colour callback.
        assertEquals(1, colours.size());
        picker.setProgress(600);
        picker.onStartTrackingTouch(picker);
        picker.onStopTrackingTouch(picker);
        // Start and stop of a touch each report the current progress, 600.
        assertEquals(Arrays.asList(600, 600), tracked);
    }

    @Test
    public void trimKeepsTheOuterContentPixels() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(3, 2, Color.RED);
        bitmap.setPixel(19, 9, Color.BLUE);

        Bitmap trimmed = CroppingActivity.createTrimmedBitmap(bitmap);
        // The non-transparent pixels span x 3 to 19 and y 2 to 9, so the result is 19 - 3 + 1 = 17
        // wide and 9 - 2 + 1 = 8 tall.
        assertEquals(17, trimmed.getWidth());
        assertEquals(8, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        // The two marked pixels become the trimmed bitmap's corners: (3, 2) moves to (0, 0) and
        // (19, 9) to (16, 7).
        assertEquals(Color.BLUE, trimmed.getPixel(16, 7));
    }

    @Test
    public void myPathRecordsMovesAndLinesInWholePixels() {
        MyPath path = new MyPath();
        path.moveTo(1.9f, 2.2f);
        path.lineTo(12.9f, 5.5f);

        // The fraction is dropped from each coordinate: 1.9 becomes 1 and 12.9 becomes 12.
        assertEquals(Arrays.asList(new Point(1, 2), new Point(12, 5)), path.getPoints());
    }

    @Test
    public void fingerPaintUndoAndRedoMoveTheLastStroke() {
        FingerPaintView paint = new FingerPaintView(host);
        stroke(paint, 10, 10, 60, 60);
        stroke(paint, 20, 80, 90, 120);
        // The same objects are compared later, so undo and redo must move the stroke objects
        // themselves and not rebuild them.
        Object first = paint.pathList.get(0), second = paint.pathList.get(1);

        paint.onUndo();
        assertEquals(Arrays.asList(first), paint.pathList);
        paint.onRedo();
        assertEquals(Arrays.asList(first, second), paint.pathList);
        paint.onRedo();
        // With nothing left to redo, redo shows a toast and leaves the list unchanged.
        assertEquals("No More Redo Available", ShadowToast.getTextOfLatestToast());
        paint.onUndo();
        paint.onUndo();
        paint.onUndo();
        // The third undo on two strokes finds nothing left and shows the toast.
        assertEquals("No More Undo Available", ShadowToast.getTextOfLatestToast());
        // With every stroke undone, hasDrawn reports false.
        assertFalse(paint.hasDrawn());
    }

    /** Native graphics, so the stroke's pixels are real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerPaintClearErasesThePaintedPixels() {
        FingerPaintView paint = new FingerPaintView(host);
        stroke(paint, 10, 10, 60, 60);
        // (10, 10) is the stroke's start point, so the stroke paints it.
        assertTrue(Color.alpha(paint.getmBitmap().getPixel(10, 10)) > 0);
        paint.clearCanvas();
        // clearCanvas resets the backing bitmap itself, not just the stroke list.
        assertEquals(Color.TRANSPARENT, paint.getmBitmap().getPixel(10, 10));
    }

    /** What is left shows after undo and after the strokes since the last count are dropped. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerPaintRepaintsWhatIsLeft() {
        FingerPaintView paint = new FingerPaintView(host);
        paint.layout(0, 0, 200, 200);
        stroke(paint, 10, 10, 60, 60);
        stroke(paint, 100, 100, 150, 150);
        paint.onUndo();
        paint.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // Drawing after an undo repaints the backing bitmap from the remaining strokes.
        assertTrue(paint.isDirty()); // the frame that shows the repainted strokes is asked for
        assertTrue(Color.alpha(paint.getmBitmap().getPixel(10, 10)) > 0);
        // The undone second stroke ends at (150, 150), which is clear again after the repaint.
        assertEquals(Color.TRANSPARENT, paint.getmBitmap().getPixel(150, 150));

        paint.clearFromLastWatcher(); // two counted, one already undone
        paint.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertFalse(paint.hasDrawn());
        // With both counted strokes gone, the repaint leaves the first stroke's pixel transparent
        // too.
        assertEquals(Color.TRANSPARENT, paint.getmBitmap().getPixel(10, 10));
    }

    /** Paths the brush layer draws. */
    private static int drawn(View v) {
        // A 100 by 100 canvas is enough, since only the recorded path count is read, not pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    @Test
    public void brushUndoAndRedoMoveTheLastStrokeAndANewStrokeEndsRedo() {
        New_touchview brush = new New_touchview(host, null); // as a layout inflates it
        // Painting is switched on before the strokes are sent.
        brush.setPainting(true);
        stroke(brush, 10, 10, 60, 60);
        stroke(brush, 20, 80, 90, 120);
        assertEquals(2, drawn(brush));

        brush.undoremove();
        assertEquals(1, drawn(brush));
        brush.redoremove();
        assertEquals(2, drawn(brush));
        brush.undoremove();
        stroke(brush, 30, 30, 70, 70);
        brush.redoremove();
        // Undo followed by a new stroke leaves two strokes, and redo then adds nothing: the new
        // stroke clears what could be redone.
        assertEquals(2, drawn(brush));
    }
}
