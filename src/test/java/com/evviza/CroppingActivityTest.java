/*
 * Drives CroppingActivity under Robolectric from a 300 by 300 PNG. The image is given both as
 * CropImageBg.croppedImage and as the path extra, with NameArt2's static size set first. trace()
 * sends one stroke to SomeView, strokes() counts the path draws the view records, and click()
 * presses a button and drains the looper. The tests cover the full outline, crop, feather and done
 * flow down to the trimmed result, the refusal to crop with no outline, and undo, redo and reset
 * on whole strokes.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evviza.crop.CropImageBg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The crop screen as NameArt2 opens it: trace an outline, feather it, get the cut-out back. */
@RunWith(RobolectricTestRunner.class)
public class CroppingActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CroppingActivity activity;
    private SomeView view;
    private int cx, cy;

    @Before
    public void setUp() throws Exception {
        // AsyncTask bodies run at once on the calling thread, so background crop work finishes
        // within the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File file = tmp.newFile("photo.png");
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 300, 300);
        ImageIO.write(image, "png", file);
        // The static bitmap and the path extra both point at the same image.
        CropImageBg.croppedImage = BitmapFactory.decodeFile(file.getPath());
        NameArt2.width = 320;
        // NameArt2's static size is set before launch, as an editor would have left it.
        NameArt2.height = 400;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CroppingActivity.class);
        intent.putExtra("path", file.getPath());
        activity = Robolectric.buildActivity(CroppingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        view = activity.findViewById(R.id.some_view);
        cx = view.getWidth() / 2;
        // This is the view's centre; every outline in these tests is a square 80 px wide around
        // it.
        cy = view.getHeight() / 2;
    }

    /** One stroke: down at the first point, a move to each point, up at the last. */
    private void trace(int... xy) {
        long t = SystemClock.uptimeMillis();
        // n is the index of the last point's x. With 8 values, n = 6 and the up event lands on
        // (xy[6], xy[7]).
        int n = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // A move is sent for every point, the first included, so a stroke of k points gives one
        // down, k moves and one up.
        for (int i = 0; i < xy.length; i += 2)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[n], xy[n + 1], 0));
    }

    /** The strokes of the outline that the view draws. */
    private int strokes() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow canvas records each drawPath with its paint, so the count stands for the
        // strokes the view drew.
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains what the click posted before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tracedOutlineFeatheredAndDoneReturnsTheCutOut() {
        assertEquals(View.VISIBLE, view.getVisibility());
        // The four corners of the square are traced in order, without a closing point back to the
        // start.
        trace(cx - 40, cy - 40, cx + 40, cy - 40, cx + 40, cy + 40, cx - 40, cy + 40);
        // With an outline present, crop opens the feather panel instead of showing the toast.
        click(R.id.crop_ok);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feather_layout).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(2);
        ImageView preview = activity.findViewById(R.id.image);
        Bitmap feathered = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(CroppingActivity.crop_bitmap.getWidth(), feathered.getWidth());
        // Robolectric's legacy canvas draws no paths, so no SRC_IN mask: clear outside the outline.
        for (int x = 0; x < feathered.getWidth(); x++)
            for (int y = 0; y < feathered.getHeight(); y++)
                if (Math.abs(x - cx) > 40 || Math.abs(y - cy) > 40) feathered.setPixel(x, y, 0);
        click(R.id.done_text);
        // Done posts its work, so a second of looper time lets it finish and the activity close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The feathered preview bitmap, the same object, becomes resultingBitmap.
        assertSame(feathered, CroppingActivity.resultingBitmap);
        assertEquals(81, CroppingActivity.crop_bitmap.getWidth());
        assertEquals(81, CroppingActivity.crop_bitmap.getHeight());
        // crop_bitmap is trimmed to the pixels left inside the square. cx-40 to cx+40 inclusive is
        // 81 pixels each way, so its pixel (80, 80) is the feathered pixel at (cx+40, cy+40).
        assertEquals(feathered.getPixel(cx + 40, cy + 40), CroppingActivity.crop_bitmap.getPixel(80, 80));
    }

    @Test
    public void cropWithoutOutlineAsksForOne() {
        // Crop is pressed with no stroke traced.
        click(R.id.crop_ok);

        assertEquals("please Crop the image", ShadowToast.getTextOfLatestToast());
        // The feather panel stays hidden when there is no outline.
        assertEquals(View.GONE, activity.findViewById(R.id.feather_layout).getVisibility());
    }

    /** Undo and redo take whole strokes off the outline and back, for the crop too; reset clears all. */
    @Test
    public void undoRedoAndResetActOnTheOutline() {
        int l = cx - 40, t = cy - 40, r = cx + 40, b = cy + 40;
        trace(l, t, r, t, r, b);
        // There are two strokes: three points along the top and right, then two points up the left
        // side.
        trace(l, b, l, t);
        assertEquals(2, strokes());

        click(R.id.crop_undo);
        assertEquals(1, strokes());
        click(R.id.crop_undo);
        // Each undo removes one whole stroke, not single points.
        assertEquals(0, strokes());
        click(R.id.crop_ok);
        // With both strokes undone, crop treats the outline as empty.
        assertEquals("please Crop the image", ShadowToast.getTextOfLatestToast());

        click(R.id.crop_redo);
        click(R.id.crop_redo);
        assertEquals(2, strokes());
        // Two redos bring both strokes back; the static point list holds 5, which is the 3 + 2
        // traced points.
        assertEquals(5, SomeView.points.size());
        click(R.id.crop_reset);
        click(R.id.crop_redo);
        assertEquals(0, strokes());
        // Reset empties strokes and points and leaves nothing for redo to restore.
        assertEquals(0, SomeView.points.size());
        trace(l, t, r, t);
        click(R.id.crop_undo);
        assertEquals(1f, activity.findViewById(R.id.crop_redo).getAlpha(), 0); // a lone stroke undone shows redo
    }
}
