package com.rtm.frm.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.rtm.frm.data.AbstractPOI;
import com.rtm.frm.data.Location;
import com.rtm.frm.data.POI;
import com.rtm.frm.model.POIModel;
import com.rtm.frm.network.NetworkService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class TapPOILayer: a tap picks the building's POI nearest to it on the
 * floor shown and hands it to both listeners; it then shows the marker bitmap and the view they
 * give (laid out by the caller in map-view coordinates). A later tap inside that view clicks it
 * instead of picking a POI.
 */
public class TapPOILayer extends SimpleLayer {
	private OnPOITappedListener tappedListener;
	private OnTapPOIDrawListener drawListener;
	private AbstractPOI poi;
	private Bitmap marker;
	private View tapView;

	public TapPOILayer(MapView mapView) {
		super(mapView);
	}

	public void setOnPOITappedListener(OnPOITappedListener listener) {
		tappedListener = listener;
	}

	public void setOnTapPOIDrawListener(OnTapPOIDrawListener listener) {
		drawListener = listener;
	}

	/** The popup view shown, or null. */
	public View getTapView() {
		return tapView;
	}

	@Override
	public boolean onTap(MotionEvent event) {
		int px = (int) event.getX();
		int py = (int) event.getY();
		if (viewShown() && px >= tapView.getLeft() && px < tapView.getRight()
				&& py >= tapView.getTop() && py < tapView.getBottom()) {
			tapView.performClick();
			return true;
		}
		// The floor's POIs come from the stand-in's search service.
		final List<POI> pois = new ArrayList<POI>();
		NetworkService.searchCatalogAndFloor(mapView.buildId, mapView.getFloor(), null, null,
				() -> { }, json -> pois.addAll(new POIModel(json).getPOIs()));
		Location at = mapView.toLocation(px, py);
		AbstractPOI nearest = null;
		double best = Double.MAX_VALUE;
		for (POI p : pois) {
			double d = Math.hypot(p.getX() - at.getX(), p.getY() - at.getY());
			if (d < best) {
				best = d;
				nearest = p;
			}
		}
		if (nearest == null) {
			return false;
		}
		poi = nearest;
		marker = tappedListener == null ? null : tappedListener.onPOITapped(poi);
		tapView = drawListener == null ? null : drawListener.onTapPOIDraw(poi);
		return true;
	}

	private boolean viewShown() {
		return tapView != null && tapView.getVisibility() == View.VISIBLE && shown(poi.getFloor());
	}

	@Override
	public void onDraw(Canvas c) {
		if (poi == null || !shown(poi.getFloor())) {
			return;
		}
		drawMarker(c, marker, at(poi.getX(), poi.getY()));
		if (viewShown()) {
			c.save();
			c.translate(tapView.getLeft(), tapView.getTop());
			tapView.draw(c);
			c.restore();
		}
	}

	@Override
	public void clearLayer() {
		poi = null;
		marker = null;
		tapView = null;
	}

	@Override
	public boolean hasData() {
		return poi != null;
	}

	/** Gives the marker bitmap of a tapped POI. */
	public interface OnPOITappedListener {
		Bitmap onPOITapped(AbstractPOI poi);
	}

	/** Gives the popup view of a tapped POI. */
	public interface OnTapPOIDrawListener {
		View onTapPOIDraw(AbstractPOI poi);
	}
}
