package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a coupon gives.
 *
 */
public class CouponInfo implements Serializable {

	private static final long serialVersionUID = 3017375220482498139L;

	@SerializedName("Title")
	private String title;

	@SerializedName("Content")
	private String content;	// what the coupon is worth

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
