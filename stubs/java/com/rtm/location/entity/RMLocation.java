package com.rtm.location.entity;

/**
 * Stand-in of the RTMap SDK class RMLocation: a located position in map millimetres (y positive
 * going down) and the floor id (20010 is F1, 10010 is B1, 20030 is F3).
 */
public class RMLocation {
	private final float coordX;
	private final float coordY;
	private final int floorID;

	public RMLocation(float coordX, float coordY, int floorID) {
		this.coordX = coordX;
		this.coordY = coordY;
		this.floorID = floorID;
	}

	public float getCoordX() {
		return coordX;
	}

	public float getCoordY() {
		return coordY;
	}

	public int getFloorID() {
		return floorID;
	}
}
