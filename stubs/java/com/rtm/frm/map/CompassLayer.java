package com.rtm.frm.map;

/**
 * Stand-in of the RTMap SDK class CompassLayer: the compass needle. There is no direction sensor
 * here, so it draws nothing.
 */
public class CompassLayer extends SimpleLayer {

	public CompassLayer(MapView mapView) {
		super(mapView);
	}
}
