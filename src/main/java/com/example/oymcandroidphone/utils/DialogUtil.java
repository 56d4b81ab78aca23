/*
 * Builds a ProgressDialog with the given message; the caller must show and dismiss it, because
 * nothing here calls show().
 */
package com.example.oymcandroidphone.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框工具
 *
 */
public class DialogUtil {

	/**
	 * 获取带提示信息的进度对话框
	 * @param context
	 * @param msg
	 * @return
	 */
	public static ProgressDialog getProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		return dialog;
	}
}
