package com.rtm.frm.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rtm.frm.data.Location;
import com.rtm.frm.data.Point;

/**
 * Stand-in of the RTMap SDK class LocationLayer: draws the map view's current location as a blue
 * dot when it is on the floor shown.
 */
public class LocationLayer extends SimpleLayer {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LocationLayer(MapView mapView) {
		super(mapView);
		paint.setColor(Color.BLUE);
	}

	@Override
	public void onDraw(Canvas c) {
		Location l = mapView.getMyCurrentLocation();
		if (l != null && shown(l.getFloor())) {
			Point p = at(l.getX(), l.getY());
			c.drawCircle(p.getX(), p.getY(), 10, paint);
		}
	}
}
