/*
 * Runs KeywordsSearchActivity against a local shop web service started for each test.
 * BaseService's host points at that service and is restored afterwards. The tests check several
 * things. The fast navigation keywords from MapData and the three hot searches appear. Tapping
 * one, typing a search or using the keyboard action opens KeywordsSearchResultActivity with the
 * text in the "keword" extra. Blank input only toasts. Typed searches are trimmed and kept across
 * restarts, most recent first, without repeats. Clear empties the history after confirmation.
 * waitLoaded after setup and each restart makes every check see loaded content.
 */
package com.example.oymcandroidphone.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.webservice.BaseService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import shopservice.ShopWebService;

/** The keyword search screen over the shop web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeywordsSearchActivityTest {

	private ShopWebService shop;
	/**
	 * The host from before the test, put back in tearDown.
	 */
	private String host;
	private ActivityController<KeywordsSearchActivity> controller;
	private KeywordsSearchActivity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the service take a free port; url() tells where it listens.
		shop = ShopWebService.start(0);
		host = BaseService.RESTFUL_SERVICE_HOST_WWW;
		BaseService.RESTFUL_SERVICE_HOST_WWW = shop.url();
		// The keywords load asynchronously after setup's create, start and resume, so waitLoaded
		// runs next.
		controller = Robolectric.buildActivity(KeywordsSearchActivity.class).setup();
		activity = controller.get();
		waitLoaded();
	}

	@After
	public void tearDown() {
		BaseService.RESTFUL_SERVICE_HOST_WWW = host;
		shop.stop();
	}

	@Test
	public void showsKeywordsAndStoresTypedSearchFirstInHistory() throws Exception {
		ViewGroup fast = activity.findViewById(R.id.keywords_search_fastnavigation);
		// Two rows of five mean MapData.keywords holds six to ten entries. Row 1, child 0 is the
		// sixth keyword, "ATM".
		assertEquals(2, fast.getChildCount()); // five to a row
		assertEquals(Arrays.asList(MapData.keywords), texts(fast));
		ViewGroup hot = activity.findViewById(R.id.keywords_search_hotsearch_layout);
		assertEquals(Arrays.asList("星巴克", "优衣库", "麦当劳"), texts(hot));
		((ViewGroup) fast.getChildAt(1)).getChildAt(0).performClick();
		assertEquals("ATM", searched());
		hot.getChildAt(1).performClick();
		assertEquals("优衣库", searched());

		// A blank query toasts and starts nothing.
		search(" ");
		assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Leading and trailing spaces are trimmed before the search is sent.
		search(" 星巴克 ");
		assertEquals("星巴克", searched());
		search("麦当劳");
		assertEquals("麦当劳", searched());
		// Searching "星巴克" again moves it to the front instead of adding it twice. The taps on
		// "ATM" and "优衣库" are not stored, so after restart the history is "星巴克", "麦当劳".
		search("星巴克");
		assertEquals("星巴克", searched());
		restart();
		ViewGroup history = activity.findViewById(R.id.keywords_history_search_layout);
		assertEquals(Arrays.asList("星巴克", "麦当劳"), texts(history));
		// Tapping a history entry searches it again.
		history.getChildAt(1).performClick();
		assertEquals("麦当劳", searched());
	}

	@Test
	public void clearEmptiesHistory() throws Exception {
		search("优衣库");
		searched();
		restart();
		ViewGroup history = activity.findViewById(R.id.keywords_history_search_layout);
		assertEquals(1, history.getChildCount());
		// Clear asks first. The latest dialog's btn_pos is the confirming button.
		activity.findViewById(R.id.keywords_search_hotsearch_clear_textview).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		assertEquals("历史搜索已清空", ShadowToast.getTextOfLatestToast());
		// The shown list empties at once and stays empty after restart, so the clear reaches
		// stored history too.
		assertEquals(0, history.getChildCount());
		restart();
		assertEquals(0, history.getChildCount());
	}

	@Test
	public void keyboardSearchRunsOnceAlsoWithoutKeywords() throws Exception {
		// With the service stopped, the second screen's keywords never load. Its search is not
		// waited on, showing the keyboard action works before loading ends.
		shop.stop(); // the keywords of the next screen never come
		KeywordsSearchActivity early = Robolectric.buildActivity(KeywordsSearchActivity.class).setup().get();
		EditText field = early.findViewById(R.id.keywords_search_keyword_edittext);
		field.setText("麦当劳");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("麦当劳", shadowOf(early).getNextStartedActivity().getStringExtra("keword"));

		// With the window focused, the Enter key that follows an unused action reaches the field.
		((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getParent()))
				.callWindowFocusChanged(true);
		// From here on, field is the search field of the screen loaded in setUp.
		field = activity.findViewById(R.id.keywords_search_keyword_edittext);
		field.requestFocus();
		field.setText("星巴克");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
		// The handled editor action opens exactly one results screen.
		assertEquals("星巴克", searched());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// These Enter key events come after the action already searched, and must start nothing
		// more.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("星巴克", searched());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Types the text and clicks the search text view, a path apart from the keyboard action.
	 */
	private void search(String text) {
		((EditText) activity.findViewById(R.id.keywords_search_keyword_edittext)).setText(text);
		activity.findViewById(R.id.keywords_search_textview).performClick();
	}

	/** The "keword" extra of the results screen just opened. */
	private String searched() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Fails unless the last recorded start was the results screen.
		assertEquals(KeywordsSearchResultActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("keword");
	}

	/** Comes back to the screen, which loads the keywords and history again. */
	private void restart() throws InterruptedException {
		controller.pause().stop().restart().resume();
		waitLoaded();
	}

	/**
	 * Idles the main looper and sleeps 50 ms, up to 200 times (about ten seconds), while the
	 * loading view shows. It then requires the content view, so a load that ends in the error view
	 * fails here.
	 */
	private void waitLoaded() throws InterruptedException {
		View loading = activity.findViewById(R.id.loading);
		for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
	}

	/**
	 * Collects texts depth first in child order, so the lists compare in the order the views were
	 * added.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
