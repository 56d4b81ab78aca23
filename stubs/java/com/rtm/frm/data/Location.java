package com.rtm.frm.data;

/**
 * Stand-in of the RTMap SDK class Location: a map position (y negative going down) with its floor
 * as a String; an int floor is turned into one (-2 is "B2", 3 is "F3"). Without a floor it is null.
 */
public class Location {
	private final float x;
	private final float y;
	private final String floor;

	public Location(float x, float y) {
		this(x, y, (String) null);
	}

	public Location(float x, float y, int floor) {
		this(x, y, (floor < 0 ? "B" : "F") + Math.abs(floor));
	}

	public Location(float x, float y, String floor) {
		this.x = x;
		this.y = y;
		this.floor = floor;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public String getFloor() {
		return floor;
	}
}
