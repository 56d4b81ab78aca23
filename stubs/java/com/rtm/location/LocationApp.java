package com.rtm.location;

import android.content.Context;

import com.rtm.location.util.RMLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class LocationApp: beacon positioning. There are no beacons here, so
 * it only keeps its listeners (init, setTestStatus, start and stop do nothing); a location reaches
 * them from whoever calls onReceiveLocation.
 */
public class LocationApp {
	private static final LocationApp INSTANCE = new LocationApp();
	private final List<RMLocationListener> listeners = new ArrayList<RMLocationListener>();

	public static LocationApp getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public void registerLocationListener(RMLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(RMLocationListener listener) {
		listeners.remove(listener);
	}

	public void setTestStatus(boolean test) {
	}

	public void start() {
	}

	public void stop() {
	}
}
