/*
 * Path that also keeps an integer copy of every moveTo and lineTo point; other drawing calls are
 * not recorded. The first and last points are separate fields that callers set themselves.
 */
package com.evviza;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class MyPath extends Path {
	private ArrayList<Point> points;
	private int first_x;
	private int first_y;
	private int last_x;
	private int last_y;

	public MyPath() {
		this.points = new ArrayList<Point>();
	}

	public void LastPoint(int x, int y) {
		this.last_x = x;
		this.last_y = y;
	}

	@Override
	public void close() {
		super.close();
	}

	public void firstPoint(int x, int y) {
		this.first_x = x;
		this.first_y = y;
	}

	public int getFirst_x() {
		return this.first_x;
	}

	public int getFirst_y() {
		return this.first_y;
	}

	public int getLast_x() {
		return this.last_x;
	}

	public int getLast_y() {
		return this.last_y;
	}

	/**
	 * Returns the stored list itself.
	 */
	public ArrayList<Point> getPoints() {
		return this.points;
	}

	@Override
	public void lineTo(float x, float y) {
		super.lineTo(x, y);
		// The cast truncates toward zero: 3.9 becomes 3 and -0.5 becomes 0.
		this.points.add(new Point((int) x, (int) y));
	}

	@Override
	public void moveTo(float x, float y) {
		super.moveTo(x, y);
		this.points.add(new Point((int) x, (int) y));
	}
}
