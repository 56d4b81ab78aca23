package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the shop service with a member.
 *
 */
public class MyAccountRequestResult implements Serializable {

	private static final long serialVersionUID = -6921692654056874783L;

	@SerializedName("Code")
	private int code;	// error code, 0 when the call succeeded

	@SerializedName("Discription")
	private String description;	// error description (the service spells the key so)

	@SerializedName("Result")
	private User result;	// the member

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
	public User getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(User result) {
		this.result = result;
	}
}
