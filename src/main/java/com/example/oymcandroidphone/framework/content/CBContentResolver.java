/*
 * Runs a blocking query on a new background thread and hands its result to the main thread. A
 * subclass supplies query() and onLoaded(). A StateObserver bound through setObserver() sees
 * loading, loaded and error only if setVisible(true) was called before startQuery().
 */
package com.example.oymcandroidphone.framework.content;

import android.os.Handler;
import android.os.Looper;

import com.example.oymcandroidphone.entity.BizException;
import com.example.oymcandroidphone.webservice.ServiceException;

import java.io.IOException;

/**
 * 异步加载内容<br>
 * query()在后台线程执行，onLoaded()在UI线程执行
 *
 * @param <T>
 */
public abstract class CBContentResolver<T> {

	/**
	 * Bound to the main looper, so every posted runnable runs on the UI thread, whichever thread
	 * built the resolver.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private StateObserver mObserver;
	private boolean mVisible;

	/**
	 * Blocking query, run off the UI thread by startQuery().
	 */
	public abstract T query() throws IOException, ServiceException, BizException;

	/**
	 * Runs on the UI thread with the query's result.
	 */
	public abstract void onLoaded(T result);

	/**
	 * 是否由观察者显示加载状态
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	/**
	 * Package-private: ContentStateObserver.setResolver() registers itself through this.
	 */
	void setObserver(StateObserver observer) {
		mObserver = observer;
	}

	/**
	 * 开始加载：在后台线程执行query()，结果交给UI线程
	 */
	public void startQuery() {
		// Read once per call, so changing visibility or the observer during a load does not change
		// who hears its end.
		final StateObserver observer = mVisible ? mObserver : null;
		if (observer != null) {
			observer.onLoading();
		}
		new Thread() {
			@Override
			public void run() {
				try {
					final T result = query();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (observer != null) {
								observer.onLoaded();
							}
							onLoaded(result);
						}
					});
				} catch (Exception e) {
					// On any failure onLoaded() never runs; only an observer captured above hears
					// onError().
					e.printStackTrace();
					if (observer != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								observer.onError();
							}
						});
					}
				}
			}
		}.start();
	}
}
