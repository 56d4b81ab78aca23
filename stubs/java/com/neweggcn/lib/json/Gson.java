/*
 * Stand-in for the Gson that neweggcn repackaged as com.neweggcn.lib.json, which no
 * registry serves. It hands on to com.google.gson and takes the values of the neweggcn
 * @SerializedName as the JSON keys.
 */
package com.neweggcn.lib.json;

import com.google.gson.GsonBuilder;
import com.neweggcn.lib.json.annotations.SerializedName;

public class Gson {

	private final com.google.gson.Gson gson = new GsonBuilder()
			.setFieldNamingStrategy(field -> {
				SerializedName name = field.getAnnotation(SerializedName.class);
				return name != null ? name.value() : field.getName();
			}).create();

	public <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public String toJson(Object src) {
		return gson.toJson(src);
	}
}
