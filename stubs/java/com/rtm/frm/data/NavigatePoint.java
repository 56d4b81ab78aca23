package com.rtm.frm.data;

/**
 * Stand-in of the RTMap SDK class NavigatePoint: one point of a route, with its floor and the turn
 * text shown there (e.g. "乘扶梯到F3" where the route changes floor).
 */
public class NavigatePoint {
	private final float x;
	private final float y;
	private final String floor;
	private final String messageTurn;

	public NavigatePoint(float x, float y, String floor, String messageTurn) {
		this.x = x;
		this.y = y;
		this.floor = floor;
		this.messageTurn = messageTurn;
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

	public String getMessageTurn() {
		return messageTurn;
	}
}
