package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * An exchange code that a product bought with points gave.
 *
 */
public class ExchangeCodeInfo implements Serializable {

	private static final long serialVersionUID = 9077926645179537627L;

	@SerializedName("Code")
	private String code;	// the code shown at the shop

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
}
