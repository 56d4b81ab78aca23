package com.example.oymcandroidphone.framework.http;

/**
 * The reply that a BetterHttpRequest sends back; the app calls no member of it.
 */
public interface BetterHttpResponse {
}
