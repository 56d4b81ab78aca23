/*
 * Runs the keyword and category search-result screens and checks what they show, from the grouped
 * hits to the empty and offline messages. MapData.floorId is set to 1 before each test, so the
 * current-floor section means F1, and it is restored afterwards. open() builds a screen and runs
 * the main looper, and texts() flattens a view's TextViews into one string, so a whole section can
 * be compared at once.
 */
package com.example.oymcandroidphone.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.oymcandroidphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyword and category search results over the RTMap stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivitiesTest {

	/**
	 * The floor the tests found in MapData, put back in tearDown.
	 */
	private int floorId;

	@Before
	public void setUp() {
		floorId = MapData.floorId;
		MapData.floorId = 1;
	}

	@After
	public void tearDown() {
		MapData.floorId = floorId;
	}

	@Test
	public void groupsHitsByFloorAndCardOpensMapOnFloor() {
		Activity activity = open(KeywordsSearchResultActivity.class, new Intent().putExtra("keword", "星巴克"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.map_keywords_search_result_layout).getVisibility());
		// The current-floor section lists only F1, while the all-floor section lists F5 before F1.
		assertEquals("F1 \"星巴克\" 约1个结果", texts(activity, R.id.map_keywords_search_result_currentfloor_layout));
		ViewGroup all = activity.findViewById(R.id.map_keywords_search_result_allfloor_layout);
		assertEquals("F5 \"星巴克\" 约1个结果 F1 \"星巴克\" 约1个结果", texts(activity, all.getId()));

		((ViewGroup) activity.findViewById(R.id.map_keywords_search_result_currentfloor_layout)).getChildAt(0).performClick();
		// Tapping the F1 card starts MapActivity with the floor and that floor's two POIs as
		// extras.
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("F1", map.getStringExtra("map_floor"));
		assertEquals(2, map.getExtras().getParcelableArrayList("map_pois").size());
		all.getChildAt(0).performClick();
		assertEquals("F5", shadowOf(activity).getNextStartedActivity().getStringExtra("map_floor"));
	}

	@Test
	public void noHitsOrNoNetworkShowMessage() {
		Activity none = open(KeywordsSearchResultActivity.class, new Intent().putExtra("keword", "无此店"));
		assertEquals(none.getString(R.string.map_kewords_search_no_data), texts(none, R.id.map_keywords_search_result_empty_text));
		assertEquals(View.GONE, none.findViewById(R.id.map_keywords_search_result_layout).getVisibility());

		// With no active network, the keyword screen shows the network error instead of querying,
		// and hides its loading view.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity offline = open(KeywordsSearchResultActivity.class, new Intent().putExtra("keword", "星巴克"));
		assertEquals(offline.getString(R.string.network_error), texts(offline, R.id.map_keywords_search_result_empty_text));
		assertEquals(View.GONE, offline.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void categoryShowsContentOrNoResult() throws Exception {
		// Both queries sleep 3 s, side by side.
		Activity shops = open(CateSearchResultActivity.class, new Intent().putExtra("cateId", 1));
		Activity none = open(CateSearchResultActivity.class, new Intent().putExtra("cateId", 3));
		// Waits in 50 ms steps, up to 200 times, until neither screen shows loading.
		for (int i = 0; i < 200 && (loading(shops) || loading(none)); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Category 1 has shops and shows its list; category 3 has none and shows only the empty
		// text.
		assertEquals(View.VISIBLE, shops.findViewById(R.id.map_cate_search_result_layout).getVisibility());
		assertEquals(View.GONE, shops.findViewById(R.id.map_cate_search_result_empty_text).getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.map_cate_search_result_empty_text).getVisibility());
		assertEquals("暂无搜索结果", texts(none, R.id.map_cate_search_result_empty_text));
		assertEquals(View.GONE, none.findViewById(R.id.map_cate_search_result_layout).getVisibility());
	}

	private static Activity open(Class<? extends Activity> screen, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs posted work so that results delivered to the main thread are on screen before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static boolean loading(Activity activity) {
		return activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
	}

	/** The texts under the view, joined by spaces. */
	private static String texts(Activity activity, int id) {
		return text(activity.findViewById(id)).trim();
	}

	private static String text(View view) {
		// A TextView adds its text and a space, a ViewGroup adds its children's texts in order,
		// and any other view adds nothing. Two TextViews "a" and "b" in one group give "a b ",
		// which texts() trims to "a b".
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
