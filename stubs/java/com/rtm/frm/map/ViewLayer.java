package com.rtm.frm.map;

import android.graphics.Canvas;
import android.view.View;

import com.rtm.frm.data.Point;

/**
 * Stand-in of the RTMap SDK class ViewLayer: draws a view with its bottom centre on a map position
 * when that position is on the floor shown.
 */
public class ViewLayer extends SimpleLayer {
	private View view;
	private float x;
	private float y;
	private String floor;

	public ViewLayer(MapView mapView) {
		super(mapView);
	}

	public void setView(View view, float x, float y, String floor) {
		this.view = view;
		this.x = x;
		this.y = y;
		this.floor = floor;
	}

	public View getView() {
		return view;
	}

	@Override
	public void onDraw(Canvas c) {
		if (view == null || !shown(floor)) {
			return;
		}
		Point p = at(x, y);
		c.save();
		c.translate(p.getX() - view.getWidth() / 2f, p.getY() - view.getHeight());
		view.draw(c);
		c.restore();
	}

	@Override
	public void clearLayer() {
		view = null;
	}

	@Override
	public boolean hasData() {
		return view != null;
	}
}
