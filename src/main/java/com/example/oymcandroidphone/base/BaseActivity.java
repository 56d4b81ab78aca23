package com.example.oymcandroidphone.base;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.common.MyActivityManager;

/**
 * 界面基类<br>
 * 统一设置界面布局与标题栏
 *
 */
public class BaseActivity extends Activity {

	/**
	 * A screen that MyActivityManager holds leaves it as it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		MyActivityManager.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 设置界面布局；标题非空时，custom_title标题栏放在布局之上
	 * @param layout
	 * @param title null or "" for a screen whose layout holds its own bar
	 */
	public void putContentView(int layout, String title) {
		if (title == null || "".equals(title)) {
			setContentView(layout);
			return;
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		getLayoutInflater().inflate(R.layout.custom_title, root, true);
		getLayoutInflater().inflate(layout, root, true);
		setContentView(root);
		((TextView) findViewById(R.id.activity_title)).setText(title);
	}

	/**
	 * 设置界面布局，标题取自字符串资源
	 * @param layout
	 * @param titleRes
	 */
	public void putContentView(int layout, int titleRes) {
		putContentView(layout, getString(titleRes));
	}

	/**
	 * 显示标题栏的返回按钮，点击时关闭界面
	 * @param activity
	 */
	public void showBackButton(final Activity activity) {
		View back = activity.findViewById(R.id.btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
