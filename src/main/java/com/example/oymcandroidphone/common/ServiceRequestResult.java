package com.example.oymcandroidphone.common;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain reply of the shop service: its Result is a short text, such as "1" for a done sign-in, a check code or an exchange code.
 *
 */
public class ServiceRequestResult implements Serializable {

	private static final long serialVersionUID = 6733131366023003391L;

	@SerializedName("Code")
	private int code;	// error code, 0 when the call succeeded

	@SerializedName("Discription")
	private String description;	// error description (the service spells the key so)

	@SerializedName("Result")
	private String result;	// data of a normal reply (Gson takes 1 or "1" alike)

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
	public String getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}
}
