/*
 * Stores the version code, save file name and apk URL in the private "version" preferences file,
 * and reads them back one key per getter; each getter returns its default until
 * saveVersionInfoToLocalStore has run.
 */
package com.example.oymcandroidphone.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户版本检查
 *
 */
public class VersionManager {
	/**
	 * 将版本的相关信息存入SharedPreferences中;
	 * @param context
	 * @param versionCode
	 * @param saveFileName
	 * @param apkUrl
	 */
	public static void saveVersionInfoToLocalStore(Context context, int versionCode, String saveFileName, String apkUrl) {
		SharedPreferences preferences = context.getSharedPreferences("version", Context.MODE_PRIVATE);
		// Each key is written by its own edit and synchronous commit, so the three values are
		// stored one after another rather than together.
		preferences.edit().putInt("version_code", versionCode).commit();
		preferences.edit().putString("save_file_name", saveFileName).commit();
		preferences.edit().putString("apk_url", apkUrl).commit();
	}

	/**
	 * 获取服务器中最新的VersionCode;
	 * @param mContext
	 * @return
	 */
	public static int getRemoteVersionCode(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("version", Context.MODE_PRIVATE);
		// -1 means no version code has been saved yet.
		return preferences.getInt("version_code", -1);
	}
	
	/**
	 * 获取SaveFileName的内容;
	 * @param mContext
	 * @return
	 */
	public static String getSaveFileName(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("version", Context.MODE_PRIVATE);
		return preferences.getString("save_file_name", null);		
	}

	/**
	 * 获取ApkUrl的内容;
	 * @param mContext
	 * @return
	 */
	public static String getApkUrl(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("version", Context.MODE_PRIVATE);
		return preferences.getString("apk_url", null);		
	}
}
