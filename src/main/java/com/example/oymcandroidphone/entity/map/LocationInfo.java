package com.example.oymcandroidphone.entity.map;

import java.io.Serializable;

/**
 * 商店位置实体类
 * 
 * A shop's place on the indoor map, passed to MapActivity as the SHOP_LOCATION extra.
 */
public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 2816245306458151923L;

	private int floorId;		// 楼层
	
	/**
	 * Map coordinates; y is negative on the map, as in MapActivity's floor centres.
	 */
	private Double x;
	
	private Double y;
	
	private String shopName;	// 店铺名

	/**
	 * @return the floorId
	 */
	public int getFloorId() {
		return floorId;
	}

	/**
	 * @param floorId the floorId to set
	 */
	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}

	/**
	 * @return the x
	 */
	public Double getX() {
		return x;
	}

	/**
	 * @param x the x to set
	 */
	public void setX(Double x) {
		this.x = x;
	}

	/**
	 * @return the y
	 */
	public Double getY() {
		return y;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(Double y) {
		this.y = y;
	}

	/**
	 * @return the shopName
	 */
	public String getShopName() {
		return shopName;
	}

	/**
	 * @param shopName the shopName to set
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
}
