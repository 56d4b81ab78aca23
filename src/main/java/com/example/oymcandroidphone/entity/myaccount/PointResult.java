package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 网站积分数据实体类
 *
 */
public class PointResult implements Serializable {

	private static final long serialVersionUID = -3948409791779522780L;

	/**
	 * Primitive, so it defaults to 0 when "Points" is missing.
	 */
	@SerializedName("Points")
	private int points;		// 用户点数
	
	/**
	 * No initializer, so it is null until set or filled from "Mers".
	 */
	@SerializedName("Mers")
	private List<PointProductInfo> pointProducts;	// 可兑换商品列表信息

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

	/**
	 * @return the pointProducts
	 */
	public List<PointProductInfo> getPointProducts() {
		return pointProducts;
	}

	/**
	 * @param pointProducts the pointProducts to set
	 */
	public void setPointProducts(List<PointProductInfo> pointProducts) {
		this.pointProducts = pointProducts;
	}

	@Override
	public String toString() {
		return "PointResult [points=" + points + ", pointProducts="
				+ pointProducts + "]";
	}
	
	
	
}
