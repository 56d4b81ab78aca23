package com.rtm.frm.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rtm.frm.data.Location;
import com.rtm.frm.data.Point;
import com.rtm.frm.utils.Handlerlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class MapView: the indoor map view. It keeps what the screen sets
 * (building, floor, scale, centre, current location, layers), draws its layers and hands taps to
 * them; there is no dragging, so its OnMapModeChangedListener is kept but never told. Map
 * coordinates are metres with y negative going down, and the scale is map millimetres per pixel
 * (kept within 125..8000), so a position lies at
 * (width/2 + (x - cx) * 1000 / scale, height/2 - (y - cy) * 1000 / scale).
 */
public class MapView extends View {
	private static final float MIN_SCALE = 125;
	private static final float MAX_SCALE = 8000;

	String buildId;
	private String floor = "F1";
	private float scale = 500;
	private Location center = new Location(0, 0);
	private Location myLocation;
	private MapLayer mainLayer;
	private final List<BaseMapLayer> layers = new ArrayList<BaseMapLayer>();
	private OnMapModeChangedListener modeListener;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMainLayer(MapLayer layer) {
		mainLayer = layer;
	}

	public void setCurrentBuildId(String buildId) {
		this.buildId = buildId;
	}

	/** There are no map tiles to cache here. */
	public void setMapCacheSize(int size) {
	}

	/** There is no direction sensor here. */
	public void StartSensor() {
	}

	public void removeSensor() {
	}

	public void setOnMapModeChangedListener(OnMapModeChangedListener listener) {
		modeListener = listener;
	}

	/**
	 * Shows a floor of the building and tells each Handler of Handlerlist that loading began
	 * (message 103, arg2 0) and ended (arg2 100).
	 */
	public void initMapConfig(String buildId, int floor) {
		this.buildId = buildId;
		this.floor = (floor < 0 ? "B" : "F") + Math.abs(floor);
		Handlerlist.getInstance().notifyHandlers(103, 0);
		Handlerlist.getInstance().notifyHandlers(103, 100);
		invalidate();
	}

	/** The floor shown, such as "F1" or "B2". */
	public String getFloor() {
		return floor;
	}

	public void setScale(float scale) {
		this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
		invalidate();
	}

	public float getScale() {
		return scale;
	}

	public void setCenter(Location center) {
		this.center = center;
		invalidate();
	}

	public Location getCenter() {
		return center;
	}

	/** Sets the user's location; with follow the map centres on it. */
	public void setMyCurrentLocation(Location location, boolean follow) {
		myLocation = location;
		if (follow) {
			center = location;
		}
		invalidate();
	}

	public Location getMyCurrentLocation() {
		return myLocation;
	}

	public void addMapLayer(BaseMapLayer layer) {
		layers.add(layer);
		invalidate();
	}

	public List<BaseMapLayer> getMapLayers() {
		return layers;
	}

	public void refreshMap() {
		invalidate();
	}

	/** Clears every added layer. */
	public void eraseMapLayer() {
		for (BaseMapLayer layer : layers) {
			layer.clearLayer();
		}
		invalidate();
	}

	/** The view point of a map position. */
	public Point fromLocation(Location l) {
		return new Point(getWidth() / 2f + (l.getX() - center.getX()) * 1000 / scale,
				getHeight() / 2f - (l.getY() - center.getY()) * 1000 / scale);
	}

	/** The map position of a view point, on the floor shown: the inverse of fromLocation. */
	Location toLocation(float px, float py) {
		return new Location(center.getX() + (px - getWidth() / 2f) * scale / 1000,
				center.getY() - (py - getHeight() / 2f) * scale / 1000, floor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mainLayer != null) {
			mainLayer.onDraw(canvas);
		}
		for (BaseMapLayer layer : new ArrayList<BaseMapLayer>(layers)) {
			layer.onDraw(canvas);
		}
	}

	/** A touch that ends goes to the layers until one takes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// A tap may add layers (a route's labels), so go over a copy.
			for (BaseMapLayer layer : new ArrayList<BaseMapLayer>(layers)) {
				if (layer.onTap(event)) {
					break;
				}
			}
			invalidate();
		}
		return true;
	}

	/** Told when the user drags the map. */
	public interface OnMapModeChangedListener {
		void onMapModeChanged();
	}
}
