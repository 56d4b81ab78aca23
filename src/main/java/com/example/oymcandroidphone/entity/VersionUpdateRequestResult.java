package com.example.oymcandroidphone.entity;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * The newest version of the app that the shop service offers.
 *
 */
public class VersionUpdateRequestResult implements Serializable {

	private static final long serialVersionUID = 1739443552384596695L;

	@SerializedName("VersionCode")
	private int versionCode;	// version code of the newest apk

	@SerializedName("SaveFileName")
	private String saveFileName;	// file name to save the apk as

	@SerializedName("ApkUrl")
	private String apkUrl;	// where to download the apk

	/**
	 * @return the versionCode
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * @param versionCode the versionCode to set
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * @return the saveFileName
	 */
	public String getSaveFileName() {
		return saveFileName;
	}

	/**
	 * @param saveFileName the saveFileName to set
	 */
	public void setSaveFileName(String saveFileName) {
		this.saveFileName = saveFileName;
	}

	/**
	 * @return the apkUrl
	 */
	public String getApkUrl() {
		return apkUrl;
	}

	/**
	 * @param apkUrl the apkUrl to set
	 */
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
}
