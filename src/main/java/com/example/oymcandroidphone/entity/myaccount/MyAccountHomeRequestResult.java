package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the shop service for the user centre: the member and the points.
 *
 */
public class MyAccountHomeRequestResult implements Serializable {

	private static final long serialVersionUID = -3196725921109904760L;

	@SerializedName("Code")
	private int code;	// error code, 0 when the call succeeded

	@SerializedName("Discription")
	private String description;	// error description (the service spells the key so)

	@SerializedName("Result")
	private User result;	// the member

	@SerializedName("Points")
	private int points;	// the member's points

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

	/**
	 * @return the points
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * @param points the points to set
	 */
	public void setPoints(int points) {
		this.points = points;
	}
}
