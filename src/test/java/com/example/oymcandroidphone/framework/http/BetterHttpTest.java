/*
 * Checks that a connectivity broadcast makes BetterHttp read the http.proxyHost and http.proxyPort
 * system properties and keep the proxy they name. The local service started here acts as that
 * proxy. A version request for the shop's own host goes through it and reads version code 2. The
 * finally block clears the properties and broadcasts again, after which no proxy is used.
 */
package com.example.oymcandroidphone.framework.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.oymcandroidphone.webservice.BaseService;
import com.example.oymcandroidphone.webservice.CommonService;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopservice.ShopWebService;

@RunWith(RobolectricTestRunner.class)
public class BetterHttpTest {

	/**
	 * Sends the broadcast and idles the main looper, so registered receivers have run before this
	 * returns.
	 */
	private static void connectivityChanged() {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The stand-in plays the system's proxy, through which the shop's own host is reached. */
	@Test
	public void connectivityChangeTakesSystemProxy() throws Exception {
		ShopWebService proxy = ShopWebService.start(0);
		String host = BaseService.RESTFUL_SERVICE_HOST_WWW;
		// Takes the text after the last colon of the service URL. A URL ending in ":51234" gives
		// port 51234.
		int port = Integer.parseInt(proxy.url().replaceAll(".*:", ""));
		try {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
			connectivityChanged();
			// The host property is cleared before the check, so the asserted address can only come
			// from what was read at the broadcast.
			System.clearProperty("http.proxyHost");
			// The expected address is unresolved: a host and port with no name lookup.
			assertEquals(InetSocketAddress.createUnresolved("127.0.0.1", port),
					BetterHttp.getProxy().address());
			// Held until the next change, and the services connect through it.
			BaseService.RESTFUL_SERVICE_HOST_WWW = "http://shop.example";
			assertEquals(2, new CommonService().getVersion().getVersionCode());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			connectivityChanged();
			BaseService.RESTFUL_SERVICE_HOST_WWW = host;
			proxy.stop();
		}
		// After the last broadcast with no properties set, BetterHttp falls back to NO_PROXY.
		assertEquals(Proxy.NO_PROXY, BetterHttp.getProxy());
	}
}
