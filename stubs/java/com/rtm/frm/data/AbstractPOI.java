package com.rtm.frm.data;

import java.io.Serializable;

/**
 * Stand-in of the RTMap SDK class AbstractPOI: a point of interest of a building, with its id, map
 * position (y negative going down), name and floor as a String such as "F2" or "B1".
 */
public abstract class AbstractPOI implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int id;
	private final float x;
	private final float y;
	private final String name;
	private final String floor;

	protected AbstractPOI(int id, float x, float y, String name, String floor) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.name = name;
		this.floor = floor;
	}

	public int getId() {
		return id;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public String getName() {
		return name;
	}

	public String getFloor() {
		return floor;
	}
}
