package com.rtm.location;

import android.content.Context;

import com.rtm.location.entity.RMLocation;
import com.rtm.location.util.RMLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class LocationApp: beacon positioning. There are no beacons here, so
 * init, setTestStatus, start and stop do nothing; it keeps its listeners and hands each fix given
 * to deliver, which stands for the beacon engine and which the app never calls, to all of them.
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

	/** Hands the fix to each registered listener on the caller's thread. */
	public void deliver(RMLocation location) {
		for (RMLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}

	public void setTestStatus(boolean test) {
	}

	public void start() {
	}

	public void stop() {
	}
}
