package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product that points buy.
 *
 */
public class PointProductInfo implements Serializable {

	private static final long serialVersionUID = 3889521338961411446L;

	@SerializedName("MerID")
	private int merID;	// the merid pointsExchange posts

	@SerializedName("MerName")
	private String merName;

	@SerializedName("Points")
	private int points;	// points the product costs

	/**
	 * @return the merID
	 */
	public int getMerID() {
		return merID;
	}

	/**
	 * @param merID the merID to set
	 */
	public void setMerID(int merID) {
		this.merID = merID;
	}

	/**
	 * @return the merName
	 */
	public String getMerName() {
		return merName;
	}

	/**
	 * @param merName the merName to set
	 */
	public void setMerName(String merName) {
		this.merName = merName;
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
