package com.rtm.frm.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rtm.frm.data.POI;

import java.util.ArrayList;

/**
 * Stand-in of the RTMap SDK class POIModel: reads the POIs of a search answer of NetworkService
 * ({"error_code":0,"pois":[{"id","name","cat","floor","x","y"}...]}). Bad JSON throws.
 */
public class POIModel {
	private final ArrayList<POI> pois = new ArrayList<POI>();

	public POIModel(String json) {
		JsonArray list = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("pois");
		if (list != null) {
			for (JsonElement e : list) {
				JsonObject p = e.getAsJsonObject();
				pois.add(new POI(p.get("id").getAsInt(), p.get("x").getAsFloat(),
						p.get("y").getAsFloat(), p.get("name").getAsString(),
						p.get("floor").getAsString()));
			}
		}
	}

	public ArrayList<POI> getPOIs() {
		return pois;
	}
}
