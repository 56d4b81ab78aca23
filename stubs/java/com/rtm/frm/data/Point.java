package com.rtm.frm.data;

/**
 * Stand-in of the RTMap SDK class Point: a position in map-view pixels.
 */
public class Point {
	private final float x;
	private final float y;

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
