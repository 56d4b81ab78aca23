package com.rtm.frm.map;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Stand-in of the RTMap SDK class BaseMapLayer: a layer that a MapView draws and hands taps to.
 */
public abstract class BaseMapLayer {

	public abstract void onDraw(Canvas c);

	/** Handles a tap on the map view; true when the layer took it. */
	public abstract boolean onTap(MotionEvent event);

	public abstract void clearLayer();

	public abstract void initLayer(MapView mapView);

	public abstract void destroyLayer();

	/** True when the layer has something to show. */
	public abstract boolean hasData();
}
