package com.example.oymcandroidphone.webservice;

import com.example.oymcandroidphone.framework.http.BetterHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the web service clients: the shop service's host, and the HTTP calls
 * that read from it and post to it through the proxy that BetterHttp holds.
 */
public abstract class BaseService {

	/**
	 * Base URL of the shop's web service. The system property shop.service.host
	 * overrides the shop's own host; the start and the tests point it at the
	 * local stand-in.
	 */
	public static String RESTFUL_SERVICE_HOST_WWW = System.getProperty(
			"shop.service.host", "http://shop.example");

	/** Connect and read timeout of readWithTimeOut, in milliseconds. */
	private static final int TIME_OUT = 5000;

	/**
	 * GETs url.
	 * @return the reply body
	 * @throws ServiceException if the reply status is 400 or more
	 */
	protected String read(String url) throws IOException, ServiceException {
		return request(url, "GET", null, 0);
	}

	/**
	 * GETs url, giving up when connecting or reading takes longer than TIME_OUT.
	 * @return the reply body
	 * @throws ServiceException if the reply status is 400 or more
	 */
	protected String readWithTimeOut(String url) throws IOException,
			ServiceException {
		return request(url, "GET", null, TIME_OUT);
	}

	/**
	 * POSTs to url.
	 * @param postData the form-encoded fields
	 * @param doOutput whether postData is written as the request body (every
	 *        caller passes true); false POSTs without a body
	 * @return the reply body
	 * @throws ServiceException if the reply status is 400 or more
	 */
	protected String create(String url, String postData, boolean doOutput)
			throws IOException, ServiceException {
		return request(url, "POST", doOutput ? postData : null, 0);
	}

	/**
	 * Sends the request; a timeout of 0 waits without limit.
	 */
	private String request(String url, String method, String body, int timeout)
			throws IOException, ServiceException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection(BetterHttp.getProxy());
		try {
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new ServiceException(status);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
