package com.rtm.frm.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.rtm.frm.data.AbstractPOI;
import com.rtm.frm.data.POI;

import java.util.List;

/**
 * Stand-in of the RTMap SDK class POILayer: marks a list of POIs, those of the floor shown, with
 * the bitmap that its OnPOIDrawListener gives.
 */
public class POILayer extends SimpleLayer {
	private List<POI> pois;
	private OnPOIDrawListener drawListener;

	public POILayer(MapView mapView) {
		super(mapView);
	}

	public void setPOIs(List<POI> pois) {
		this.pois = pois;
	}

	public List<POI> getPOIs() {
		return pois;
	}

	public void setOnPOIDrawListener(OnPOIDrawListener listener) {
		drawListener = listener;
	}

	@Override
	public void onDraw(Canvas c) {
		if (pois == null || drawListener == null) {
			return;
		}
		for (POI poi : pois) {
			if (shown(poi.getFloor())) {
				drawMarker(c, drawListener.onPOIDraw(poi), at(poi.getX(), poi.getY()));
			}
		}
	}

	@Override
	public void clearLayer() {
		pois = null;
	}

	@Override
	public boolean hasData() {
		return pois != null && !pois.isEmpty();
	}

	/** Gives the marker bitmap of a POI. */
	public interface OnPOIDrawListener {
		Bitmap onPOIDraw(AbstractPOI poi);
	}
}
