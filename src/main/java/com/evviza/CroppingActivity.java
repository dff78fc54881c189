/*
 * Lets the user trace an outline over an image, cut the image along it with a softened edge, and
 * leave the result in static fields before closing with RESULT_OK. onCreate loads the picked file
 * downsampled to screen size, snapshots the laid-out ImageView into crop_bitmap, and wires the
 * undo, redo, reset, offset seek bars and OK buttons to someView. Pressing OK feathers crop_bitmap
 * along SomeView.points off the UI thread and shows a radius seek bar. Pressing done sets a flag
 * that the shared bounce animation's end handler reads to trim the feathered bitmap, set the
 * result and finish. crop_bitmap, resultingBitmap, the circle offsets and SomeView's static state
 * are shared process-wide, so the order in which they are written matters.
 */
package com.evviza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evviza.crop.CropImageBg;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Registers itself as a default-preference listener in onCreate; that callback only installs touch
 * handlers on the two offset seek bars.
 */
public class CroppingActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set to the feathered, untrimmed bitmap when the user confirms, and to the padded masked
     * canvas in getTrimmedBitmap; being static, it keeps its reference after finish().
     */
    public static Bitmap resultingBitmap;
    /**
     * Horizontal offset written from zoom_xMove as (progress - 50) * cons_Scale, so with a scale
     * of 4 it spans -200 to 200; the initial 100 is overwritten at the end of onCreate.
     */
    public static float crop_X_circle = 100;
    /**
     * Working image for the whole flow: seeded from CropImageBg.croppedImage, replaced by a
     * snapshot of the laid-out ImageView, feathered on OK, and finally replaced by the trimmed
     * result before finish().
     */
    public static Bitmap crop_bitmap;
    /**
     * Assigned in onCreate; being static, they point at the views of whichever instance ran
     * onCreate last.
     */
    public static TextView crop_undo, crop_redo, crop_reset;
    /**
     * Vertical offset with the same mapping as crop_X_circle; zoom_yMove starts at 0, so onCreate
     * sets it to -200.
     */
    public static float crop_Y_circle = 0;
    Animation zoomInAnimation;
    /**
     * Pixels of offset per seek bar step away from the midpoint 50.
     */
    private float cons_Scale = 4;
    /**
     * Latest output of featherBitmap; null when SomeView.points is empty, which the OK handler
     * uses to choose between showing the feather controls and a toast.
     */
    private Bitmap featheredBitmap;
    private Animation anim_bounce;
    /**
     * Set to 1 only by the done_text click; the anim_bounce end handler runs the finishing task
     * only when it is 1, because undo, redo, reset and OK start the same animation.
     */
    private int dummy_bounce;
    /**
     * Last positive blur radius chosen on the feather seek bar, used by getTrimmedBitmap's mask
     * and reset to 0 after finishing; being static, it carries into the next instance until that
     * reset.
     */
    private static int value;
    private ImageView image;
    private Button done_text;
    private LinearLayout feather_layout, crop_seek;
    private SomeView someView;
    /**
     * Mirrors whether the offset panel is shown; flipped by the show_seekbar click and cleared by
     * hideSeekbarTask.
     */
    private boolean showing_seekbars;
    private RelativeLayout main_crop_lay;
    private ImageButton show_seekbar;
    private Animation slide_Right, slide_Left;
    private DiscreteSeekBar zoom_xMove, zoom_yMove;
    private Dialog progressDialog;
    /**
     * Set when the background trim throws; once true the finishing task skips
     * setResult(RESULT_OK), and nothing in this class clears it.
     */
    private boolean exception = false;

    /**
     * Crops bmp to the smallest rectangle holding every pixel whose ARGB value is non-zero,
     * scanning column by column. smallX and smallY track the first content column and row, largeX
     * and largeY the margin left after the last ones. Example: a 10x10 bitmap with content only at
     * (2,3) and (6,7) gives smallX 2, largeX 10-1-6 = 3, smallY 3, largeY 10-1-7 = 2, so a 5x5
     * crop covering columns 2..6 and rows 3..7. A fully zero bitmap leaves both margins at full
     * size, the width goes negative and Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        // left and top edges of the content
        int smallX = imgWidth;
        int smallY = imgHeight;
        // distances of the content from the right and bottom edges
        int largeX = imgWidth;
        int largeY = imgHeight;
        int currentX = 0;
        int currentY = 0;
        while (currentX < imgWidth) {
            currentY = 0;
            while (currentY < imgHeight) {
                // The whole ARGB int is compared, so a pixel with zero alpha but non-zero colour
                // bits still counts as content, unlike calculate which tests alpha only.
                if (bmp.getPixel(currentX, currentY) != 0)
                {
                    if (currentX < smallX) {
                        smallX = currentX;
                    }
                    if ((imgWidth - 1 - currentX) < largeX) {
                        largeX = imgWidth - 1 - currentX;
                    }
                    if (currentY < smallY) {
                        smallY = currentY;

                    }
                    if ((imgHeight - 1 - currentY) < largeY) {
                        largeY = imgHeight - 1 - currentY;
                    }
                }
                currentY++;
            }
            currentX++;
        }
        // crop the bitmap;
        return Bitmap.createBitmap(bmp, smallX, smallY, imgWidth
                - smallX - largeX, imgHeight - smallY - largeY);
    }

    /**
     * Returns {minX, minY, maxX, maxY} of all pixels with non-zero alpha, with the max values
     * inclusive, or an empty array. The strict comparisons make content only one pixel wide or
     * tall yield an empty array, as does a fully transparent bitmap where minX stays at the width
     * and maxX at 0. Example: opaque pixels only at (4,2) and (9,8) give {4, 2, 9, 8}.
     */
    private int[] calculate(Bitmap bm) {
        //  get width of bitmap (pixels)
        int minX = bm.getWidth();
        //  get height of bitmap (pixels)
        int minY = bm.getHeight();
        //  int to hold maxX (starting at 0)
        int maxX = 0;
        //  int to hold maxY (starting at 0)
        int maxY = 0;
        //  for loop for width
        for (int x = 0, w = bm.getWidth(); x < w; x++) {
            //  for loop for height
            for (int y = 0, h = bm.getHeight(); y < h; y++) {
                //  if the color of the particular pixel is not blank/transparent, compute x and y positions
                if (Color.alpha(bm.getPixel(x, y))!= 0) {
                    //  set minX to minX or x. Whichever is smaller
                    minX = minX < x ? minX : x;
                    //  set minY to minY or y. Whichever is smaller
                    minY = minY < y ? minY : y;
                    //  set maxX to maxX or x. Whichever is bigger
                    maxX = maxX < x ? x : maxX;
                    //  set maxY to maxY or y. Whichever is bigger
                    maxY = maxY < y ? y : maxY;
                }
            }
        }
        if (maxX > minX && maxY > minY) {
            int[] bounds = new int[4];
            bounds[0] = minX;
            bounds[1] = minY;
            bounds[2] = maxX;
            bounds[3] = maxY;
            //  return the bounds
            return bounds;
        } else {
            //  return empty
            return new int[]{};
        }
    }

    /**
     * Builds resultingBitmap as a canvas padded by 80 px in width and 50 px in height beyond the
     * bounds. It paints the traced outline with a blur of the static value as an alpha mask, then
     * draws crop_bitmap through it with SRC_IN, shifted 15 px right. It then replaces crop_bitmap
     * with an unmasked copy of the same shifted region. Example: bounds {20, 30, 120, 230} give a
     * 180x250 canvas.
     */
    private void getTrimmedBitmap(int[] bounds) {
        //  determine whether bounds is empty or not, if it is data is insufficient
        if (bounds.length == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        //  if not use the data retrieved
        int minX = bounds[0];
        int minY = bounds[1];
        int maxX = bounds[2];
        int maxY = bounds[3];
        int newWidth = maxX - minX + 80;
        int newHeight = maxY - minY + 50;
        resultingBitmap=Bitmap.createBitmap(newWidth,newHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(resultingBitmap);

        Paint paint=new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(value, BlurMaskFilter.Blur.NORMAL));

        Path  outline=new Path();
        int pointsize = SomeView.points.size();
        // Shifts every point of SomeView.points in place by the bounds' top-left so the outline
        // lines up with the new canvas; the shared list keeps the shifted coordinates afterwards,
        // and each call shifts them again.
        for(int i=0; i<pointsize; i++){
            Point point = SomeView.points.get(i);
            point.x = point.x - minX;
            point.y = point.y - minY;
        }
        if(SomeView.points.size( ) > 0){
            for (int i = 0; i <SomeView.points.size(); i++) {

                float x = SomeView.points.get(i).x;
                float y = SomeView.points.get(i).y;

                if (i == 0) {
                    outline.moveTo(x, y);
                } else {
                    outline.lineTo(x, y);
                }
            }

        }else {
            // With no traced points the whole canvas becomes the mask, so the full padded
            // rectangle is kept.
            outline.moveTo(0, 0);
            outline.lineTo(canvas.getWidth(), 0);
            outline.lineTo(canvas.getWidth(), canvas.getHeight());
            outline.lineTo(0, canvas.getHeight());

        }
        outline.close();
        canvas.drawPath(outline, paint);
        // SRC_IN keeps the source only where the blurred path already left alpha, so the blur
        // radius decides how soft the cut edge is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Bitmap drawn=crop_bitmap ;
        canvas.drawBitmap(drawn, -minX+15, -minY, paint);
        try {
        // A second canvas of the same size holds the shifted image with no mask; an
        // OutOfMemoryError here leaves crop_bitmap unchanged while resultingBitmap is already
        // drawn.
        Bitmap newBitmap= Bitmap.createBitmap(newWidth,newHeight, Bitmap.Config.ARGB_8888);
        Canvas rsultcanvas= new Canvas(newBitmap);
            System.out.println("aaaaaaa       x  "+minX+"    y    "+minY);
        rsultcanvas.drawBitmap(drawn,-minX+15, -minY,null);

        crop_bitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);

        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void open_crop_lay() {

        crop_reset.setClickable(false);
        crop_undo.setClickable(false);
        crop_redo.setClickable(false);
        crop_reset.setClickable(false);

        handler.postDelayed(hideSeekbarTask, 3000);
        // The right-pointing icon matches the visible panel; hideSeekbarTask switches it back to
        // the left-pointing one.
        show_seekbar.setImageResource(R.mipmap.seekbar_right);
    }

    /**
     * Slides the offset panel out and sets showing_seekbars and the toggle icon to the hidden
     * state, so the next show_seekbar click shows the panel again.
     */
    Runnable hideSeekbarTask = new Runnable() {
        @Override
        public void run() {
            crop_seek.startAnimation(slide_Right);
            crop_seek.setVisibility(View.INVISIBLE);
            showing_seekbars=false;
            show_seekbar.setImageResource(R.mipmap.seekbar_left);

        }
    };
    /**
     * Created on the main thread while the activity is constructed, so tasks posted to it run on
     * the UI thread.
     */
    Handler handler = new Handler();

    /**
     * Decodes FileName with a power-of-two inSampleSize so its larger side lands near the screen
     * width. A bounds-only pass reads the size first, and scaling applies only when either side
     * exceeds the screen width. Example: a 4000 px image on a 1080 px wide screen gives
     * log(1080/4000)/log(0.5) = 1.89, which rounds to 2, so scale 4 and a decoded side of 1000 px.
     */
    private Bitmap getBitmap(String FileName) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int scale = 1;

        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(FileName, boundsOptions);

        if (boundsOptions.outHeight > width || boundsOptions.outWidth > width) {
            scale = (int) Math.pow(2, (int) Math.round(Math.log(width
                    / (double) Math.max(boundsOptions.outHeight, boundsOptions.outWidth))
                    / Math.log(0.5)));
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = scale;
        return BitmapFactory.decodeFile(FileName, decodeOptions);
    }

    /**
     * Crops crop_bitmap using only two scans. Along row 0 it takes the first opaque column as left
     * and the next transparent or last column as right. Down column left it takes top and bottom
     * the same way. Example: in a 10 px wide row 0 opaque at columns 3..7, left is 3 and right is
     * 8; if column 3 is opaque at rows 2..5, top is 2 and bottom is 6, giving a 5x4 crop from
     * (3,2).
     */
    private void trimed() {
        int left = 0, top = 0, right = crop_bitmap.getWidth(), bottom = crop_bitmap.getHeight();
        int width = crop_bitmap.getWidth(), height = crop_bitmap.getHeight();
        boolean firstfilledpositionFound = false;

        for (int x = 0; x < width; x++) {
            int thisPx=Color.alpha(crop_bitmap.getPixel(x, 0));

            if (firstfilledpositionFound==false) {
                if (thisPx!=0 )
                {
                    left=x;

                    firstfilledpositionFound=true;
                }
            }
            else if (thisPx==0 || x==width-1 ) {
                right = x;
                break;
            }
        }
        firstfilledpositionFound=false;

        for (int y = 0; y < height; y++) {
            int thisPx=Color.alpha(crop_bitmap.getPixel(left, y));

            if (firstfilledpositionFound==false) {
                if (thisPx!=0 ) {
                    top=y;
                    firstfilledpositionFound=true;
                }
            }
            else if (thisPx==0 || y==height-1 ) {
                bottom = y;
                break;
            }

        }

        if(right>left && bottom>top){
            Bitmap b = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);
            final Matrix matrix = new Matrix();
            // Drawing through a translate of (-left, -top) copies the region starting at (left,
            // top) into a bitmap of exactly the found size.
            matrix.setTranslate(-left, -top);

            c.drawBitmap(crop_bitmap, matrix, null);
            crop_bitmap=b.copy(Bitmap.Config.ARGB_8888,true);
        }

    }

    /**
     * Returns a copy of origin clipped to the traced path with an edge blur of the given radius, or
     * null when no points are traced.
     */
    protected Bitmap featherBitmap(int radius,Bitmap origin) {

        // The output has origin's size and config, and the points are used in origin's pixel
        // coordinates with no offset.
        Bitmap feathered =Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), origin.getConfig());
        Canvas canvas=new Canvas(feathered);

        Paint paint=new Paint();
        paint.setAntiAlias(true);
        // The blur on the mask spreads the path edge over a band set by radius, so a larger seek
        // bar value gives a wider fade.
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        Path outline=new Path();
        if( SomeView.points.size()>0) {

            for (int i = 0; i < SomeView.points.size(); i++) {
                float x = SomeView.points.get(i).x;
                float y = SomeView.points.get(i).y;
                if (i == 0) {
                    outline.moveTo(x, y);
                } else {
                    outline.lineTo(x, y);
                }
            }
            outline.close();
            canvas.drawPath(outline, paint);
            // Drawing origin with SRC_IN after the mask keeps its pixels only inside the blurred
            // outline, scaled by the mask's alpha at the edge.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(origin, 0, 0, paint);
            return feathered;
        }else {
            return null;
        }
    }

    /**
     * Sets up the whole screen. crop_bitmap is first taken from CropImageBg.croppedImage, which
     * decides whether the panel is shown, and the layout listener later replaces it with a
     * snapshot of the ImageView. The offset seek bars get their listeners after setProgress, so
     * the offsets are computed by hand near the end, and someView.reset() runs last, after those
     * offsets are set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.croped_activity);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;


        feather_layout = findViewById(R.id.feather_layout);

        someView = findViewById(R.id.some_view);
        final ImageView iv = findViewById(R.id.iv);
        image = findViewById(R.id.image);



        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        ll.gravity = Gravity.CENTER;
        ll.setMargins(5, 5, 5, 5);

        // The file path comes from the launching intent's "path" extra and is decoded at reduced
        // size by getBitmap.
        String path = getIntent().getExtras().getString("path");

        iv.setImageBitmap(getBitmap(path));

        anim_bounce = AnimationUtils.loadAnimation(this, R.anim.bunce2);
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);



        // Shared by every button's bounce. Only when done_text has set dummy_bounce to 1 does the
        // end of the animation start trimming and finishing, so the bounce plays out before the
        // screen closes.
        anim_bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void onAnimationEnd(Animation animation) {
                if (dummy_bounce == 1) {

                    new AsyncTask<Void, Void, Void>() {
                        private Dialog dialog;

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                // resultingBitmap keeps the untrimmed feathered image while
                                // crop_bitmap gets its content bounding box; an all-zero feathered
                                // bitmap makes createTrimmedBitmap throw, which sets exception.
                                resultingBitmap=featheredBitmap;
                                crop_bitmap = null;
                                crop_bitmap = createTrimmedBitmap(featheredBitmap);
                            } catch (Exception e) {
                                exception = true;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            if (!exception) {

                                setResult(RESULT_OK);
                            }


                            // Clears the flag and the static blur radius so the next instance
                            // starts from 0, then closes with the slide transition.
                            dummy_bounce = 0;
                            value = 0;
                            dialog.dismiss();
                            finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            // The dialog is shown before the background work and dismissed in
                            // onPostExecute, which runs on the UI thread.
                            dialog = Constants.getDialog(CroppingActivity.this);
                            dialog.show();

                        }
                    }.execute();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                // Renders the ImageView as laid out at its measured size, so crop_bitmap holds
                // what is on screen rather than the decoded file's pixels.
                Bitmap bmp = Bitmap.createBitmap(iv.getMeasuredWidth(), iv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                iv.draw(canvas);
                crop_bitmap = bmp;
                // Removed after the first layout so later layout passes do not overwrite
                // crop_bitmap.
                iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                iv.setVisibility(View.GONE);
                someView.setVisibility(View.VISIBLE);

            }
        });

        // Runs before the layout callback above, so this value is what the crop_bitmap != null
        // check below sees.
        crop_bitmap = CropImageBg.croppedImage;


        System.gc();

        // Registering makes onSharedPreferenceChanged run on any default-preference change, and
        // that callback is what installs the seek bar touch listeners.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CroppingActivity.this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        crop_seek = findViewById(R.id.crop_seek);
        zoom_xMove = findViewById(R.id.seekBar3);
        zoom_yMove = findViewById(R.id.seekBar4);

        show_seekbar = findViewById(R.id.show_seekbar);
        TextView crop_ok = findViewById(R.id.crop_ok);

        crop_undo = findViewById(R.id.crop_undo);
        crop_redo = findViewById(R.id.crop_redo);
        crop_reset = findViewById(R.id.crop_reset);
        main_crop_lay = findViewById(R.id.main_crop_path);
        slide_Left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_in);
        slide_Right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_out);

        try {
            if (crop_bitmap != null) {
                crop_seek.setVisibility(View.VISIBLE);
                open_crop_lay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every button starts anim_bounce; because dummy_bounce stays 0 here, the animation's end
        // does nothing more.
        crop_reset.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                v.startAnimation(anim_bounce);
                crop_reset.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));

                if (someView != null) {
                    someView.reset();
                }
                crop_reset.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.transparent));

            }

        });

        crop_undo.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                v.startAnimation(anim_bounce);

                crop_undo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));


                // Redo becomes clickable once an undo has been requested.
                crop_redo.setClickable(true);

                if (someView != null) {
                    someView.undo();
                }
                crop_undo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.transparent));
            }
        });

        crop_redo.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                v.startAnimation(anim_bounce);
                crop_redo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));

                if (someView != null) {
                    someView.redo();
                }

                crop_redo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.transparent));

            }

        });

        // Feathering needs at least one traced point; with points it runs in the background and
        // then reveals the radius seek bar and the done button.
        crop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                someView.invalidate();
                v.startAnimation(anim_bounce);
                System.out.println("bcdbjksc      "+SomeView.points.size());
                if(SomeView.points.size()>0) {
                    System.out.println("cdschbhkd   111111");
                    new AsyncTask<String, String, String>() {
                        private Dialog dialog;

                        @Override
                        protected String doInBackground(String... strings) {
                            try {
                                // The first preview uses radius 1, and the radius seek bar is set
                                // to 1 below to match; the image update is posted to the UI thread
                                // because views may only be touched there.
                                featheredBitmap = featherBitmap(1, crop_bitmap);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        image.setImageBitmap(featheredBitmap);

                                    }
                                });
                            } catch (Exception ex){
                                ex.printStackTrace();
                            }
                            return null;
                        }
                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            dialog.dismiss();
                            // done_text is looked up here rather than in onCreate; its click only
                            // arms dummy_bounce and starts the bounce, whose end handler does the
                            // work.
                            done_text = findViewById(R.id.done_text);
                            if(featheredBitmap!=null) {
                                image.setImageBitmap(featheredBitmap);
                                done_text.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dummy_bounce = 1;
                                        v.startAnimation(anim_bounce);
                                    }

                                });
                                SeekBar seek = findViewById(R.id.seekbar);
                                // setProgress(1) runs before the listener is attached, so it does
                                // not re-feather.
                                seek.setProgress(1);
                                seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                                        // Progress 0 is ignored, so value and featheredBitmap keep
                                        // the last positive radius; each change re-feathers the
                                        // full crop_bitmap on the UI thread.
                                        if (progress > 0) {
                                            value = progress;
                                            featheredBitmap = featherBitmap(progress, crop_bitmap);
                                            image.setImageBitmap(featheredBitmap);
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });

                                feather_layout.setVisibility(View.VISIBLE);
                                feather_layout.startAnimation(zoomInAnimation);
                            }else{
                                // Reached when featheredBitmap is still null after the background
                                // step, because featherBitmap found no points or threw before
                                // assigning.
                                Toast.makeText(CroppingActivity.this, "please Crop the Image", Toast.LENGTH_SHORT).show();
                                System.out.println("cdschbhkd   2222222");
                            }
                        }

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            dialog = Constants.getDialog(CroppingActivity.this);
                            dialog.show();
                        }
                    }.execute();
                }else{
                    // No cut is attempted without a traced point.
                    Toast.makeText(CroppingActivity.this, "please Crop the image", Toast.LENGTH_SHORT).show();
                    System.out.println("cdschbhkd   333333333333333");
                }
            }
        });


        show_seekbar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                showing_seekbars = !showing_seekbars;
                if (showing_seekbars)
                {
                    show_seekbar.setImageResource(R.mipmap.seekbar_right);

                    // Posting defers the visibility change and slide animation to the layout's
                    // next turn of the message queue, after this click returns.
                    main_crop_lay.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            crop_seek.setVisibility(View.VISIBLE);
                            crop_seek.startAnimation(slide_Left);

                        }
                    });

                }
                else
                {
                    show_seekbar.setImageResource(R.mipmap.seekbar_left);
                    main_crop_lay.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            crop_seek.startAnimation(slide_Right);
                            crop_seek.setVisibility(View.INVISIBLE);

                        }
                    });
                }
            }
        });

        // Both bars get their start positions before their listeners exist, so x at 100 and y at 0
        // fire nothing; the block after both listeners computes the starting offsets by hand.
        zoom_xMove.setMax(100);

        zoom_xMove.setProgress(100);

        zoom_xMove.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean b) {


                // The three branches equal (progress - 50) * cons_Scale; e.g. 30 gives -80.
                if (progress < 50) {
                    crop_X_circle = -(50 - progress) * cons_Scale;

                } else if (progress > 50) {
                    crop_X_circle = (progress - 50) * cons_Scale;

                } else if (progress == 50) {
                    crop_X_circle = 0;

                }

                // visibileness is raised while the thumb moves and lowered on release, each time
                // followed by invalidate so someView redraws with the current flag.
                if (someView != null) {
                    SomeView.visibileness = true;
                    someView.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                if (someView != null) {
                    SomeView.visibileness = false;
                    someView.invalidate();
                }
            }
        });

        zoom_yMove.setMax(100);

        zoom_yMove.setProgress(0);


        zoom_yMove.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean b) {


                // Same mapping as the x bar: 80 gives (80 - 50) * 4 = 120.
                if (progress < 50) {
                    crop_Y_circle = -(50 - progress) * cons_Scale;

                } else if (progress > 50) {
                    crop_Y_circle = (progress - 50) * cons_Scale;

                } else if (progress == 50) {
                    crop_Y_circle = 0;

                }
                if (someView != null) {
                    SomeView.visibileness = true;
                    someView.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                if (someView != null) {
                    SomeView.visibileness = false;
                    someView.invalidate();
                }
            }
        });

        // Mirrors the listener arithmetic for the starting positions: x at 100 gives 200 and y at
        // 0 gives -200.
        if (zoom_xMove.getProgress() < 50) {
            int progress = zoom_xMove.getProgress();
            crop_X_circle = -(50 - progress) * cons_Scale;

        } else if (zoom_xMove.getProgress() > 50) {
            int progress = zoom_xMove.getProgress();
            crop_X_circle = (progress - 50) * cons_Scale;

        } else if (zoom_xMove.getProgress() == 50) {
            crop_X_circle = 0;
        }

        if (zoom_yMove.getProgress() < 50) {
            int progress = zoom_yMove.getProgress();
            crop_Y_circle = -(50 - progress) * cons_Scale;

        } else if (zoom_yMove.getProgress() > 50) {
            int progress = zoom_yMove.getProgress();
            crop_Y_circle = (progress - 50) * cons_Scale;

        } else if (zoom_yMove.getProgress() == 50) {
            crop_Y_circle = 0;
        }
        if (someView != null)
        {
            // Called after both offsets are set, so someView is reset with the starting offsets in
            // place.
            someView.reset();
        }

    }
    /**
     * Recycles the static SomeView.original bitmap and clears the field so a later instance does
     * not reach a recycled bitmap; failures are only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SomeView.original!=null){
            try {
                SomeView.original.recycle();
                SomeView.original=null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs only after a default-preference change, and each call replaces both seek bars' touch
     * listeners. Returning false from them lets the seek bars still handle the touch themselves.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

        zoom_xMove.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {

                            // Pressing zoom_xMove makes reset clickable, undoing the
                            // setClickable(false) from open_crop_lay.
                            crop_reset.setClickable(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }

                return false;
            }
        });

        zoom_yMove.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;

                    case MotionEvent.ACTION_MOVE:

                        break;

                    case MotionEvent.ACTION_UP:

                        break;
                }

                return false;
            }
        });
    }

}
