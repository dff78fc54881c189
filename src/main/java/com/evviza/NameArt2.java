/*
 * The editor that the home screen's start opens. Its canvas holds a background, the items placed
 * on it (names, quotes, stickers and cut-out photos, each moved by a drag) and two drawing layers
 * made in code: a FingerPaintView for paint and a New_touchview for the brushes. A control that
 * leaves the screen sets click_type and passes the interstitial gate; passActivity then opens that
 * part's screen, and onActivityResult puts its result on the canvas. Save writes the canvas as a
 * PNG into the folder that AppGallery lists and opens the share screen.
 */
package com.evviza;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evviza.crop.CropImageBg;
import com.evviza.marshmallow.MyMarshmallow;
import com.evviza.nameArt.CustomText.MyCustomTextView;
import com.evviza.nameArt.DotsBrush.BitmapVals;
import com.evviza.nameArt.DotsBrush.New_touchview;
import com.evviza.nameArt.NameArt_Share;
import com.evviza.nameArt.StickerView.Images;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class NameArt2 extends AppCompatActivity {

    /**
     * Font of the text item being edited, which TextSelect and SecondClass look for; null
     * otherwise.
     */
    public static Typeface typeface;
    /**
     * CheckAdapter3's gate for showing a quote's text; left at 0.
     */
    public static int list;
    /**
     * The quotes read from the bundled database: CheckAdapter3's rows.
     */
    public static ArrayList<String> allquotes = new ArrayList<>();
    /**
     * The canvas size, which SomeView clamps touches to; set before CroppingActivity opens.
     */
    public static int width, height;

    /**
     * click_type values, which are also the request codes of the screens they open.
     */
    private static final int NAME = 1, QUOTE = 2, BACKGROUND = 3, STICKER = 4, GALLERY = 5,
            CAMERA = 6, CROP = 7, SAVE = 8;

    /**
     * click_type holds the last control that leaves the screen; passActivity may read it only
     * after an interstitial closes, so it must stay set until then. quotePosition indexes
     * allquotes the same way.
     */
    private int click_type, quotePosition;
    private FrameLayout canvas, items;
    private ImageView background;
    private ListView quotesPanel;
    private View brushPanel, paintPanel, activeTool;
    private FingerPaintView paintView;
    private New_touchview touchView;
    /**
     * True while the paint panel is open; only then does the paint layer take touches.
     */
    private boolean painting;
    /**
     * The text item that Name edits, or null for a new name.
     */
    private MyCustomTextView selected;
    /**
     * The picked or captured photo that goes to CroppingActivity.
     */
    private File photo;
    /**
     * The path of the last PNG that save wrote, which the SAVE case hands to the share screen.
     */
    private String savedPath;

    /**
     * Moves an item with a drag; a tap without a drag selects a text item for Name, or clears the
     * selection when it is the selected one.
     */
    private final View.OnTouchListener itemTouch = new View.OnTouchListener() {
        private float downX, downY, startX, startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    v.setX(startX + event.getRawX() - downX);
                    v.setY(startY + event.getRawY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                    int slop = ViewConfiguration.get(NameArt2.this).getScaledTouchSlop();
                    // A tap must stay within the touch slop on both axes, so a short drag does not
                    // also change the selection; image items never get selected.
                    if (v instanceof MyCustomTextView && Math.abs(event.getRawX() - downX) < slop
                            && Math.abs(event.getRawY() - downY) < slop) {
                        // Tapping the selected item clears the selection, and tapping any other
                        // text item moves the selection to it.
                        select(v == selected ? null : (MyCustomTextView) v);
                    }
                    break;
            }
            // Returning true for every action, including ACTION_DOWN, keeps the whole gesture on
            // this view, so it receives the later MOVE and UP events.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_art2);

        canvas = findViewById(R.id.na2_canvas);
        items = findViewById(R.id.na2_items);
        background = findViewById(R.id.na2_background);
        quotesPanel = findViewById(R.id.na2_quotes_panel);
        brushPanel = findViewById(R.id.na2_brush_panel);
        paintPanel = findViewById(R.id.na2_paint_panel);
        // A single fixed file in the cache directory; each gallery pick or camera capture
        // overwrites it before it is cropped.
        photo = new File(getCacheDir(), "na2_photo.jpg");

        // The layers lie over the items. The paint layer keeps every touch it is given, so it is
        // given them only while paint is live; New_touchview declines them while no brush is.
        paintView = new FingerPaintView(this) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return painting && super.dispatchTouchEvent(event);
            }
        };
        // touchView is added last, so it lies on top and is offered each touch first. Touches it
        // declines go to the paint layer, and touches both decline reach the items below.
        touchView = new New_touchview(this);
        canvas.addView(paintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        canvas.addView(touchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        View.OnClickListener controls = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cases that return act at once on this screen. Cases that break set click_type
                // and go through the ad gate, which later opens the matching screen.
                switch (v.getId()) {
                    case R.id.na2_name:
                        click_type = NAME;
                        break;
                    case R.id.na2_quotes:
                        showQuotes();
                        return;
                    case R.id.na2_background_button:
                        click_type = BACKGROUND;
                        break;
                    case R.id.na2_sticker:
                        click_type = STICKER;
                        break;
                    case R.id.na2_gallery:
                        click_type = GALLERY;
                        break;
                    case R.id.na2_camera:
                        click_type = CAMERA;
                        break;
                    case R.id.na2_brush:
                        showPanel(brushPanel);
                        return;
                    case R.id.na2_paint:
                        showPanel(paintPanel);
                        return;
                    case R.id.na2_save:
                        // The share screen opens only after the PNG has been written. On failure
                        // save has already shown a toast, and click_type keeps its old value.
                        if (!save())
                            return;
                        click_type = SAVE;
                        break;
                    case R.id.na2_brush_paint:
                        setTool(v, true, false, false, false);
                        return;
                    case R.id.na2_brush_eraser:
                        setTool(v, false, true, false, false);
                        return;
                    case R.id.na2_brush_text:
                        setTool(v, false, false, false, true);
                        return;
                    case R.id.na2_brush_undo:
                        touchView.undoremove();
                        return;
                    case R.id.na2_brush_redo:
                        touchView.redoremove();
                        return;
                    case R.id.na2_paint_undo:
                        paintView.onUndo();
                        return;
                    case R.id.na2_paint_redo:
                        paintView.onRedo();
                        return;
                    case R.id.na2_paint_clear:
                        paintView.clearCanvas();
                        return;
                    // Only the children of na2_magic, which get this listener below, reach this
                    // branch; every other registered id has its own case.
                    default:
                        // a magic brush view
                        touchView.setMagicBrushStyle(BitmapVals.getBrushDrawableId(v));
                        setTool(v, false, false, true, false);
                        return;
                }
                displayInterstitial();
            }
        };
        // Each id must exist in the layout, because findViewById returns null for a missing one
        // and the setOnClickListener call would then fail.
        int[] ids = {R.id.na2_name, R.id.na2_quotes, R.id.na2_background_button, R.id.na2_sticker,
                R.id.na2_gallery, R.id.na2_camera, R.id.na2_brush, R.id.na2_paint, R.id.na2_save,
                R.id.na2_brush_paint, R.id.na2_brush_eraser, R.id.na2_brush_text, R.id.na2_brush_undo,
                R.id.na2_brush_redo, R.id.na2_paint_undo, R.id.na2_paint_redo, R.id.na2_paint_clear};
        for (int id : ids)
            findViewById(id).setOnClickListener(controls);
        ViewGroup magic = findViewById(R.id.na2_magic);
        for (int i = 0; i < magic.getChildCount(); i++)
            magic.getChildAt(i).setOnClickListener(controls);

        ((SeekBarColorPicker) findViewById(R.id.na2_brush_colour)).setOnSeekBarColorChangedListener(
                new SeekBarColorPicker.OnColorChangedListener() {
                    @Override
                    public void onStartColorChanged(int color, int progress) {
                    }

                    @Override
                    public void onProgressColorChanged(int color, int progress) {
                        touchView.setPaintColor(color);
                    }

                    @Override
                    public void onStopColorChanged(int color, int progress) {
                    }
                });
        ((SeekBarColorPicker) findViewById(R.id.na2_paint_colour)).setOnSeekBarColorChangedListener(
                new SeekBarColorPicker.OnColorChangedListener() {
                    @Override
                    public void onStartColorChanged(int color, int progress) {
                    }

                    @Override
                    public void onProgressColorChanged(int color, int progress) {
                        paintView.setBrushColor(color);
                    }

                    @Override
                    public void onStopColorChanged(int color, int progress) {
                    }
                });

        SeekBar.OnSeekBarChangeListener bars = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getId()) {
                    case R.id.na2_brush_size:
                        // paint and eraser size in percent; magic and text scale 1 at 50
                        touchView.setSize(progress);
                        // Example: progress 0 gives 10/60, about 0.17; progress 100 gives 110/60,
                        // about 1.83. The +10 keeps the magic and text scale above zero at the low
                        // end of the bar.
                        touchView.setmagicscaleval((progress + 10) / 60f);
                        touchView.settextscaleval((progress + 10) / 60f);
                        break;
                    case R.id.na2_brush_alpha:
                        touchView.setalphaa(progress);
                        break;
                    case R.id.na2_paint_size:
                        // A progress of 0 is raised to 1, so the stroke size is never zero.
                        paintView.setStrokeSize(Math.max(1, progress));
                        break;
                    case R.id.na2_paint_opacity:
                        paintView.setOpacity(progress);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int id : new int[]{R.id.na2_brush_size, R.id.na2_brush_alpha, R.id.na2_paint_size,
                R.id.na2_paint_opacity})
            ((SeekBar) findViewById(id)).setOnSeekBarChangeListener(bars);

        quotesPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row index is kept here; passActivity reads the quote text from
                // allquotes once the ad gate lets it through.
                quotePosition = position;
                click_type = QUOTE;
                displayInterstitial();
            }
        });
    }

    /**
     * Reads the quotes from the bundled database the first time, then shows or hides their list.
     */
    private void showQuotes() {
        // The adapter is null only before the first call, so the database is read once per screen.
        // Later calls just toggle the list.
        if (quotesPanel.getAdapter() == null) {
            // A fresh list replaces the static one because CheckAdapter3 is given this same list.
            // Column 0 is the only selected column, quote; with no rows the list stays empty.
            allquotes = new ArrayList<>();
            SQLiteDatabase db = new ExternalDbHelper2(this).openDataBase();
            Cursor cursor = db.rawQuery("SELECT quote FROM quotes", null);
            while (cursor.moveToNext())
                allquotes.add(cursor.getString(0));
            cursor.close();
            db.close();
            quotesPanel.setAdapter(new CheckAdapter3(this, allquotes));
        }
        showPanel(quotesPanel);
    }

    /**
     * Opens the given panel, or closes it when it is open; only one panel shows at a time. Every
     * brush mode goes off, and paint is live only while its panel is open.
     */
    private void showPanel(View panel) {
        // This is read before every panel is hidden, because hiding would make the panel GONE and
        // it would always reopen. Example: with paint open, tapping paint gives open false, so all
        // panels close and painting becomes false.
        boolean open = panel.getVisibility() != View.VISIBLE;
        quotesPanel.setVisibility(View.GONE);
        brushPanel.setVisibility(View.GONE);
        paintPanel.setVisibility(View.GONE);
        // Leaving or switching panels turns every brush mode off, so touchView stops taking
        // strokes meant for the panel that was left.
        setTool(null, false, false, false, false);
        if (open)
            panel.setVisibility(View.VISIBLE);
        painting = open && panel == paintPanel;
    }

    /**
     * Makes one brush mode live, or none, and marks its control.
     */
    private void setTool(View tool, boolean paint, boolean erase, boolean magicBrush, boolean textBrush) {
        // All four flags are written on every call, so the earlier mode is always turned off.
        // Callers pass at most one true.
        touchView.setPainting(paint);
        touchView.setErase(erase);
        touchView.setMagicBrush(magicBrush);
        touchView.settextBrush(textBrush);
        // Only one control shows as activated: the previous one is cleared before the new one is
        // marked. A null tool leaves none marked.
        if (activeTool != null)
            activeTool.setActivated(false);
        activeTool = tool;
        if (tool != null)
            tool.setActivated(true);
    }

    /**
     * Clears the old item's highlight before marking the new one. A null argument leaves nothing
     * selected, which makes Name create a new text item.
     */
    private void select(MyCustomTextView item) {
        if (selected != null) {
            selected.setSelected(false);
            selected.setBackground(null);
        }
        selected = item;
        if (item != null) {
            item.setSelected(true);
            item.setBackgroundResource(R.drawable.na2_selected);
        }
    }

    private void addItem(View item, int w, int h) {
        item.setOnTouchListener(itemTouch);
        // Each item starts centred in the items layer; itemTouch then moves it by changing its x
        // and y, not its layout params.
        items.addView(item, new FrameLayout.LayoutParams(w, h, Gravity.CENTER));
    }

    private MyCustomTextView addText() {
        MyCustomTextView text = new MyCustomTextView(this);
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it a second time.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.na2_text_size));
        addItem(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return text;
    }

    private void addImage(Bitmap bitmap, int resId) {
        ImageView image = new ImageView(this);
        int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A cropped bitmap keeps its own size, and resId is ignored. A sticker resource gets a
        // fixed square size from the dimension resource.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageResource(resId);
            size = getResources().getDimensionPixelSize(R.dimen.na2_sticker_size);
        }
        addItem(image, size, size);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY);
    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the picture into the photo file through this content URI. The
        // authority must match a FileProvider declared in the manifest, and the write grant lets
        // the other app open it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.evviza.provider_paths", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Hands the photo to CroppingActivity, as a file and as CropImageBg.croppedImage.
     */
    private void crop() {
        // The decoded bitmap travels through the static field and the path through the extra; the
        // canvas size is stored before the crop screen opens.
        CropImageBg.croppedImage = BitmapFactory.decodeFile(photo.getPath());
        width = canvas.getWidth();
        height = canvas.getHeight();
        Intent intent = new Intent(getApplicationContext(), CroppingActivity.class);
        intent.putExtra("path", photo.getPath());
        startActivityForResult(intent, CROP);
    }

    /**
     * Draws the canvas into a PNG in the folder that AppGallery lists and has it scanned.
     */
    private boolean save() {
        // Clearing the selection first keeps the selection background out of the saved image.
        select(null);
        // The bitmap matches the canvas view's current size, and drawing the canvas view also
        // draws its children into it.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/NameArt/NameArt/");
        dir.mkdirs();
        // The millisecond timestamp gives each save a new file name, so earlier saves are not
        // overwritten.
        File file = new File(dir, "NameArt-" + System.currentTimeMillis() + ".png");
        // If mkdirs could not create the folder, opening the stream throws a
        // FileNotFoundException, an IOException, so the same toast path handles it. PNG is
        // lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.na2_not_saved, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The scan adds the file to the media store, so gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
        savedPath = file.getPath();
        return true;
    }

    /**
     * The same gate as the other screens: an ad may show as the first one before the timer
     * completes, or once it has completed after one was shown; the screen changes when it closes.
     * Otherwise, or when it is not loaded or there is no ad object, passActivity runs at once.
     */
    private void displayInterstitial() {
        InterstitialAd interstitial = StartPage.interstitial;
        if (interstitial != null) {
            // The listener is replaced on each call, so a closing ad always runs passActivity for
            // the click_type of this screen's latest gate.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Counting the close and restarting the timer makes the next gate wait out a
                    // full interval. Loading a new ad right away lets that next gate find one
                    // ready.
                    StartPage.adCount++;
                    StartPage.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    StartPage.interstitial.loadAd(adRequest);
                    passActivity();
                }
            });
        }

        // Example: at launch timeCompleted is false and adCount is 0, so an ad may show. After it
        // closes, adCount is 1 and the restarted timer keeps timeCompleted false until it
        // finishes, so gates pass straight on until then.
        if ((!StartPage.timeCompleted && StartPage.adCount == 0) || (StartPage.timeCompleted && StartPage.adCount > 0)) {
            if (StartPage.interstitial == null) {
                passActivity();
                return;
            }
            if (StartPage.interstitial.isLoaded()) {
                // When an ad shows, the screen change waits for onAdClosed instead of happening
                // here.
                StartPage.interstitial.show();
                return;
            }
        }
        passActivity();
    }

    private void passActivity() {
        Intent intent;
        switch (click_type) {
            case NAME:
                intent = new Intent(getApplicationContext(), TextSelect.class);
                // With no selection, TextSelect opens without these extras and its result becomes
                // a new text item.
                if (selected != null) {
                    // TextSelect reads the font from this static field rather than from an extra;
                    // onActivityResult clears it again.
                    typeface = selected.getTypeface();
                    intent.putExtra("name1", selected.getText().toString());
                    intent.putExtra("color1", selected.getCurrentTextColor());
                    intent.putExtra("shadow1", selected.getShadowRadius());
                    intent.putExtra("x", selected.getShadowDx());
                    intent.putExtra("y", selected.getShadowDy());
                    intent.putExtra("shadowcolor", selected.getShadowColor());
                    // colour and language as TextSelect last returned them for this item
                    int[] kept = (int[]) selected.getTag();
                    if (kept != null) {
                        intent.putExtra(TextSelect.COLOR, kept[0]);
                        intent.putExtra("langg", kept[1]);
                    }
                }
                startActivityForResult(intent, NAME);
                break;
            case QUOTE:
                intent = new Intent(getApplicationContext(), SecondClass.class);
                intent.putExtra("data", allquotes.get(quotePosition));
                intent.putExtra("key", quotePosition);
                startActivityForResult(intent, QUOTE);
                break;
            case BACKGROUND:
                intent = new Intent(getApplicationContext(), BgShowActivity.class);
                // BgShowActivity receives this fixed extra with the value 1.
                intent.putExtra("aaaaaa", 1);
                startActivityForResult(intent, BACKGROUND);
                break;
            case STICKER:
                startActivityForResult(new Intent(getApplicationContext(), StickersShowActivity.class), STICKER);
                break;
            case GALLERY:
                // pickImage runs here only when storage access is already granted. Otherwise
                // onRequestPermissionsResult runs it once the request is answered.
                MyMarshmallow.checkStorage(this, new MyMarshmallow.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionAvailable() {
                        pickImage();
                    }
                });
                break;
            case CAMERA:
                MyMarshmallow.checkCamera(this, new MyMarshmallow.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionAvailable() {
                        captureImage();
                    }
                });
                break;
            // The share screen opens with startActivity, so it returns no result to
            // onActivityResult.
            case SAVE:
                intent = new Intent(getApplicationContext(), NameArt_Share.class);
                intent.putExtra("uripath", savedPath);
                startActivity(intent);
                break;
        }
        // The slide animation is applied after every case, including gallery and camera, where the
        // permission check may not have started a screen yet.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // no text item is being edited any more
        typeface = null;
        // TextSelect reports success with its own code, 472, not RESULT_OK, so its result is
        // handled before the RESULT_OK check below. That check then returns for it.
        if (requestCode == NAME && resultCode == 472) {
            // TextSelect's result: a new text item, or the selected one changed
            MyCustomTextView text = selected != null ? selected : addText();
            text.setText(data.getStringExtra("text"));
            int font = data.getIntExtra("typeface", -1);
            // A font index of -1, the default when the extra is absent, keeps the item's current
            // typeface.
            if (font >= 0)
                text.setTypeface(Typeface.createFromAsset(getAssets(), TextSelect.typefaces[font]));
            text.setTextColor(data.getIntExtra("color", Color.BLACK));
            text.setShadowLayer(data.getIntExtra("shadow", 0), data.getFloatExtra("x", 0),
                    data.getFloatExtra("y", 0), data.getIntExtra("shadowcolor", Color.BLACK));
            // The tag keeps TextSelect's colour and language choices as {colour, language}, with
            // defaults 2 and 1, so the next edit can send them back.
            text.setTag(new int[]{data.getIntExtra(TextSelect.COLOR, 2), data.getIntExtra(TextSelect.LANG, 1)});
        }
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case QUOTE:
                // A quote always becomes a new text item; it never replaces the selected one.
                MyCustomTextView text = addText();
                text.setText(data.getStringExtra("text"));
                int font = data.getIntExtra("typeface", -1);
                if (font >= 0)
                    text.setTypeface(Typeface.createFromAsset(getAssets(), SecondClass.typefaces[font]));
                text.setTextColor(data.getIntExtra("color", Color.BLACK));
                text.setShadowLayer(data.getIntExtra("shadow", 0), data.getFloatExtra("x", 0),
                        data.getIntExtra("y", 0), data.getIntExtra("shadowcolor", Color.BLACK));
                break;
            case BACKGROUND:
                // The returned position indexes Constants.bgs, and 0 is used when the extra is
                // missing.
                background.setImageResource(Constants.bgs[data.getIntExtra("position", 0)]);
                break;
            case STICKER:
                int position = data.getIntExtra("position", 0);
                // Positions run through sticker_new first and then on into heartsics. Example: if
                // sticker_new held 30 entries, position 32 would pick heartsics[2].
                addImage(null, position < Images.sticker_new.length ? Images.sticker_new[position]
                        : Images.heartsics[position - Images.sticker_new.length]);
                break;
            case GALLERY:
                // The picked image is copied into the same photo file the camera uses, in 8 KB
                // chunks until read returns -1 at the end. If the copy fails, crop is skipped.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(photo)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) > 0)
                        out.write(buffer, 0, length);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                crop();
                break;
            case CAMERA:
                // The camera app has already written the picture into the photo file through the
                // output URI.
                crop();
                break;
            case CROP:
                // CroppingActivity leaves its result in a static bitmap; a 0 resource id is passed
                // because addImage uses the bitmap when it is not null.
                addImage(CroppingActivity.crop_bitmap, 0);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MyMarshmallow reports which permission was just granted, and the matching action runs
        // then, the same one checkStorage or checkCamera would have run.
        MyMarshmallow.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new MyMarshmallow.OnRequestPermissionResultListener() {
                    @Override
                    public void onDefaultListener() {
                    }

                    @Override
                    public void onStoragePermissionGranted() {
                        pickImage();
                    }

                    @Override
                    public void onCameraPermissionGranted() {
                        captureImage();
                    }
                });
    }
}
