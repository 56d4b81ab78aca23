package com.example.oymcandroidphone.entity.myaccount;

import com.neweggcn.lib.json.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提交商品兑换实体类
 *
 */
public class ExchangeCodeResult implements Serializable {
	
	private static final long serialVersionUID = 6412065337852144244L;

	/**
	 * The JSON keys "ExchangeCode" and "MerInfo" fill these fields; keep them unchanged.
	 */
	@SerializedName("ExchangeCode")
	private ExchangeCodeInfo exchangeCodeInfo;	// 礼品兑换码信息
	
	/**
	 * Same type as the entries of PointResult's "Mers" list.
	 */
	@SerializedName("MerInfo")
	private PointProductInfo pointProductInfo;	// 商品信息

	/**
	 * @return the exchangeCodeInfo
	 */
	public ExchangeCodeInfo getExchangeCodeInfo() {
		return exchangeCodeInfo;
	}

	/**
	 * @param exchangeCodeInfo the exchangeCodeInfo to set
	 */
	public void setExchangeCodeInfo(ExchangeCodeInfo exchangeCodeInfo) {
		this.exchangeCodeInfo = exchangeCodeInfo;
	}

	/**
	 * @return the pointProductInfo
	 */
	public PointProductInfo getPointProductInfo() {
		return pointProductInfo;
	}

	/**
	 * @param pointProductInfo the pointProductInfo to set
	 */
	public void setPointProductInfo(PointProductInfo pointProductInfo) {
		this.pointProductInfo = pointProductInfo;
	}
	
	
}
