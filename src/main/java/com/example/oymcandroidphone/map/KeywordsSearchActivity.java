/*
 * Runs the map keyword search screen, where a term can be typed or picked from server keywords or
 * from local search history. onCreate opens the history database and builds the views. initData
 * then starts a CBContentResolver query through MapService, whose onLoaded fills the fast
 * navigation grid (type 1), the hot search list (type 2) and the history list. Every keyword tap,
 * history tap or search passes the term under MAP_KEYWORD to KeywordsSearchResultActivity.
 * searchMap also records the trimmed term in map_history_search. The shared db stays open until
 * onDestroy, and onRestart reruns initData so the lists are rebuilt on return.
 */
package com.example.oymcandroidphone.map;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.base.BaseActivity;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.entity.BizException;
import com.example.oymcandroidphone.entity.map.Keyword;
import com.example.oymcandroidphone.entity.map.KeywordReturn;
import com.example.oymcandroidphone.framework.content.CBContentResolver;
import com.example.oymcandroidphone.framework.content.ContentStateObserver;
import com.example.oymcandroidphone.utils.IntentUtils;
import com.example.oymcandroidphone.utils.MyAlertDialog;
import com.example.oymcandroidphone.utils.MyToastUtils;
import com.example.oymcandroidphone.webservice.MapService;
import com.example.oymcandroidphone.webservice.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 
 * 关键字查询界面
 * 
 * 
 */
