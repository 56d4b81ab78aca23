package com.example.oymcandroidphone.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转工具
 *
 */
public class IntentUtils {

	/**
	 * 跳转到下一个界面
	 * @param activity
	 * @param cls
	 */
	public static void redirectToNextActivity(Activity activity, Class<?> cls) {
		redirectToNextActivity(activity, cls, null);
	}

	/**
	 * 跳转到下一个界面，bundle作为extras传入
	 * @param activity
	 * @param cls
	 * @param bundle
	 */
	public static void redirectToNextActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}
}
