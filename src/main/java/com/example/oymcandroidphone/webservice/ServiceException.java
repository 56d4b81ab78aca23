/*
 * Exception carrying a numeric response code, with helpers that classify it: 500 to 599 counts as
 * a server error and 400 to 499 as a client error, while other codes match neither.
 */
package com.example.oymcandroidphone.webservice;

public class ServiceException extends Exception {
	private static final long serialVersionUID = -3693672283333003372L;
	private int responseCode;

	public ServiceException(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return this.responseCode;
	}

	public boolean isServerError() {
		return this.responseCode >= 500 && this.responseCode < 600;

	}

	public boolean isClientError() {
		return this.responseCode >= 400 && this.responseCode < 500;

	}
}
