/*
 * Opens NameArt2 the way the home screen does: it taps Start, then builds the editor from the
 * intent that tap started. The tests then check each editor control: which screen it starts for a
 * result, and what the editor adds when that result is fed back through receiveResult. Text,
 * quote, sticker and photo items land in the items layout, and the background goes into its own
 * ImageView. Paint and brush layers sit among the canvas children and take touches only while
 * their tool is live. Several screens share data through static fields, which the tests set before
 * answering.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.evviza.crop.CropImageBg;
import com.evviza.marshmallow.MyMarshmallow;
import com.evviza.nameArt.CustomText.MyCustomTextView;
import com.evviza.nameArt.NameArt_Share;
import com.evviza.nameArt.StickerView.Images;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The editor as the home screen's start opens it: each part's control, the screen it starts, and
 * that screen's result fed back onto the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class NameArt2Test {

    /**
     * canvas is the surface that receives touches; items holds the added text and image views.
     */
    private NameArt2 art;
    private FrameLayout canvas, items;

    @Before
    public void openFromHome() {
        // A plain, never-loaded interstitial, so the home screen's gate goes straight through to
        // the editor.
        StartPage.interstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        // Two seconds of looper time lets the click's delayed start run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Built from the intent the home screen actually started, so any extras it passes reach
        // the editor.
        art = Robolectric.buildActivity(NameArt2.class, shadowOf(home).getNextStartedActivity()).setup().get();
        canvas = art.findViewById(R.id.na2_canvas);
        items = art.findViewById(R.id.na2_items);
    }

    /** Taps a control and returns the screen it started for a result. */
    private Intent tap(int id) {
        art.findViewById(id).performClick();
        // If the control started nothing for a result, the lookup yields null and this line
        // throws.
        return shadowOf(art).getNextStartedActivityForResult().intent;
    }

    private void answer(Intent started, int code, Intent data) {
        // receiveResult delivers the result to the editor's onActivityResult under the request
        // code the started intent was registered with.
        shadowOf(art).receiveResult(started, code, data);
        ShadowLooper.idleMainLooper();
    }

    /** A drag through the canvas, the screen drawn after each touch; returns whether any view took it. */
    private boolean drag(float x, float y, float dx, float dy) {
        // Only the DOWN event's return value is kept, because a view that refuses DOWN receives
        // neither the MOVE nor the UP.
        boolean taken = canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        frame();
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return taken;
    }

    /** Draws the screen once, as Android does after a touch. */
    private void frame() {
        View root = art.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private boolean dragFromCentre(View item, float dx, float dy) {
        // Starting at the item's centre makes sure the DOWN lands inside it.
        return drag(item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f, dx, dy);
    }

    private MyCustomTextView addName(Intent textSelect, String text) {
        // Set before answering, because the result carries only an index into this array.
        TextSelect.typefaces = Constants.typefaces_english;
        // The extras are keyed as TextSelect returns them: 'shadow' sets the shadow radius and 'y'
        // the vertical shadow offset.
        answer(textSelect, 472, new Intent().putExtra("text", text).putExtra("typeface", 1)
                .putExtra("color", Color.RED).putExtra("shadow", 3).putExtra("x", 1f).putExtra("y", 2f)
                .putExtra("shadowcolor", Color.BLUE).putExtra("colour", 5).putExtra("language", 2));
        return (MyCustomTextView) items.getChildAt(items.getChildCount() - 1);
    }

    @Test
    public void nameAddsATextItemAndEditsTheTappedOne() {
        Intent add = tap(R.id.na2_name);
        assertEquals(TextSelect.class.getName(), add.getComponent().getClassName());
        // A new name opens TextSelect with no extras, unlike the edit further down.
        assertNull(add.getExtras());
        assertNull(NameArt2.typeface);
        MyCustomTextView name = addName(add, "Ravi");
        assertEquals("Ravi", name.getText().toString());
        assertEquals(Color.RED, name.getCurrentTextColor());
        assertEquals(3f, name.getShadowRadius(), 0);
        assertEquals(2f, name.getShadowDy(), 0);
        assertEquals(Color.BLUE, name.getShadowColor());
        Typeface font = name.getTypeface();
        assertNotNull(font);

        // A drag with no movement acts as a tap, which selects the item.
        dragFromCentre(name, 0, 0);
        assertTrue(name.isSelected());
        // With an item selected, the same button edits that item. Its text and style go out under
        // their own keys, and its font is parked in NameArt2.typeface.
        Intent edit = tap(R.id.na2_name);
        assertEquals(TextSelect.class.getName(), edit.getComponent().getClassName());
        assertEquals("Ravi", edit.getStringExtra("name1"));
        assertEquals(Color.RED, edit.getIntExtra("color1", 0));
        assertEquals(3f, edit.getFloatExtra("shadow1", 0), 0);
        assertEquals(1f, edit.getFloatExtra("x", 0), 0);
        assertEquals(Color.BLUE, edit.getIntExtra("shadowcolor", 0));
        assertEquals(5, edit.getIntExtra("colour", 0));
        assertEquals(2, edit.getIntExtra("langg", 0));
        assertSame(font, NameArt2.typeface);

        // A typeface index of -1 keeps the item's current font. The edit updates the same view
        // instead of adding a new one, and the parked font is cleared.
        answer(edit, 472, new Intent().putExtra("text", "Ravi Kumar").putExtra("typeface", -1));
        assertEquals(1, items.getChildCount());
        assertEquals("Ravi Kumar", name.getText().toString());
        assertSame(font, name.getTypeface());
        assertNull(NameArt2.typeface);
    }

    @Test
    public void quoteFromTheDatabaseComesBackStyledFromSecondClass() {
        // The quotes button shows a list panel with one row per entry in NameArt2.allquotes.
        art.findViewById(R.id.na2_quotes).performClick();
        ListView quotes = art.findViewById(R.id.na2_quotes_panel);
        assertEquals(View.VISIBLE, quotes.getVisibility());
        assertFalse(NameArt2.allquotes.isEmpty());
        assertEquals(NameArt2.allquotes.size(), quotes.getAdapter().getCount());

        // The adapter builds the row view that performItemClick passes to the list's click
        // listener.
        quotes.performItemClick(quotes.getAdapter().getView(1, null, quotes), 1, 1);
        Intent second = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(SecondClass.class.getName(), second.getComponent().getClassName());
        assertEquals(NameArt2.allquotes.get(1), second.getStringExtra("data"));
        assertEquals(1, second.getIntExtra("key", -1));

        // The font index 2 in the result is read from SecondClass.typefaces, so that array is set
        // first.
        SecondClass.typefaces = Constants.typefaces_telugu;
        // Here 'y' is an int, as SecondClass returns it; the editor still applies it as a 3-pixel
        // shadow offset.
        answer(second, Activity.RESULT_OK, new Intent().putExtra("text", "A quote").putExtra("typeface", 2)
                .putExtra("color", Color.GREEN).putExtra("shadow", 2).putExtra("x", 1f).putExtra("y", 3)
                .putExtra("shadowcolor", Color.BLACK));
        MyCustomTextView quote = (MyCustomTextView) items.getChildAt(0);
        assertEquals("A quote", quote.getText().toString());
        assertEquals(Color.GREEN, quote.getCurrentTextColor());
        assertEquals(3f, quote.getShadowDy(), 0);
    }

    @Test
    public void backgroundGoesBehindTheCanvas() {
        StartPage.interstitial = null; // an ad is due but there is none: the screen still opens
        Intent bgs = tap(R.id.na2_background_button);
        assertEquals(BgShowActivity.class.getName(), bgs.getComponent().getClassName());
        assertEquals(1, bgs.getIntExtra("aaaaaa", 0));
        // The result gives only an index; the editor maps it through Constants.bgs, so position 2
        // becomes Constants.bgs[2].
        answer(bgs, Activity.RESULT_OK, new Intent().putExtra("position", 2));
        ImageView background = art.findViewById(R.id.na2_background);
        assertEquals(Constants.bgs[2], shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerPositionPastTheFirstListIsAHeart() {
        Intent stickers = tap(R.id.na2_sticker);
        assertEquals(StickersShowActivity.class.getName(), stickers.getComponent().getClassName());
        // Positions past sticker_new run on into heartsics: position sticker_new.length + 1 minus
        // sticker_new.length is index 1 of heartsics.
        answer(stickers, Activity.RESULT_OK, new Intent().putExtra("position", Images.sticker_new.length + 1));
        ImageView sticker = (ImageView) items.getChildAt(0);
        assertEquals(Images.heartsics[1], shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoFromGalleryAfterGrantAndFromCameraGoesThroughCropping() throws Exception {
        // Both permissions start denied, so the gallery button has to ask first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        MyMarshmallow.initialize(art, "Name Art");
        art.findViewById(R.id.na2_gallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(art).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Clears everything started so far, so the next lookup returns the picker opened by the
        // grant.
        shadowOf(art).clearNextStartedActivities();
        // Granting through the callback makes the editor open the gallery picker.
        art.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A real 40x30 PNG in the app's files, so the editor can read it from the returned uri.
        File picked = new File(art.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(CroppingActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets a file path whose length matches that of the picked file.
        assertEquals(picked.length(), new File(crop.getStringExtra("path")).length());
        assertNotNull(CropImageBg.croppedImage);
        // The editor records the canvas size in its statics before starting the crop.
        assertEquals(canvas.getWidth(), NameArt2.width);
        assertEquals(canvas.getHeight(), NameArt2.height);

        // The crop result travels through this static bitmap, not through the result intent, which
        // is null.
        CroppingActivity.crop_bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        answer(crop, Activity.RESULT_OK, null);
        ImageView photo = (ImageView) items.getChildAt(0);
        assertSame(CroppingActivity.crop_bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        // CAMERA is granted up front, so the camera tap starts the capture directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = tap(R.id.na2_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to a content uri under this authority.
        assertEquals("com.evviza.provider_paths", output.getAuthority());
        // A capture result carries no data, yet the editor still moves on to cropping.
        answer(capture, Activity.RESULT_OK, null);
        assertEquals(CroppingActivity.class.getName(),
                shadowOf(art).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void brushStrokesWithTheChosenMagicBrushOneModeAtATime() {
        art.findViewById(R.id.na2_brush).performClick();
        // With only the brush panel open, the canvas takes no touches until a brush is chosen.
        assertFalse(drag(60, 60, 80, 0));
        View brush = art.findViewById(R.id.mbrush12);
        brush.performClick();
        assertTrue(brush.isActivated());
        assertTrue(drag(60, 60, 120, 0));
        Canvas drawn = new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888));
        // Child 3 of the canvas is the brush layer; the draw calls recorded on the shadow canvas
        // name the mg12 drawable.
        canvas.getChildAt(3).draw(drawn);
        assertTrue(shadowOf(drawn).getDescription().contains("mg12"));

        // The eraser turns the brush off, so reopening the panel leaves no brush chosen and
        // touches pass through again.
        art.findViewById(R.id.na2_brush_eraser).performClick();
        assertFalse(brush.isActivated());
        art.findViewById(R.id.na2_brush).performClick();
        assertFalse(drag(60, 60, 80, 0));
    }

    @Test
    public void paintDrawsUndoesRedoesAndClearsWhileItsPanelIsOpen() {
        art.findViewById(R.id.na2_paint).performClick();
        // Child 2 of the canvas is the finger paint layer.
        FingerPaintView paint = (FingerPaintView) canvas.getChildAt(2);
        assertTrue(drag(50, 50, 80, 40));
        assertTrue(paint.hasDrawn());
        art.findViewById(R.id.na2_paint_undo).performClick();
        assertFalse(paint.hasDrawn());
        art.findViewById(R.id.na2_paint_redo).performClick();
        assertTrue(paint.hasDrawn());
        art.findViewById(R.id.na2_paint_clear).performClick();
        assertFalse(paint.hasDrawn());
        // Closing the panel stops the paint layer from taking touches.
        art.findViewById(R.id.na2_paint).performClick();
        assertFalse(drag(50, 50, 80, 40));
    }

    /** Taps a control and lets the screen lay itself out again. */
    private void toggle(int id) {
        art.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Saves and returns the PNG written, which is then removed. */
    private Bitmap saved() {
        toggle(R.id.na2_save);
        // Takes the only file there; the helper deletes it so the next save is again alone in the
        // folder.
        File png = new File(Environment.getExternalStorageDirectory(), "NameArt/NameArt").listFiles()[0];
        Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
        assertTrue(png.delete());
        return bitmap;
    }

    /**
     * Counts exact colour matches in the half-open box from left to right and from top to bottom.
     */
    private static int count(Bitmap bitmap, int colour, int left, int top, int right, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++)
            for (int y = top; y < bottom; y++)
                if (bitmap.getPixel(x, y) == colour)
                    n++;
        return n;
    }

    /** The user's steps: paint, close it, open and close Quotes and Brush, save. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedPngKeepsStrokesAndItemsWhilePanelsOpenAndClose() {
        MyCustomTextView name = addName(tap(R.id.na2_name), "Sita");
        ShadowLooper.idleMainLooper();
        // Read after the looper has run, so the name's position is final.
        int left = (int) name.getX(), top = (int) name.getY();
        toggle(R.id.na2_paint);
        SeekBarColorPicker colour = art.findViewById(R.id.na2_paint_colour);
        // Progress 512 picks the paint colour; the check below looks for pure green in the
        // stroke's box.
        colour.onProgressChanged(colour, 512, true);
        drag(50, 50, 80, 40);
        toggle(R.id.na2_paint);
        toggle(R.id.na2_brush);
        art.findViewById(R.id.mbrush12).performClick();
        drag(60, 200, 120, 0);
        toggle(R.id.na2_brush);
        toggle(R.id.na2_quotes);
        toggle(R.id.na2_quotes);
        int width = canvas.getWidth(), height = canvas.getHeight();

        Bitmap png = saved();
        assertEquals(width, png.getWidth());
        assertEquals(height, png.getHeight());
        // The stroke runs from (50,50) to (130,90), which lies inside the box 40..140 by 40..100.
        assertTrue(count(png, Color.GREEN, 40, 40, 140, 100) > 0);
        // A pixel of the mg12 image gives a colour that the brush stroke from (60,200) to
        // (180,200) must leave in its box.
        int brush = BitmapFactory.decodeResource(art.getResources(), R.drawable.mg12).getPixel(24, 24);
        assertTrue(count(png, brush, 40, 170, 200, 230) > 0);
        assertTrue(count(png, Color.RED, left, top, left + name.getWidth(), top + name.getHeight()) > 0);

        // Saving with the paint panel open must still give a PNG the size of the canvas.
        toggle(R.id.na2_paint);
        png = saved();
        assertEquals(width, png.getWidth());
        assertEquals(height, png.getHeight());
    }

    @Test
    public void itemsMoveWithADragOnlyWhileNoToolIsLive() {
        MyCustomTextView name = addName(tap(R.id.na2_name), "Sita");
        float x = name.getX(), y = name.getY();
        // With no tool live, a real drag moves the item by its offset and leaves it unselected.
        dragFromCentre(name, 40, 30);
        assertEquals(x + 40, name.getX(), 0.5);
        assertEquals(y + 30, name.getY(), 0.5);
        assertFalse(name.isSelected());

        // Once paint is live, the same drag goes to the paint layer and the item keeps its x.
        art.findViewById(R.id.na2_paint).performClick();
        dragFromCentre(name, 40, 30);
        assertEquals(x + 40, name.getX(), 0.5);
    }

    @Test
    public void saveWritesTheCanvasWhereTheGalleryLooksAndOpensShare() {
        addName(tap(R.id.na2_name), "Ravi");
        // Selects the name, so the test can check that saving clears the selection.
        dragFromCentre(items.getChildAt(0), 0, 0);
        art.findViewById(R.id.na2_save).performClick();
        assertFalse(((MyCustomTextView) items.getChildAt(0)).isSelected());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "NameArt/NameArt").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        Intent share = shadowOf(art).getNextStartedActivity();
        assertEquals(NameArt_Share.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("uripath"));
    }
}
