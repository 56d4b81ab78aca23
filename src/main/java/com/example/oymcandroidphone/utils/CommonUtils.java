package com.example.oymcandroidphone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 通用工具
 *
 */
public class CommonUtils {

	/**
	 * 网络是否可用
	 * @param context
	 * @return true when the active network is connected
	 */
	public static boolean isnetWorkAvilable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
