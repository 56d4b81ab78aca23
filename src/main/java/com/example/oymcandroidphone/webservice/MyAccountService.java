/*
 * Wraps the account endpoints of the REST host: check codes, registration, login, password and
 * profile updates, sign-in, account summary, paged points, exchange codes, coupons and points
 * exchange. Lookups go through read with their parameters appended to the URL, while changes go
 * through create with a body of key=value pairs joined by & and true as the third argument. Each
 * reply is parsed with a fresh Gson into the matching result type. The class keeps no state, so
 * calls need no set order.
 */
package com.example.oymcandroidphone.webservice;

import android.net.Uri;

import com.example.oymcandroidphone.common.ServiceRequestResult;
import com.example.oymcandroidphone.entity.myaccount.CouponListRequestResult;
import com.example.oymcandroidphone.entity.myaccount.ExchangeCodeRequestResult;
import com.example.oymcandroidphone.entity.myaccount.MyAccountHomeRequestResult;
import com.example.oymcandroidphone.entity.myaccount.MyAccountRequestResult;
import com.example.oymcandroidphone.entity.myaccount.PointRequestResult;
import com.neweggcn.lib.json.Gson;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

public class MyAccountService extends BaseService {



	public MyAccountService() {

	}

	public ServiceRequestResult getValidateCode(String phone)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/FindCheckCode/");
		// The path keeps its trailing slash, so the URL ends in FindCheckCode/?phone= followed by
		// the phone as given.
		String serviceUrl = uri.build().toString() + "?phone=" + phone;

		String jsonString = read(serviceUrl);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ServiceRequestResult.class);
	}

	public MyAccountRequestResult register(String phoneNum, String password)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/Register");
		// Only the password is URL-encoded, so an & or = in it cannot split the body; the phone
		// number goes in unchanged.
		password = URLEncoder.encode(password, "utf-8");
		String serviceUrl = uri.build().toString();
		String postData = "usercode=" + phoneNum + "&password=" + password;

		String jsonString = create(serviceUrl, postData, true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, MyAccountRequestResult.class);
	}

	public MyAccountRequestResult login(String userphone, String password)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/Login");
		password = URLEncoder.encode(password, "utf-8");
		String serviceUrl = uri.build().toString();
		String postData = "usercode=" + userphone + "&password=" + password;

		String jsonString = create(serviceUrl, postData, true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, MyAccountRequestResult.class);
	}

	/**
	 * Posts to the same UpdateUser path as updateUser, but builds the body itself from usercode
	 * and the encoded password.
	 */
	public MyAccountRequestResult updateUserPassword(String phoneNum,
			String password) throws MalformedURLException, IOException,
			ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/UpdateUser");
		password = URLEncoder.encode(password, "utf-8");
		String serviceUrl = uri.build().toString();
		String postData = "usercode=" + phoneNum + "&password=" + password;

		String jsonString = create(serviceUrl, postData, true);
		Gson gson = new Gson();
		return gson.fromJson(jsonString, MyAccountRequestResult.class);
	}

	/**
	 * The caller supplies the whole body, which is sent unchanged, so encoding its values is left
	 * to the caller.
	 */
	public MyAccountRequestResult updateUser(String postdata)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/UpdateUser");
		String serviceUrl = uri.build().toString();

		String jsonString = create(serviceUrl, postdata, true);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, MyAccountRequestResult.class);
	}
	
	public ServiceRequestResult sign(int id)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tsignin/UserSignIn");

		String serviceUrl = uri.build().toString();

		// The body key is lower-case userid, unlike the userID query key used by
		// getMyAccountDetails.
		String postData = "userid=" + id;
		
		String jsonString =   create(serviceUrl,postData, true);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, ServiceRequestResult.class);
	}
	

	// 用户中心首页
	public MyAccountHomeRequestResult getMyAccountDetails(int userID)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/GetMyInfo");

		// The query key here is userID with a capital ID, while the paged lookups below use
		// userid.
		String serviceUrl = uri.build().toString() + "?userID=" + userID;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, MyAccountHomeRequestResult.class);
	}

	// 积分记录
	public PointRequestResult getPoints(int userid, int page, int pageSize)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/GetPointsByUserid");

		// Paging values are passed through unchecked; for example userid 7, page 2 and pageSize 10
		// give ?userid=7&page=2&pageSize=10 on the GetPointsByUserid path.
		String serviceUrl = uri.build().toString() + "?userid=" + userid
				+ "&page=" + page + "&pageSize=" + pageSize;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, PointRequestResult.class);

	}

	// 兑换码
	public ExchangeCodeRequestResult getExchangeCodes(int userid, int page,
			int pageSize) throws MalformedURLException, IOException,
			ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/GetMerByUserid");

		// Same paging query as getPoints, sent to GetMerByUserid.
		String serviceUrl = uri.build().toString() + "?userid=" + userid
				+ "&page=" + page + "&pageSize=" + pageSize;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, ExchangeCodeRequestResult.class);

	}

	public CouponListRequestResult getCoupons(int userid, int page, int pageSize)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/GetCouponByUserid");

		// Same paging query again, sent to GetCouponByUserid.
		String serviceUrl = uri.build().toString() + "?userid=" + userid
				+ "&page=" + page + "&pageSize=" + pageSize;

		String jsonString = read(serviceUrl);

		Gson gson = new Gson();
		return gson.fromJson(jsonString, CouponListRequestResult.class);

	}
	
	
	public ServiceRequestResult pointsExchange(int userid, int merid, int points)
			throws MalformedURLException, IOException, ServiceException {
		Uri.Builder uri = Uri.parse(RESTFUL_SERVICE_HOST_WWW).buildUpon();
		uri.path("/Tuser/PointExChange");

		String serviceUrl = uri.build().toString();

		// Posts userid, merid and points as a form body; none of them is checked here before
		// sending.
		String postData ="userid=" + userid + "&merid=" + merid
				+ "&points="+points;
		
		String jsonString =   create(serviceUrl,postData, true);

		
		Gson gson = new Gson();
		return gson.fromJson(jsonString, ServiceRequestResult.class);
	}

	
}