public class KeywordsSearchActivity extends BaseActivity implements
		OnClickListener {

	private LinearLayout btnBackLayout;
	private LinearLayout fastNavigationLayout;
	private TextView searchTextView;
	private EditText keywordsEditText;
	private PredicateLayout hotSearchLayout;// 热门关键字搜索
	private LinearLayout historySearchLayout;// 搜索历史记录
	private TextView historySearchClearTextView;// 清空历史记录搜索

	/**
	 * The outer sections that onLoaded hides when no keyword of their type arrives.
	 */
	private LinearLayout fastNavigationContentLayout, hotSearchContentLayout;
	/**
	 * Replaced with a new resolver on each initData call, including those from onRestart.
	 */
	private CBContentResolver<KeywordReturn> mResolver = null;
	/**
	 * Opened by onCreate. createHistorySearch, searchMap and the clear dialog reuse it, and
	 * onDestroy closes it.
	 */
	private SQLiteDatabase db = null;

	/**
	 * Written by query. onLoaded reads its own parameter of the same name, not this field.
	 */
	private KeywordReturn keywordReturn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		putContentView(R.layout.map_keywords_search, null);
		HistorySearchDatabaseHelper dbOpenHelper = new HistorySearchDatabaseHelper(this);
		// The database is opened before initData because onLoaded calls createHistorySearch, which
		// queries it. searchMap and the clear dialog also write through this same handle.
		db = dbOpenHelper.getReadableDatabase();
		initView();
		// Runs after initView because onLoaded writes into the views found there.
		initData();
	}

	private void initView() {
		btnBackLayout = (LinearLayout) findViewById(R.id.btn_back);
		fastNavigationLayout = (LinearLayout) findViewById(R.id.keywords_search_fastnavigation);
		searchTextView = (TextView) findViewById(R.id.keywords_search_textview);
		keywordsEditText = (EditText) findViewById(R.id.keywords_search_keyword_edittext);
		// Any editor action starts a search, whatever its id: the keyboard's action (no event) or
		// the Enter key going down. Returning true takes the action, so neither the Enter key that
		// the default handling sends after an action nor the Enter key going up searches again.
		keywordsEditText.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					searchMap();
				}
				return true;
			}
		});
		hotSearchLayout = (PredicateLayout) findViewById(R.id.keywords_search_hotsearch_layout);
		historySearchLayout = (LinearLayout) findViewById(R.id.keywords_history_search_layout);
		historySearchClearTextView = (TextView) findViewById(R.id.keywords_search_hotsearch_clear_textview);
		fastNavigationContentLayout = (LinearLayout) findViewById(R.id.fastnavigation);
		hotSearchContentLayout = (LinearLayout) findViewById(R.id.hotsearch);

		// Until onLoaded replaces it, the search text's listener is this activity, whose switch
		// has no case for it.
		btnBackLayout.setOnClickListener(this);
		searchTextView.setOnClickListener(this);
		historySearchClearTextView.setOnClickListener(this);

	}

	private void initData() {

		// query fetches the keywords from the service, and onLoaded builds the screen from the
		// result.
		mResolver = new CBContentResolver<KeywordReturn>() {

			@Override
			public KeywordReturn query() throws IOException, ServiceException,
					BizException {
				// 调用接口获取地图关键字数据
				MapService mapservice = new MapService();
				keywordReturn = mapservice.getKeywords();
				return keywordReturn;
			}

			@Override
			public void onLoaded(KeywordReturn keywordReturn) {

				List<Keyword> keywords = keywordReturn.getKeywords();
				// With an empty keyword list nothing below runs, so no section is hidden, history
				// is not listed and the search text keeps its earlier listener.
				if (keywords.size() > 0) {
					List<Keyword> fastNavigationKeywords = new ArrayList<Keyword>();// 快捷导航关键字
					List<Keyword> hotSearchKeywords = new ArrayList<Keyword>();// 热门关键字
					for (Keyword keyword : keywords) {
						// Any type other than 1 or 2 is dropped.
						if (keyword.getType() == 1) {
							fastNavigationKeywords.add(keyword);
						} else if (keyword.getType() == 2) {
							hotSearchKeywords.add(keyword);
						}
					}
					if (fastNavigationKeywords.size() > 0) {
						createFastNavigation(fastNavigationKeywords);
					} else {
						// 隐藏快捷导航栏
						fastNavigationContentLayout.setVisibility(View.GONE);
					}

					if (hotSearchKeywords.size() > 0) {
						createHotSearch(hotSearchKeywords);
					} else {
						// 隐藏热门搜索
						hotSearchContentLayout.setVisibility(View.GONE);
					}

					// History is reread from the database on each load, so terms saved by
					// searchMap appear after onRestart.
					createHistorySearch();

					// 搜索按钮
					XmlPullParser xrp = getResources().getXml(
							R.drawable.map_search_text);
					ColorStateList csl;
					try {
						// If the colour list cannot be read, the exception is swallowed and the
						// text keeps its current colour.
						csl = ColorStateList.createFromXml(getResources(), xrp);
						searchTextView.setTextColor(csl);
					} catch (Exception e) {
					}

					searchTextView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							searchMap();
						}
					});
				}

			}

		};

		// 将Resolver与观察者绑定
		ContentStateObserver observer = new ContentStateObserver();
		// Gives the observer the root content view and the ids of the content, loading and error
		// layouts, and binds it to the resolver before the query starts.
		observer.setView(getWindow().getDecorView().findViewById(
				android.R.id.content), R.id.contentLayout, R.id.loading,
				R.id.error);
		observer.setResolver(mResolver);
		mResolver.setVisible(true);
		mResolver.startQuery();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:

			finish();
			break;
		case R.id.keywords_search_hotsearch_clear_textview:
			// 清空历史记录搜索
			final MyAlertDialog alertDialog = new MyAlertDialog(this).builder()
					.setTitle("提示").setMsg("确定清空历史搜索?");
			alertDialog.setNegativeButton("取消", new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			alertDialog.setPositiveButton("确定", new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						String sql = "delete from map_history_search";
						// All rows go first. The history views are removed only if the delete
						// succeeds, so on failure the list stays and a retry toast shows.
						db.execSQL(sql);

						historySearchLayout.removeAllViews();
						MyToastUtils.showToast(
								KeywordsSearchActivity.this, "历史搜索已清空");
					} catch (Exception e) {
						MyToastUtils.showToast(
								KeywordsSearchActivity.this, "清空失败，请重试");
					}

				}
			});
			alertDialog.show();
		}
	}

	/**
	 * 创建快捷导航
	 */
	public void createFastNavigation(final List<Keyword> keywords) {
		LinearLayout itemLayout = null;
		// Cleared first because initData runs again on restart and would otherwise add a second
		// copy.
		fastNavigationLayout.removeAllViews();
		for (int i = 0; i < keywords.size(); i++) {
			// The listener needs a final copy so that each cell opens its own keyword.
			final int j = i;
			// Every fifth keyword starts a new row. With 7 keywords, i = 0 makes a row of 5 and i
			// = 5 makes a row of 2. The weight sum of 5 keeps each cell a fifth wide, so a short
			// row leaves empty space. i = 0 always passes, so itemLayout is set before its first
			// use.
			if (i % 5 == 0) {
				itemLayout = new LinearLayout(this);
				LinearLayout.LayoutParams lp = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 5, 0, 5);
				itemLayout.setLayoutParams(lp);
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				itemLayout.setWeightSum(5);

				fastNavigationLayout.addView(itemLayout);
			}
			TextView textView = new TextView(this);

			// A width of 0 with weight 1 lets the weight alone set the cell width.
			LinearLayout.LayoutParams lp = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1);
			lp.setMargins(5, 0, 0, 0);
			textView.setLayoutParams(lp);

			textView.setText(keywords.get(i).getKeyword());
			textView.setBackgroundResource(R.drawable.map_right_search_text_select_bg);
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setPadding(5, 10, 5, 10);
			textView.setTextSize(14);
			textView.setGravity(Gravity.CENTER);

			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到搜索关键字结果界面

					Bundle bundle = new Bundle();
					bundle.putString(KeywordsSearchResultActivity.MAP_KEYWORD, keywords.get(j).getKeyword());
					IntentUtils.redirectToNextActivity(
							KeywordsSearchActivity.this,
							KeywordsSearchResultActivity.class, bundle);

				}
			});

			itemLayout.addView(textView);

		}

	}

	/**
	 * 创建热门搜索
	 */
	public void createHotSearch(final List<Keyword> hotKeywords) {

		// Cleared so that a rerun of initData does not duplicate the items.
		hotSearchLayout.removeAllViews();
		for (int i = 0; i < hotKeywords.size(); i++) {
			final int j = i;
			TextView textView = new TextView(this);

			LinearLayout.LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(lp);

			textView.setText(hotKeywords.get(i).getKeyword());
			textView.setTextColor(getResources().getColor(R.color.red));
			textView.setTextSize(14);
			textView.setGravity(Gravity.CENTER);

			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳转到搜索关键字结果界面
					Bundle bundle = new Bundle();
					// The term is read from the captured list when the item is tapped.
					bundle.putString(KeywordsSearchResultActivity.MAP_KEYWORD, hotKeywords.get(j).getKeyword());
					IntentUtils.redirectToNextActivity(
							KeywordsSearchActivity.this,
							KeywordsSearchResultActivity.class, bundle);

				}
			});

			hotSearchLayout.addView(textView);

		}

	}

	/**
	 * 创建历史搜索
	 */
	public void createHistorySearch() {

		// Rows come newest first, capped at ten, matching the limit searchMap keeps.
		Cursor cursor = db.rawQuery(
				"select * from map_history_search order by id desc limit 10",
				null);
		// Old entries are removed so the list shows only the newest ten rows.
		historySearchLayout.removeAllViews();

		while (cursor.moveToNext()) {

			// searchMap inserts NULL into the first column and the term into the second, so index
			// 1 holds the text.
			String text = cursor.getString(1);

			historySearchLayout.addView(createTextView(text));

		}
		cursor.close();

	}

	@Override
	protected void onDestroy() {
		// onCreate opens the database and nothing else closes it here, but the isOpen check keeps
		// a second close from being attempted.
		if(db!=null&&db.isOpen()){
			db.close();
		}
		super.onDestroy();
	}
	/**
	 * Builds one gray history entry. Tapping it opens the result screen with the given text
	 * unchanged.
	 */
	public TextView createTextView(final String text) {

		TextView textView = new TextView(this);

		LinearLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 10, 0, 0);
		textView.setLayoutParams(lp);

		textView.setText(text);
		textView.setTextColor(getResources().getColor(R.color.gray));
		textView.setTextSize(14);
		textView.setGravity(Gravity.CENTER);

		textView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到搜索关键字结果界面
				Bundle bundle = new Bundle();
				bundle.putString(KeywordsSearchResultActivity.MAP_KEYWORD, text);
				IntentUtils
						.redirectToNextActivity(KeywordsSearchActivity.this,
								KeywordsSearchResultActivity.class, bundle);

			}
		});

		return textView;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Builds a new resolver and queries again, so the keyword lists and the history are
		// rebuilt when the user comes back.
		initData();
	}

	/**
	 * 关键字搜索
	 */
	private void searchMap() {
		String keyword = keywordsEditText.getText().toString();
		// Blank or whitespace-only input only shows a prompt. Nothing is stored and the screen
		// does not change.
		if (!"".equals(keyword.trim())) {
			// 记录到历史记录搜索
			Cursor cursor = db
					.rawQuery(
							"select * from map_history_search order by id desc limit 10",
							null);

			// Only the newest ten rows are scanned. A match deletes every row with that text, so
			// the term is stored once below with the newest position. For example, history [a, b,
			// c] searched with b becomes [b, a, c].
			while (cursor.moveToNext()) {

				String text = cursor.getString(1);

				if (text.equals(keyword.trim())) {
					db.execSQL("delete from map_history_search where text = ?",
							new String[] { keyword.trim() });
				}

			}
			cursor.close();

			// The term goes in as a new row after any older copies were deleted, with NULL given
			// for the first column.
			db.execSQL("INSERT INTO map_history_search VALUES (NULL, ?)",
					new String[] { keyword.trim() });
			// 删除大于10的记录
			String sql = "delete from map_history_search where (select count(text) from map_history_search)> 10 and text in (select text from map_history_search order by id desc limit (select count(text) from map_history_search) offset 10 )";
			// Runs only when more than ten rows exist. It deletes rows whose text appears past the
			// newest ten. With 11 rows, offset 10 selects the oldest one, and removing it leaves
			// ten.
			db.execSQL(sql);

			Bundle bundle = new Bundle();
			// The trimmed term is both the stored and the searched value.
			bundle.putString(KeywordsSearchResultActivity.MAP_KEYWORD, keyword.trim());
			IntentUtils.redirectToNextActivity(
					KeywordsSearchActivity.this,
					KeywordsSearchResultActivity.class, bundle);
		} else {
			MyToastUtils.showToast(KeywordsSearchActivity.this,
					"请输入要搜索的内容");
		}
	}
}
