/*
 * Opens ScannerResultActivity with different extras and checks the address its WebView loads. With
 * a code, the page gets the CODE extra appended as its id. With no code, nothing is appended. It
 * also checks that the page's goodsscanner JavaScript interface opens CaptureActivity.
 */
package com.example.oymcandroidphone.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScannerResultActivityTest {

	/**
	 * The scan page address up to its id parameter. The tests expect the code, or nothing, right
	 * after it.
	 */
	private static final String PAGE = "http://shop.example/svnApp/shopApp/scanning.php?id=";

	/**
	 * Runs create, start and resume with the given intent, so the page is already loaded when this
	 * returns.
	 */
	private ScannerResultActivity open(Intent intent) {
		return Robolectric.buildActivity(ScannerResultActivity.class, intent).setup().get();
	}

	private static WebView webView(ScannerResultActivity activity) {
		return (WebView) activity.findViewById(R.id.result_webview);
	}

	@Test
	public void loadsScanPageForCodeAndOpensScannerFromPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerResultActivity.class)
				.putExtra("CODE", "6901234567892");
		ScannerResultActivity activity = open(intent);
		WebView webView = webView(activity);
		assertEquals(PAGE + "6901234567892", shadowOf(webView).getLastLoadedUrl());

		// The page's gotoScanner call goes through the "goodsscanner" interface.
		((ScannerResultActivity.JsObject) shadowOf(webView).getJavascriptInterface("goodsscanner"))
				.gotoScanner();
		// Calling gotoScanner must record a start of the capture screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void missingCodeLoadsPageWithEmptyId() {
		// Extras without "CODE" must not put "null" into the page address.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScannerResultActivity.class)
				.putExtra("FROM", "HomeActivity");
		// Without CODE, the loaded address ends right after "id=".
		assertEquals(PAGE, shadowOf(webView(open(intent))).getLastLoadedUrl());
	}
}
