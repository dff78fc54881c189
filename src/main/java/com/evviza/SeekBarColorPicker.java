/*
 * Seek bar that turns its position into a color and reports it to one listener when a drag starts,
 * as the user moves it, and when it stops. Positions run 0 to 1791 and map band by band in
 * changeColor. The track is a rounded bar filled with a horizontal gradient, rebuilt whenever the
 * view size changes.
 */
package com.evviza;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarColorPicker extends AppCompatSeekBar implements
		SeekBar.OnSeekBarChangeListener {
	private OnColorChangedListener listener;

	/**
	 * Last computed color; 0, fully transparent, until the first touch.
	 */
	private int color;

	int progress;

	public SeekBarColorPicker(Context context) {
		super(context);
		init();
	}

	public SeekBarColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SeekBarColorPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Maps progress 0..1791 to a color in seven 256-wide bands. Example: 300 is in the second
	 * band, giving green 44 and blue 211. Anything over 1791 returns black.
	 */
	private int changeColor(int progress) {
		int redValue = 0, greenValue = 0, blueValue = 0;
		Log.d("progress", "progress: " + progress);
		if (progress < 256) {
			redValue = 0;
			greenValue = 0;
			blueValue = progress % 256;
		} else if (progress < 512) {
			redValue = 0;
			greenValue = progress % 256;
			blueValue = 255 - greenValue;
		} else if (progress < 768) {
			redValue = 0;
			greenValue = 255;
			blueValue = progress % 256;

		} else if (progress < 1024) {
			// Example: 900 gives red 132, green and blue 123.
			redValue = progress % 256;
			greenValue = 255 - redValue;
			blueValue = greenValue;

		} else if (progress < 1280) {
			redValue = 255;
			greenValue = 0;
			blueValue = progress % 256;
		} else if (progress < 1536) {
			redValue = 255;
			greenValue = progress % 256;
			blueValue = 255 - greenValue;
		} else if (progress < 1792) {
			redValue = 255;
			greenValue = 255;
			blueValue = progress % 256;
		} else {
			redValue = 0;
			greenValue = 0;
			blueValue = 0;
		}

		// Alpha is fixed at 255, so every result is opaque.
		return Color.argb(255, redValue, greenValue, blueValue);
	}

	private void createSeekBar(int width, int height) {
		// integer division before widening to float
		float radius = height / 2;
		// Eight radii, an x and y for each corner, all half the height give round ends: a 40 px
		// tall bar uses 20.
		ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(
				new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, null));

		// With null positions the eight colors are spaced evenly across the width, and CLAMP
		// repeats the end colors past it.
		Shader gradShaderBackground = new LinearGradient(0, 0, width, 0,
				new int[] { 0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
						0xFFFF0000, 0xFFFF00FF, 0xFFFFFF00, 0xFFFFFFFF }, null,
				Shader.TileMode.CLAMP);

		shape.getPaint().setShader(gradShaderBackground);

		super.setProgressDrawable(shape);
	}

	private void init() {
		// 1791 is seven bands of 256 minus one, so every band in changeColor is reachable.
		super.setMax(1791);
		setOnSeekBarChangeListener(this);
	}

	public int getCurrentColor() {
		return color;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress set from code neither updates color nor calls the listener.
		if (fromUser) {
			color = changeColor(progress);
			if (listener != null) {
				listener.onProgressColorChanged(color, progress);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		createSeekBar(w, h);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// A drag can start without moving, so the color is computed from the current position
		// here.
		color = changeColor(seekBar.getProgress());
		if (listener != null) {
			listener.onStartColorChanged(color, seekBar.getProgress());
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		color = changeColor(seekBar.getProgress());
		if (listener != null) {
			listener.onStopColorChanged(color, seekBar.getProgress());
		}
	}

	/**
	 * Holds one listener; a new one replaces it, and null stops reporting.
	 */
	public void setOnSeekBarColorChangedListener(OnColorChangedListener l) {
		listener = l;
	}

	public interface OnColorChangedListener {
		public void onStartColorChanged(int color, int progress);

		public void onProgressColorChanged(int color, int progress);

		public void onStopColorChanged(int color, int progress);
	}
}
