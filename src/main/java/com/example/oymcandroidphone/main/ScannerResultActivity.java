/*
 * Shows the result of a scanned code in a WebView by loading a shop page with the CODE extra
 * appended as its id parameter. Links open in the same WebView, and the back key steps back
 * through that page history before the activity handles it. Page script can call gotoScanner on
 * the "goodsscanner" object to open the scanner again. The activity adds itself to
 * MyActivityManager on create and removes itself on destroy.
 */
package com.example.oymcandroidphone.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.utils.IntentUtils;
import com.example.oymcandroidphone.zxing.activity.CaptureActivity;

/**
 * 扫描结果页面展示
 * 
 *
 */
public class ScannerResultActivity extends Activity{

	private WebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		setContentView(R.layout.scannerresultpage);
		
		mWebView = (WebView)findViewById(R.id.result_webview);
		String url = "http://shop.example/svnApp/shopApp/scanning.php?id=";
		Intent intent = getIntent();
		// A null or empty CODE becomes the empty string, so the URL ends in "id=" with nothing
		// after it; without the check, string concatenation would append the text "null".
		String params = intent.getExtras().getString("CODE");
		if(params == null || "".equals(params)){
			params = "";
		}
		url = url + params;
		mWebView.loadUrl(url);
		
		mWebView.setHorizontalScrollBarEnabled(false);     	//设置WebView的水平滚动条不显示
		mWebView.setVerticalScrollBarEnabled(false);		//设置WebView的垂直滚动条不显示
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches JsObject's annotated methods under this name, for example
		// goodsscanner.gotoScanner().
		mWebView.addJavascriptInterface(new JsObject(), "goodsscanner");
		
		mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
			
		});
		
		mWebView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){ //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			    view.loadUrl(url);
				Log.d("当前页面url",url);
				return true; 
			}
		});
	}

	@Override
	protected void onDestroy() {
		MyActivityManager.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean ret = false;
		
		// Back first walks the WebView history; only when there is no earlier page does the
		// activity's default handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			
			mWebView.goBack();
			ret = true;
		} else {
			
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	class JsObject {

		@JavascriptInterface
		public void gotoScanner() {
			
			// The FROM extra tells CaptureActivity it was opened as if from HomeActivity.
			Bundle params = new Bundle();
			params.putString("FROM", "HomeActivity");
			IntentUtils.redirectToNextActivity(ScannerResultActivity.this, CaptureActivity.class, params);
		}
	}
	
}
