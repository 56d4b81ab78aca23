package com.rtm.location.util;

import com.rtm.location.entity.RMLocation;

/**
 * Stand-in of the RTMap SDK interface RMLocationListener: told of each new location.
 */
public interface RMLocationListener {
	void onReceiveLocation(RMLocation location);
}
