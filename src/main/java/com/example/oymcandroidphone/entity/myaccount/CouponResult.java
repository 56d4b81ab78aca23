package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券实体类
 *
 */
public class CouponResult implements Serializable {

	/**
	 * Changing this breaks deserializing instances serialized with the current value.
	 */
	private static final long serialVersionUID = 5739237094861274519L;

	/**
	 * The JSON keys must match the server exactly, spellings like "UseStatue" and "UseData"
	 * included; the Java field names can change freely.
	 */
	@SerializedName("ShopName")
	private String shopName;		// 店铺名
	
	/**
	 * A primitive int, so it stays 0 when the key is absent and cannot be null.
	 */
	@SerializedName("UseStatue")
	private int useStatue;			// 是否使用
	
	@SerializedName("UseData")
	private String usedata;			// 使用日期
	
	/**
	 * The JSON key "Coupon" fills couponInfo; the nested object is parsed as CouponInfo.
	 */
	@SerializedName("Coupon")
	private CouponInfo couponInfo;	// 优惠券信息
	
	/**
	 * Dates are kept as raw strings; nothing in this class parses or checks them.
	 */
	@SerializedName("CouponStartTime")
	private String couponStartTime;	// 优惠券开始日期
	
	@SerializedName("CouponEndTime")
	private String couponEndTime;	// 优惠券过期日期
	
	@SerializedName("Space")
	private String space;			// 优惠券空间构成字符串
	
	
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
	/**
	 * @return the useStatue
	 */
	public int getUseStatue() {
		return useStatue;
	}
	/**
	 * @param useStatue the useStatue to set
	 */
	public void setUseStatue(int useStatue) {
		this.useStatue = useStatue;
	}
	/**
	 * @return the usedata
	 */
	public String getUsedata() {
		return usedata;
	}
	/**
	 * @param usedata the usedata to set
	 */
	public void setUsedata(String usedata) {
		this.usedata = usedata;
	}
	/**
	 * @return the couponInfo
	 */
	public CouponInfo getCouponInfo() {
		return couponInfo;
	}
	/**
	 * @param couponInfo the couponInfo to set
	 */
	public void setCouponInfo(CouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}
	/**
	 * @return the couponStartTime
	 */
	public String getCouponStartTime() {
		return couponStartTime;
	}
	/**
	 * @param couponStartTime the couponStartTime to set
	 */
	public void setCouponStartTime(String couponStartTime) {
		this.couponStartTime = couponStartTime;
	}
	/**
	 * @return the couponEndTime
	 */
	public String getCouponEndTime() {
		return couponEndTime;
	}
	/**
	 * @param couponEndTime the couponEndTime to set
	 */
	public void setCouponEndTime(String couponEndTime) {
		this.couponEndTime = couponEndTime;
	}
	/**
	 * @return the space
	 */
	public String getSpace() {
		return space;
	}
	/**
	 * @param space the space to set
	 */
	public void setSpace(String space) {
		this.space = space;
	}
	
	
}
