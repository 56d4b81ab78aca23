package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shop service with one page of coupons.
 *
 */
public class CouponListRequestResult implements Serializable {

	private static final long serialVersionUID = -3692030070762553288L;

	@SerializedName("Code")
	private int code;	// error code, 0 when the call succeeded

	@SerializedName("Discription")
	private String description;	// error description (the service spells the key so)

	@SerializedName("Result")
	private List<CouponResult> result;	// the coupons of the page

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the result
	 */
	public List<CouponResult> getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(List<CouponResult> result) {
		this.result = result;
	}
}
