package com.example.oymcandroidphone.framework.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver which listens for connectivity changes. When the
 * connection changes, the new context is handed to the BetterHttp wrapper
 * and its proxy settings are updated.
 */
public class ConnectionChangedBroadcastReceiver extends BroadcastReceiver {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		/*
		 * we simply pass the updated context to the wrapper and refresh the proxy settings.
		 */
		BetterHttp.setContext(context);
		BetterHttp.updateProxySettings();
	}
}
