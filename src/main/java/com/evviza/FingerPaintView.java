/*
 * Lets the user draw with a finger. Touch events build a smoothed Path, which on release is
 * painted onto an offscreen bitmap and saved as a stroke record in pathList, while onDraw shows
 * the bitmap plus the stroke in progress. Undo moves the newest record to undoList and gets a
 * blank bitmap through onSizeChanged, which sets redraw so the next onDraw replays every remaining
 * record. Redo moves a record back and paints just that one. The watcher counter lets a caller
 * remove all strokes drawn since it was last reset.
 */
package com.evviza;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

/**
 * Handles all drawing operations
 */
public class FingerPaintView extends AppCompatImageView {

	/**
	 * Used for the live path and for committing strokes; onDraw resets its color and alpha from
	 * lastcolor and Opacity.
	 */
	private Paint mPaint;
	private Paint undoPaint;

	private float mX, mY;

	private float radius = 28;

	/**
	 * A move counts only when it is at least this many pixels from the last accepted point on
	 * either axis.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	// current brush color
	private int lastcolor;
	// current brush size
	private float lastStrokeWidth = 10;

	private Paint mBitmapPaint;
	private Canvas mCanvas;
	private Bitmap mBitmap;
	private Path mPath;
	// whether the stored strokes must be drawn again onto the canvas
	private boolean redraw;

	// number of strokes added since the counter was last reset
	private int watcher = 0;

	private boolean glowEffect = false;

	private int width;

	private int height;

	private int Opacity = 255;

	/**
	 * To maintain single brush stroke
	 */
	private class PaintData {

		public Path path = new Path();
		public int color;
		public float strokeWidth;
		public boolean isGlow;
		int alpha;

		public PaintData(int alpha, int paintColor, float paintBrushSize, Path path, boolean glow) {
			color = paintColor;
			this.isGlow = glow;
			strokeWidth = paintBrushSize;
			this.alpha = alpha;
			// set copies the geometry, so resetting mPath in touch_up leaves this copy intact.
			this.path.set(path);
		}

		@Override
		public String toString() {
			return strokeWidth + "";
		}
	}

	// for maintaining previous instances of brush strokes
	public ArrayList<PaintData> pathList = new ArrayList<PaintData>();
	/**
	 * Strokes taken off by undo, newest last; only clearCanvas empties it.
	 */
	private ArrayList<PaintData> undoList = new ArrayList<PaintData>();

	public boolean touch;

	public FingerPaintView(Context context) {
		super(context);
		init(context);
	}

	public FingerPaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FingerPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Stroke width comes from preferences file "paint", key "stroke", default 10; the
	 * display-sized bitmap is replaced once onSizeChanged gives the real size.
	 */
	private void init(Context context) {
		mPaint = new Paint();
		lastcolor = Color.RED;
		SharedPreferences pref = context.getSharedPreferences("paint", Context.MODE_PRIVATE);
		lastStrokeWidth = pref.getFloat("stroke", 10);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(lastStrokeWidth);

		undoPaint = mPaint;

		redraw = false;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		height = dm.heightPixels;
		width = dm.widthPixels;

		mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
	}

	// used to redraw canvas
	private void redraw() {

		// first drawn paints are older
		for (PaintData paintData : pathList) {

			// A fresh Paint per stroke keeps its settings out of mPaint. Alpha follows color
			// because setColor also replaces alpha: red then alpha 128 is half-transparent red.
			undoPaint = setPaintAttrs();
			undoPaint.setColor(paintData.color);
			undoPaint.setAlpha(paintData.alpha);
			undoPaint.setStrokeWidth(paintData.strokeWidth);
			mCanvas.drawPath(paintData.path, undoPaint);

		}

		redraw = false;
	}

	private Paint setPaintAttrs() {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeJoin(Paint.Join.ROUND);
		p.setStrokeCap(Paint.Cap.ROUND);
		return p;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Example: from (10,10) a move to (12,13) is ignored; (12,15) passes since dy is 5, adding
		// a curve with control (10,10) ending at (11,12.5).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touch_start(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;

	}

