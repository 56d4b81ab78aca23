package com.example.oymcandroidphone.common;

/**
 *  数据加载 监听  （分页加载）
 *
 */
public interface OnRefreshListener {	
	/**
	 * 数据加载 
	 */
	public void onLoadMoring();
}
