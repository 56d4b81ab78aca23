/*
 * Asks the server whether a user has signed in and turns the result field of its JSON reply into a
 * Boolean.
 */
package com.example.oymcandroidphone.webservice;

import android.net.Uri;

import com.example.oymcandroidphone.common.ServiceRequestResult;
import com.neweggcn.lib.json.Gson;

import java.io.IOException;
import java.net.MalformedURLException;

public class HomeService extends BaseService {
	public Boolean getIsSignIn(int userID)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tsignin/UserIfSignIn");
		String serviceUrl = uri.build().toString() + "?userID=" + userID;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		ServiceRequestResult result = gson.fromJson(jsonString,
				ServiceRequestResult.class);
		// Only a result whose text is "1" counts as signed in; any other value gives false.
		if ("1".equals(result.getResult().toString())) {
			return true;
		}else{
			return false;
		}
	}
}