	private void touch_up() {
		// The curve stops at a midpoint, so this line reaches the last accepted point.
		mPath.lineTo(mX, mY);
		// commit the path to our offscreen
		mCanvas.drawPath(mPath, mPaint);
		PaintData data = new PaintData(Opacity, lastcolor,
				lastStrokeWidth, mPath, glowEffect);
		pathList.add(data);
		// kill this so we don't double draw
		watcher += 1;
		mPath.reset();
		touch = true;

	}

	public boolean hasDrawn() {
		return pathList.size() > 0;
	}

	public void clearCanvas() {
		System.out.println("CLEARRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR");
		touch = false;
		pathList.clear();
		undoList.clear();
		mBitmap.eraseColor(Color.TRANSPARENT);
		invalidate();
	}

	/**
	 * Dropped strokes do not go to undoList, so redo cannot restore them. Example: five strokes
	 * with watcher 3 leave the first two.
	 */
	public void clearFromLastWatcher() {
		// Stops early when undo or clear has already removed some of those strokes.
		for (int i = 0; i < watcher && pathList.size() > 0; i++) {
			pathList.remove(pathList.size() - 1);
		}

		watcher = 0;
		// A blank bitmap that the remaining strokes are painted onto again.
		onSizeChanged(width, height, width, height);
		invalidate();
	}

	public void clearWatcerList() {
		watcher = 0;
	}

	/**
	 * Undo, clearFromLastWatcher and size changes swap in a new bitmap, so an old reference stops
	 * updating.
	 */
	public Bitmap getmBitmap() {
		return mBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
			
			// While redraw is set the live path is skipped, and the stored strokes go onto the new
			// bitmap, showing on the next frame, which the invalidate asks for.
			if (!redraw) {
				mPaint.setColor(lastcolor);
				mPaint.setAlpha(Opacity);
				canvas.drawPath(mPath, mPaint);
			} else {
				redraw();
				invalidate();
			}
		} catch (Exception e) {
			Log.e("onDraw", e.getMessage());

		}

	}

	/**
	 * The redone stroke is the newest, so painting it over the current bitmap matches a full
	 * replay.
	 */
	public void onRedo() {
		// Undo and redo turn the software layer off; the next ACTION_DOWN restores it.
		setLayerType(View.LAYER_TYPE_NONE, null);

		try {
			if (undoList.size() > 0) {

				PaintData data = undoList.get(undoList.size() - 1);

				pathList.add(undoList.remove(undoList.size() - 1));

				undoPaint = setPaintAttrs();
				undoPaint.setColor(data.color);
				undoPaint.setAlpha(data.alpha);
				undoPaint.setStrokeWidth(data.strokeWidth);
				mCanvas.drawPath(data.path, undoPaint);

				invalidate();

			} else {
				Toast.makeText(getContext(), "No More Redo Available",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "No More Redo Available",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Undo and clearFromLastWatcher call this with the same size just to get a blank bitmap;
	 * redraw then replays stored strokes at their original coordinates.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		redraw = true;
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		invalidate();
	}

	/**
	 * Returns true for every action so the gesture keeps coming; actions other than down, move and
	 * up skip invalidate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			touch_start(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			break;
		default:
			return true;
		}
		invalidate();
		return true;
	}

	/**
	 * Only the newest stroke can be undone; the bitmap is rebuilt because the older strokes
	 * beneath it were painted over.
	 */
	public void onUndo() {

		setLayerType(View.LAYER_TYPE_NONE, null);
		try {
			redraw = true;
			if (pathList.size() > 0) {
				
				undoList.add(pathList.remove(pathList.size() - 1));

				
				onSizeChanged(width, height, width, height);
				invalidate();
			} else {
				touch = false;
				Toast.makeText(getContext(), "No More Undo Available",
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {
			Toast.makeText(getContext(), "No More Undo Available",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reaches mPaint on the next onDraw; stored strokes keep their own color.
	 */
	public void setBrushColor(int color) {
		this.lastcolor = color;
	}

	public void setOpacity(int opacity) {
		this.Opacity = opacity;
		mPaint.setAlpha(Opacity);
	}

	public void setStrokeSize(int stroke_size) {
		this.lastStrokeWidth = stroke_size;
		mPaint.setStrokeWidth(lastStrokeWidth);

	}

}
