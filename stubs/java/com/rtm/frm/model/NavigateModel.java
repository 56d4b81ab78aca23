package com.rtm.frm.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rtm.frm.data.NavigatePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class NavigateModel: reads a route answer of NetworkService
 * ({"error_code":0,"distance":d,"points":[{"x","y","floor","messageTurn"}...]}); an error answer has no
 * points. Bad JSON throws.
 */
public class NavigateModel {
	private final List<NavigatePoint> points = new ArrayList<NavigatePoint>();
	private final float distance;

	public NavigateModel(String json) {
		JsonObject o = JsonParser.parseString(json).getAsJsonObject();
		JsonArray list = o.getAsJsonArray("points");
		if (list != null) {
			for (JsonElement e : list) {
				JsonObject p = e.getAsJsonObject();
				points.add(new NavigatePoint(p.get("x").getAsFloat(), p.get("y").getAsFloat(),
						p.get("floor").getAsString(), p.get("messageTurn").getAsString()));
			}
		}
		distance = o.has("distance") ? o.get("distance").getAsFloat() : 0;
	}

	public List<NavigatePoint> getNavigatePoints() {
		return points;
	}

	/** The route's length in metres. */
	public float getDistance() {
		return distance;
	}
}
