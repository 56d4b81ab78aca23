/*
 * Fetches banner and app-version data from the main REST host. Each method builds a URL from
 * RESTFUL_SERVICE_HOST_WWW plus a fixed path, reads the response text through the inherited read
 * helpers, and parses it with Gson into a result object. Methods share no state, and each call
 * makes its own Gson.
 */
package com.example.oymcandroidphone.webservice;

import android.net.Uri;

import com.example.oymcandroidphone.common.BannerRequestResult;
import com.example.oymcandroidphone.entity.VersionUpdateRequestResult;
import com.neweggcn.lib.json.Gson;

import java.io.IOException;
import java.net.MalformedURLException;

public class CommonService extends BaseService {
	public BannerRequestResult getBanners(String memo)
			throws MalformedURLException, IOException, ServiceException {
		// The memo value is appended as is, without encoding, so it must already be URL-safe.
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tadv/GetAdvByMemo");
		String serviceUrl = uri.build().toString() + "?memo=" + memo;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, BannerRequestResult.class);
	}

	/**
	 * Sends the same request as getBanners but maps the JSON onto a CommonService instance.
	 */
	public CommonService getBanners2(String memo)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tadv/GetAdvByMemo");
		String serviceUrl = uri.build().toString() + "?memo=" + memo;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, CommonService.class);
	}
	
	
	public VersionUpdateRequestResult getVersion()
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tsys/GetAppVersion");
		String serviceUrl = uri.build().toString() ;

		// Uses readWithTimeOut instead of read, and the query carries no parameters.
		String jsonString = readWithTimeOut(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, VersionUpdateRequestResult.class);
	}
}
