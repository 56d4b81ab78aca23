package com.rtm.frm.map;

import android.content.Context;

/**
 * Stand-in of the RTMap SDK class XunluMap: the SDK's settings. It keeps the context, the server
 * address and the licence key and checks nothing.
 */
public class XunluMap {
	private static final XunluMap INSTANCE = new XunluMap();
	private static String licenseKey;
	private Context context;
	private String urlRelease;

	public static XunluMap getInstance() {
		return INSTANCE;
	}

	public static void setmLicenseKey(String key) {
		licenseKey = key;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setUrlRelease(String url) {
		urlRelease = url;
	}
}
