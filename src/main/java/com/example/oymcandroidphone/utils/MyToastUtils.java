/*
 * Shows msg on the given context as a short-duration Toast.
 */
package com.example.oymcandroidphone.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具
 *
 */
public class MyToastUtils {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
