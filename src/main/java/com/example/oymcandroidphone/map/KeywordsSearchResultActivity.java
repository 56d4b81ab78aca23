/*
 * Shows the results of a keyword search for the building in MapData.buildId, grouped by floor.
 * onCreate creates the handler before initData, which reads the term from the intent and calls
 * NetworkService.searchKeyword. The completion listener parses the reply with POIModel, groups the
 * POIs into poisMap and floorAddStr, and then posts updateUIMessage. The handler builds a row for
 * the current floor and one row per floor that has results. Every row opens MapActivity with the
 * full POI list and the floor name to show.
 */
package com.example.oymcandroidphone.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.base.BaseActivity;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.utils.CommonUtils;
import com.example.oymcandroidphone.utils.MapUtils;
import com.rtm.frm.data.POI;
import com.rtm.frm.model.POIModel;
import com.rtm.frm.network.NetworkService;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskCompleteListener;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskPrepareListener;
import com.rtm.frm.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关键字搜索结果界面
 * 
 * 
 */
public class KeywordsSearchResultActivity extends BaseActivity {
	/**
	 * Intent extra key holding the search term.
	 */
	public static final String MAP_KEYWORD="keword";
	private LinearLayout contentLayout;// 搜索内容视图
	private TextView emptyTextView;// 搜索无结果视图
	private LinearLayout loadingLayout;// 搜索loading视图

	private LinearLayout currentFloorLayout;// 当前楼层视图
	private LinearLayout allFloorLayout;// 所有楼层视图
	private LayoutInflater mLayoutInflater;
	private String keyword;// 搜索关键字
	/**
	 * The only message code the handler acts on.
	 */
	private static final int updateUIMessage = 0;

	/**
	 * floorStr is the floor of the group being filled, and its starting "" makes the first POI
	 * always open a group. floorAddStr collects names as "F1,F2," with a comma after each, so the
	 * handler can match a whole name with contains(name + ",").
	 */
	private String floorStr = "";// 搜索结果楼层
	private String floorAddStr = "";// 搜索结果楼层拼接

