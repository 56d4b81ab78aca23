package com.rtm.frm.map;

/**
 * Stand-in of the RTMap SDK class MapLayer: the main layer with the floor plan. There are no floor
 * plans here, so it draws nothing.
 */
public class MapLayer extends SimpleLayer {

	public MapLayer(MapView mapView) {
		super(mapView);
	}
}
