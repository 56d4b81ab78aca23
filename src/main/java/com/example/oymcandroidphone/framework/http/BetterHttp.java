package com.example.oymcandroidphone.framework.http;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Keeps the HTTP proxy that the web service calls go through. The
 * ConnectionChangedBroadcastReceiver refreshes it whenever the connection
 * changes.
 */
public class BetterHttp {

	/**
	 * The application context that the receiver hands over. The proxy is read
	 * from the system properties, which need no context.
	 */
	private static Context appContext;

	private static Proxy proxy = Proxy.NO_PROXY;

	public static void setContext(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Takes the system's current HTTP proxy, which Android publishes as the
	 * http.proxyHost and http.proxyPort system properties (API 1 on, so on the
	 * app's minSdkVersion too). No proxy host means a direct connection; no port
	 * means 80.
	 */
	public static void updateProxySettings() {
		String host = System.getProperty("http.proxyHost");
		if (host == null || host.length() == 0) {
			proxy = Proxy.NO_PROXY;
			return;
		}
		String port = System.getProperty("http.proxyPort");
		// Unresolved, so no name lookup runs on the main thread the receiver runs on.
		proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(
				host, port == null || port.length() == 0 ? 80 : Integer.parseInt(port)));
	}

	/**
	 * @return the proxy to connect through, Proxy.NO_PROXY for a direct connection
	 */
	public static Proxy getProxy() {
		return proxy;
	}
}
