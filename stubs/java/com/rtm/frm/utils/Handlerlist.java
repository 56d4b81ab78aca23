package com.rtm.frm.utils;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class Handlerlist: the handlers told about map loading.
 */
public class Handlerlist {
	private static final Handlerlist INSTANCE = new Handlerlist();
	private final List<Handler> handlers = new ArrayList<Handler>();

	public static Handlerlist getInstance() {
		return INSTANCE;
	}

	public void register(Handler handler) {
		handlers.add(handler);
	}

	public void unregister(Handler handler) {
		handlers.remove(handler);
	}

	/** Sends each registered handler a message with what and arg2 (MapView's loading state). */
	public void notifyHandlers(int what, int arg2) {
		for (Handler handler : handlers) {
			handler.obtainMessage(what, 0, arg2).sendToTarget();
		}
	}
}
