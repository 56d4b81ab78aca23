/*
 * Reports a loading, loaded or failed state; calls may arrive from the loading thread or the UI
 * thread.
 */
package com.example.oymcandroidphone.framework.content;

/**
 * 状态监听对象<br>
 * 此监听器应设计为单次有效<br>
 * 另外此监听器在表现上需要为线程安全（加载数据线程与UI线程触发监听）
 * 
 *
 */
public interface StateObserver {

	public void onLoaded();
	
	/**
	 * 可做进度条显示
	 */
	public void onLoading();

	/**
	 * 加载失败，可做错误提示
	 */
	public void onError();
}
