package com.rtm.frm.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.rtm.frm.data.NavigatePoint;
import com.rtm.frm.data.Point;

import java.util.List;

/**
 * Stand-in of the RTMap SDK class RouteLayer: draws a route's segments on the floor shown with the
 * route paint (and, when asked, those of other floors with the other-floor paint), the start and
 * end bitmaps at its ends and the third bitmap at its points between.
 */
public class RouteLayer extends SimpleLayer {
	private final Bitmap startBitmap;
	private final Bitmap endBitmap;
	private final Bitmap passBitmap;
	private Paint routePaint = new Paint();
	private Paint otherFloorPaint = new Paint();
	private boolean showOtherFloor;
	private float distance;
	private List<NavigatePoint> points;

	public RouteLayer(MapView mapView, Bitmap start, Bitmap end, Bitmap pass) {
		super(mapView);
		startBitmap = start;
		endBitmap = end;
		passBitmap = pass;
	}

	public void setRoutePaint(Paint paint) {
		routePaint = paint;
	}

	public void setOtherFloorRoutePaint(Paint paint) {
		otherFloorPaint = paint;
	}

	public void setShowOtherFloor(boolean show) {
		showOtherFloor = show;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setNavigatePoints(List<NavigatePoint> points) {
		this.points = points;
	}

	public List<NavigatePoint> getNavigatePoints() {
		return points;
	}

	@Override
	public void onDraw(Canvas c) {
		if (points == null) {
			return;
		}
		for (int i = 1; i < points.size(); i++) {
			NavigatePoint a = points.get(i - 1);
			NavigatePoint b = points.get(i);
			boolean here = shown(a.getFloor());
			if (a.getFloor().equals(b.getFloor()) && (here || showOtherFloor)) {
				Point pa = at(a.getX(), a.getY());
				Point pb = at(b.getX(), b.getY());
				c.drawLine(pa.getX(), pa.getY(), pb.getX(), pb.getY(),
						here ? routePaint : otherFloorPaint);
			}
		}
		for (int i = 0; i < points.size(); i++) {
			NavigatePoint p = points.get(i);
			if (shown(p.getFloor())) {
				drawMarker(c, i == 0 ? startBitmap : i == points.size() - 1 ? endBitmap
						: passBitmap, at(p.getX(), p.getY()));
			}
		}
	}

	@Override
	public void clearLayer() {
		points = null;
		distance = 0;
	}

	@Override
	public boolean hasData() {
		return points != null && !points.isEmpty();
	}
}
