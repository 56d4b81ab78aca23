/*
 * Switches between a content, a loading and an error view as a CBContentResolver reports its
 * state. setView() must run before any callback, because show() touches all three views.
 * setResolver() registers this observer on the resolver.
 */
package com.example.oymcandroidphone.framework.content;

import android.view.View;

/**
 * 内容状态观察者<br>
 * 按加载状态切换内容、加载中、错误三个视图
 *
 */
public class ContentStateObserver implements StateObserver {

	private View mContentView;
	private View mLoadingView;
	private View mErrorView;

	/**
	 * @param root view holding the three state views
	 * @param contentId
	 * @param loadingId
	 * @param errorId
	 */
	public void setView(View root, int contentId, int loadingId, int errorId) {
		// findViewById gives null for an id absent under root, and show() would then throw.
		mContentView = root.findViewById(contentId);
		mLoadingView = root.findViewById(loadingId);
		mErrorView = root.findViewById(errorId);
	}

	/**
	 * 与Resolver绑定
	 * @param resolver
	 */
	public void setResolver(CBContentResolver<?> resolver) {
		resolver.setObserver(this);
	}

	@Override
	public void onLoading() {
		show(mLoadingView);
	}

	@Override
	public void onLoaded() {
		show(mContentView);
	}

	@Override
	public void onError() {
		show(mErrorView);
	}

	private void show(View shown) {
		// Exactly one view ends VISIBLE and the other two GONE; for example, onError() hides both
		// content and loading.
		mContentView.setVisibility(shown == mContentView ? View.VISIBLE : View.GONE);
		mLoadingView.setVisibility(shown == mLoadingView ? View.VISIBLE : View.GONE);
		mErrorView.setVisibility(shown == mErrorView ? View.VISIBLE : View.GONE);
	}
}
