package com.rtm.frm.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.rtm.frm.data.Location;
import com.rtm.frm.data.Point;

/**
 * Base of the layers of this RTMap SDK stand-in (not an SDK class): keeps the map view and does
 * nothing unless a layer overrides it.
 */
abstract class SimpleLayer extends BaseMapLayer {
	protected MapView mapView;

	SimpleLayer(MapView mapView) {
		initLayer(mapView);
	}

	@Override
	public void onDraw(Canvas c) {
	}

	@Override
	public boolean onTap(MotionEvent event) {
		return false;
	}

	@Override
	public void clearLayer() {
	}

	@Override
	public void initLayer(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void destroyLayer() {
		clearLayer();
	}

	@Override
	public boolean hasData() {
		return false;
	}

	/** True when the floor is the one the map shows. */
	boolean shown(String floor) {
		return mapView.getFloor().equals(floor);
	}

	/** The view point of a map position. */
	Point at(float x, float y) {
		return mapView.fromLocation(new Location(x, y));
	}

	/**
	 * Draws a marker with its bottom centre on the point; a null bitmap, or one wholly off the
	 * canvas, draws nothing.
	 */
	static void drawMarker(Canvas c, Bitmap b, Point p) {
		if (b == null) {
			return;
		}
		float left = p.getX() - b.getWidth() / 2f;
		float top = p.getY() - b.getHeight();
		if (left < c.getWidth() && left + b.getWidth() > 0 && top < c.getHeight()
				&& top + b.getHeight() > 0) {
			c.drawBitmap(b, left, top, null);
		}
	}
}