	/**
	 * The list for the current floor group. Each new floor gets its own list, which is also stored
	 * in poisMap.
	 */
	private ArrayList<POI> prePois;
	private ArrayList<POI> mPois;
	private String keyStr;
	private Handler myHandler;
	private Map<String, ArrayList<POI>> poisMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		putContentView(R.layout.map_keywords_search_result,
				R.string.map_kewords_search_result_title);
		// 初始化消息机制
		initHandler();
		initView();
		initData();
		showBackButton(this);

	}

	private void initView() {
		// 初始化搜索视图部分
		emptyTextView = (TextView) findViewById(R.id.map_keywords_search_result_empty_text);
		contentLayout = (LinearLayout) findViewById(R.id.map_keywords_search_result_layout);
		currentFloorLayout = (LinearLayout) findViewById(R.id.map_keywords_search_result_currentfloor_layout);
		allFloorLayout = (LinearLayout) findViewById(R.id.map_keywords_search_result_allfloor_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	}

	private void initData() {
		// 初始化地图数据
		Bundle data = this.getIntent().getExtras();
		keyword = data.getString(MAP_KEYWORD);

		// The building searched is the one currently held in the shared MapData.
		String buildid = MapData.buildId;// 建筑物ID

		// Offline, no request is made and the network error text replaces the loading view.
		if (!CommonUtils.isnetWorkAvilable(this)) {
			// 显示网络连接错误界面
			loadingLayout.setVisibility(View.GONE);
			emptyTextView.setText(R.string.network_error);
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			NetworkService.searchKeyword(buildid, keyword,
					new OnNetworkTaskPrepareListener() {

						@Override
						public void onNetworkTaskPrepare() {
						}
					}, new OnNetworkTaskCompleteListener() {

						@Override
						public void onNetworkTaskComplete(String content) {

							// An empty reply is shown as a timeout, not as "no results".
							if (Utils.isEmpty(content)) {
								loadingLayout.setVisibility(View.GONE);
								// 显示网络连接超时错误视图
								emptyTextView.setText(R.string.network_outtime);
								emptyTextView.setVisibility(View.VISIBLE);
							} else {
								try // POIModel类解析服务器返回的数据
								{
									POIModel mPOIModel = new POIModel(content);

									// With no POIs the empty message shows and the method returns
									// before grouping, so no message reaches the handler.
									if (mPOIModel.getPOIs().size() != 0) {

										loadingLayout.setVisibility(View.GONE);
										// 显示内容视图
										contentLayout
												.setVisibility(View.VISIBLE);

									} else {
										// 搜索无结果界面
										loadingLayout.setVisibility(View.GONE);
										emptyTextView
												.setText(R.string.map_kewords_search_no_data);
										emptyTextView
												.setVisibility(View.VISIBLE);
										return;
									}

									// 搜索结果按楼层分组
									mPois = mPOIModel.getPOIs();
									// 按楼层分组存储
									poisMap = new HashMap<String, ArrayList<POI>>();
									for (int i = 0; i < mPois.size(); i++) {

										// A new group starts each time a POI's floor differs from
										// the one before it. Floors F1, F1, F2 give F1 with two
										// POIs, F2 with one, and floorAddStr "F1,F2,".
										if (!floorStr.equals(mPois.get(i)
												.getFloor())) {
											// 存储楼层信息
											floorStr = mPois.get(i).getFloor();
											prePois = new ArrayList<POI>();
											poisMap.put(floorStr, prePois);
											floorAddStr += floorStr + ",";

										}
										prePois.add(mPois.get(i));
									}

									// 显示楼层中的数据
									Message msg = new Message();
									msg.what = updateUIMessage;
									// The result rows are built in the handler, not in this
									// listener.
									myHandler.sendMessage(msg);

								} catch (Exception e) {
									e.printStackTrace();
									// An answer that cannot be read or grouped shows the error
									// view's message instead of a loading or empty content view.
									loadingLayout.setVisibility(View.GONE);
									contentLayout.setVisibility(View.GONE);
									emptyTextView.setText(R.string.network_error);
									emptyTextView.setVisibility(View.VISIBLE);
								}
							}
						}

					});

		}
	}

	/**
	 * 初始化消息机制
	 */
	private void initHandler() {
		// The no-argument Handler uses the looper of the thread that creates it, here the one
		// running onCreate.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case updateUIMessage:
					// 添加数据部分
					currentFloorLayout.removeAllViews();
					// Keys are unique, so at most one key equals the current floor and yields a
					// current-floor row. keyStr keeps that key for the click listener.
					for (String key : poisMap.keySet()) {

						// MapData.floorId is turned into a string by MapUtils and must equal a
						// group key exactly.
						if ((MapUtils.parseFloorToString(MapData.floorId))
								.equals(key)) {
							keyStr = key;

							// 当前楼层部分
							View searchResultCurrentFloorView = mLayoutInflater
									.inflate(
											R.layout.map_keywords_search_result_currentfloor,
											null);
							TextView currentFloorTextView = (TextView) searchResultCurrentFloorView
									.findViewById(R.id.keywords_search_result_currentfloor_textview);
							TextView keywordTextView = (TextView) searchResultCurrentFloorView
									.findViewById(R.id.keywords_search_result_currentfloor_keyword);
							TextView allSearchResultNum = (TextView) searchResultCurrentFloorView
									.findViewById(R.id.keywords_search_result_currentfloor_result_num);

							currentFloorTextView.setText(key);
							keywordTextView.setText("\"" + keyword + "\"");
							allSearchResultNum.setText("约"
									+ poisMap.get(key).size() + "个结果");
							searchResultCurrentFloorView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// 跳转到地图楼层中
											Intent intent = new Intent(
													KeywordsSearchResultActivity.this,
													MapActivity.class);
											// The full POI list goes to MapActivity, not just this
											// floor's group; MAP_FLOOR names the floor to show.
											intent.putExtra(MapActivity.MAP_POIS,
													mPois);
											// keyStr is read when the row is tapped.
											intent.putExtra(MapActivity.MAP_FLOOR, keyStr);
											startActivity(intent);

										}
									});
							currentFloorLayout
									.addView(searchResultCurrentFloorView);
						}

					}

					// 所有楼层部分
					allFloorLayout.removeAllViews();
					// Rows follow MapData.floorStrs order, F5 down to B2, not the server's order.
					// A floor name missing from that array gets no row.
					String[] floorStrs = MapData.floorStrs;
					for (int i = 0; i < floorStrs.length; i++) {
						if (floorAddStr.contains(floorStrs[i] + ",")) {

							// The listener needs a final copy of the name for this row.
							final String floorStr = floorStrs[i];

							View searchResultAllFloorView = mLayoutInflater
									.inflate(
											R.layout.map_keywords_search_result_allfloor_cell,
											null);
							TextView currentFloorTextView = (TextView) searchResultAllFloorView
									.findViewById(R.id.keywords_search_result_allfloor_textview);
							TextView keywordTextView = (TextView) searchResultAllFloorView
									.findViewById(R.id.keywords_search_result_allfloor_keyword);
							TextView allSearchResultNum = (TextView) searchResultAllFloorView
									.findViewById(R.id.keywords_search_result_allfloor_result_num);

							searchResultAllFloorView
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// 跳转到地图楼层中
											Intent intent = new Intent(
													KeywordsSearchResultActivity.this,
													MapActivity.class);
											intent.putExtra(MapActivity.MAP_POIS,
													mPois);
											intent.putExtra(MapActivity.MAP_FLOOR,
													floorStr);
											startActivity(intent);
										}
									});
							currentFloorTextView.setText(floorStrs[i]);
							keywordTextView.setText("\"" + keyword + "\"");
							// The same name matched in floorAddStr is the key of its group in
							// poisMap.
							allSearchResultNum.setText("约"
									+ poisMap.get(floorStrs[i]).size() + "个结果");

							allFloorLayout.addView(searchResultAllFloorView);
						}
					}

					break;
				}
				super.handleMessage(msg);
			}

		};
	}

}
