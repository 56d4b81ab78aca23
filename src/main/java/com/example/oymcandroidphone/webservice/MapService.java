/*
 * Loads keyword data by reading the /Tsys/GetTsys endpoint, which takes no parameters, and parsing
 * the JSON reply into a KeywordReturn with Gson.
 */
package com.example.oymcandroidphone.webservice;

import android.net.Uri;

import com.example.oymcandroidphone.entity.map.KeywordReturn;
import com.neweggcn.lib.json.Gson;

import java.io.IOException;
import java.net.MalformedURLException;

public class MapService extends BaseService {
	public KeywordReturn getKeywords() throws MalformedURLException,
			IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tsys/GetTsys");
		String serviceUrl = uri.build().toString();

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, KeywordReturn.class);
	}
}
