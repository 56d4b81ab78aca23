package com.rtm.frm.network;

import com.google.gson.Gson;
import com.rtm.frm.data.AbstractPOI;
import com.rtm.frm.data.NavigatePoint;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskCompleteListener;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskPrepareListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in of the RTMap SDK class NetworkService: POI search and routing over the data file
 * rtmap/BUILD.json on the class path instead of RTMap's server (an unknown building has no POIs).
 * Each call runs the prepare listener, then the complete listener with the JSON answer that
 * POIModel, NavigateModel or ErrorModel reads, on the caller's thread before it returns.
 */
public class NetworkService {
	private static final Gson GSON = new Gson();
	/** Names of the POIs where a route changes floor. */
	private static final List<String> LIFTS = Arrays.asList("扶梯", "直梯");

	/** POIs whose name holds the keyword, one floor after another. */
	public static NetworkTask searchKeyword(String build, String keyword,
			OnNetworkTaskPrepareListener prepare, OnNetworkTaskCompleteListener complete) {
		return searchCatalogAndFloor(build, null, keyword, null, prepare, complete);
	}

	/** POIs of the category, floor and keyword given (null meaning any), one floor after another. */
	public static NetworkTask searchCatalogAndFloor(String build, String floor, String keyword,
			String catalogId, OnNetworkTaskPrepareListener prepare,
			OnNetworkTaskCompleteListener complete) {
		prepare.onNetworkTaskPrepare();
		Data data = load(build);
		Answer answer = new Answer();
		answer.pois = new ArrayList<Poi>();
		for (Poi p : data.pois()) {
			if ((floor == null || floor.equals(p.floor))
					&& (keyword == null || p.name.contains(keyword))
					&& (catalogId == null || catalogId.equals(String.valueOf(p.cat)))) {
				answer.pois.add(p);
			}
		}
		answer.pois.sort(Comparator.comparingInt(p -> data.floors.indexOf(p.floor)));
		complete.onNetworkTaskComplete(GSON.toJson(answer));
		return new NetworkTask();
	}

	/**
	 * The route from start to end. When the floor changes it passes the lift or escalator of the
	 * start floor and the one of the same name on the end floor that make it shortest. The
	 * distance adds up the segments on one floor. A floor the building lacks answers error 404.
	 */
	public static NetworkTask fetchRoute(String build, AbstractPOI start, AbstractPOI end,
			OnNetworkTaskPrepareListener prepare, OnNetworkTaskCompleteListener complete) {
		prepare.onNetworkTaskPrepare();
		complete.onNetworkTaskComplete(GSON.toJson(route(load(build), start, end)));
		return new NetworkTask();
	}

	private static Answer route(Data data, AbstractPOI start, AbstractPOI end) {
		String from = start.getFloor();
		String to = end.getFloor();
		if (!data.floors.contains(from) || !data.floors.contains(to)) {
			return error("no such floor: " + from + " or " + to);
		}
		List<NavigatePoint> steps = new ArrayList<NavigatePoint>();
		steps.add(new NavigatePoint(start.getX(), start.getY(), from, "起点"));
		if (!from.equals(to)) {
			Poi up = null;
			Poi down = null;
			double best = Double.MAX_VALUE;
			for (Poi a : data.pois()) {
				for (Poi b : data.pois()) {
					if (a.floor.equals(from) && b.floor.equals(to) && a.name.equals(b.name)
							&& LIFTS.contains(a.name)) {
						double d = Math.hypot(a.x - start.getX(), a.y - start.getY())
								+ Math.hypot(end.getX() - b.x, end.getY() - b.y);
						if (d < best) {
							best = d;
							up = a;
							down = b;
						}
					}
				}
			}
			if (up == null) {
				return error("no lift from " + from + " to " + to);
			}
			steps.add(new NavigatePoint(up.x, up.y, from, "乘" + up.name + "到" + to));
			steps.add(new NavigatePoint(down.x, down.y, to, "到达" + to));
		}
		steps.add(new NavigatePoint(end.getX(), end.getY(), to, "终点"));
		Answer answer = new Answer();
		answer.points = steps;
		answer.distance = 0f;
		for (int i = 1; i < steps.size(); i++) {
			NavigatePoint a = steps.get(i - 1);
			NavigatePoint b = steps.get(i);
			if (a.getFloor().equals(b.getFloor())) {
				answer.distance += (float) Math.hypot(b.getX() - a.getX(), b.getY() - a.getY());
			}
		}
		return answer;
	}

	private static Answer error(String message) {
		Answer answer = new Answer();
		answer.error_code = 404;
		answer.error_msg = message;
		return answer;
	}

	private static Data load(String build) {
		InputStream in = NetworkService.class.getResourceAsStream("/rtmap/" + build + ".json");
		if (in == null) {
			return new Data();
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, Data.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The data file: the floors, top first, and the POIs as rows of "columns". */
	private static class Data {
		List<String> floors = new ArrayList<String>();
		List<Object[]> pois = new ArrayList<Object[]>();

		List<Poi> pois() {
			List<Poi> list = new ArrayList<Poi>();
			pois.forEach(row -> list.add(new Poi(row)));
			return list;
		}
	}

	/** A POI of a search answer; cat is its category id. */
	private static class Poi {
		final int id;
		final String name;
		final int cat;
		final String floor;
		final float x;
		final float y;

		Poi(Object[] row) {
			id = ((Number) row[0]).intValue();
			name = (String) row[1];
			cat = ((Number) row[2]).intValue();
			floor = (String) row[3];
			x = ((Number) row[4]).floatValue();
			y = ((Number) row[5]).floatValue();
		}
	}

	/** An answer: error_code 0 with POIs or a route, or 404 with error_msg. */
	private static class Answer {
		int error_code;
		String error_msg;
		List<Poi> pois;
		Float distance;
		List<NavigatePoint> points;
	}
}
