/*
 * Shows the points of interest of one category in the current building. initData builds a content
 * resolver whose query searches the network for the building in MapData.buildId and the cateId
 * extra, plus a ContentStateObserver that switches the screen among content, loading and error
 * views. The query blocks on a latch until the network callback has run, so the poi field is
 * filled before it is returned. onLoaded then shows the result layout for a list or an
 * empty-result text for null.
 */
package com.example.oymcandroidphone.map;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.base.BaseActivity;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.entity.BizException;
import com.example.oymcandroidphone.framework.content.CBContentResolver;
import com.example.oymcandroidphone.framework.content.ContentStateObserver;
import com.example.oymcandroidphone.webservice.ServiceException;
import com.rtm.frm.data.POI;
import com.rtm.frm.model.POIModel;
import com.rtm.frm.network.NetworkService;
import com.rtm.frm.network.NetworkTask;
import com.rtm.frm.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 品类搜索结果
 *
 */
public class CateSearchResultActivity extends BaseActivity{

	private CBContentResolver<ArrayList<POI>> mResolver;
	private LinearLayout contentLayout;
	private TextView emptyTextView;
	/**
	 * Set by the network callback only when the reply parses to at least one POI; otherwise it
	 * stays null, which onLoaded treats as no result.
	 */
	private ArrayList<POI> poi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		putContentView(R.layout.map_cate_search_result, R.string.map_cate_search_result_title);
		initView();
		initData();
		showBackButton(this);
	}
	private void initView() {
		emptyTextView = (TextView) findViewById(R.id.map_cate_search_result_empty_text);
		contentLayout = (LinearLayout) findViewById(R.id.map_cate_search_result_layout);		
	}
	private void initData() {
		mResolver = new CBContentResolver<ArrayList<POI>>() {
			@Override
			public ArrayList<POI> query() throws IOException, ServiceException, BizException {
				try {
					// Pauses 3000 ms before searching; an interruption is only printed and the
					// search still runs.
					Thread.sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// getInt gives 0 when the cateId key is absent; the id is sent as a string, for
				// example 7 becomes "7".
				int cateId = CateSearchResultActivity.this.getIntent().getExtras().getInt("cateId");
				String bid = MapData.buildId;
				String cid = cateId + "";
				// The answer comes to the listener; the query waits for it, and a reply that cannot
				// be read fails the query so that the error view shows.
				final CountDownLatch answered = new CountDownLatch(1);
				final Exception[] failure = new Exception[1];
				NetworkService.searchCatalogAndFloor(bid, null, null, cid,
						new NetworkTask.OnNetworkTaskPrepareListener() {
							@Override
							public void onNetworkTaskPrepare() {
								}
						}, new NetworkTask.OnNetworkTaskCompleteListener() {
							@Override
							public void onNetworkTaskComplete(String data) {
								// An empty reply leaves poi null, so the query returns null and
								// the empty text shows.
								if (!Utils.isEmpty(data)) {
									try {
										POIModel model = new POIModel(data);
										
										if (model.getPOIs().size() != 0) {
											poi = model.getPOIs();
										}
									} catch (Exception e) {
										failure[0] = e;
										}
								}
								// Counted down on each path through the callback, including a
								// parse failure, so the await below returns once the callback has
								// run.
								answered.countDown();
							}
						});
				try {
					// If this wait is interrupted the query goes on at once, possibly before poi
					// is set.
					answered.await();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (failure[0] != null) {
					// The parse failure is wrapped in IOException, which query declares, so the
					// observer can show the error view.
					throw new IOException(failure[0]);
				}
				return poi;
			}
			@Override
			public void onLoaded(ArrayList<POI> result) {
				if(result != null){
					contentLayout.setVisibility(View.VISIBLE);
				}else{
					emptyTextView.setText("暂无搜索结果");
					emptyTextView.setVisibility(View.VISIBLE);
				}
			}
		};
		ContentStateObserver observer = new ContentStateObserver();
		// The observer finds its content, loading and error views by these ids inside the
		// activity's content root.
		observer.setView(getWindow().getDecorView().findViewById(android.R.id.content), R.id.contentLayout, R.id.loading, R.id.error);
		observer.setResolver(mResolver);
		mResolver.setVisible(true);
		mResolver.startQuery();
	}

}
