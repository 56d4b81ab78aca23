package com.rtm.frm.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in of the RTMap SDK class ErrorModel: reads the error code of an answer of NetworkService
 * ({"error_code":404,...}; 0 when it has none). Bad JSON throws.
 */
public class ErrorModel {
	private final int errorCode;

	public ErrorModel(String json) {
		JsonObject o = JsonParser.parseString(json).getAsJsonObject();
		errorCode = o.has("error_code") ? o.get("error_code").getAsInt() : 0;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
