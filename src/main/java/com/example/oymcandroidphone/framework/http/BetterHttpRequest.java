/*
 * Declares a chainable HTTP request: the expecting, withTimeout and retries settings each return a
 * request so calls can be chained, then send() performs it, returning a response or throwing
 * ConnectException.
 */
package com.example.oymcandroidphone.framework.http;

import java.net.ConnectException;

import org.apache.http.client.methods.HttpUriRequest;

public interface BetterHttpRequest {
    	public BetterHttpResponse send() throws ConnectException;

    	public HttpUriRequest unwrap();
    	
    	public BetterHttpRequest expecting(Integer... expectedStatusCodes);
    	
    	public BetterHttpRequest withTimeout(int timeoutMillis);
    	
    	public BetterHttpRequest retries(int maxRetries);
    	
    	public String getRequestUrl();


}
