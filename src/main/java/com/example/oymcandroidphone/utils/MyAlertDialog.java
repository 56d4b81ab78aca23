/*
 * Builds a modal prompt with a title, a message and up to two buttons on an inflated layout. The
 * views are found and the dialog is created only in builder(), so it must run before any setter or
 * show(). Each setter returns the same instance so calls chain. Each button setter shows its
 * button and wraps the listener so the dialog closes after the listener runs. show() turns on the
 * divider only when both buttons are visible.
 */
package com.example.oymcandroidphone.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.oymcandroidphone.R;

/**
 * 提示对话框：标题、信息、取消与确定两个按钮<br>
 * 用法：new MyAlertDialog(context).builder().setTitle(..).setMsg(..)，设置按钮后show()
 *
 */
public class MyAlertDialog {

	/**
	 * Kept so builder() can inflate the layout, create the dialog and read the screen width.
	 */
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * Every setter and show() use the fields filled here, so calling them first throws a
	 * NullPointerException on a null view.
	 */
	public MyAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_alertdialog, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		img_line = (ImageView) view.findViewById(R.id.img_line);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// The body width set next is truncated to whole pixels: on a 1080-pixel-wide screen, (int)
		// (1080 * 0.85) gives 918.
		dialog.setContentView(view);
		// The dialog body takes 85% of the screen width.
		view.findViewById(R.id.lLayout_bg).setLayoutParams(new FrameLayout.LayoutParams(
				(int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		txt_title.setText(title);
		return this;
	}

	public MyAlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		return this;
	}

	/**
	 * 取消按钮：点击时执行listener并关闭对话框
	 */
	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		setButton(btn_neg, text, listener);
		return this;
	}

	/**
	 * 确定按钮：点击时执行listener并关闭对话框
	 */
	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		setButton(btn_pos, text, listener);
		return this;
	}

	/**
	 * Both button setters share this, so both buttons get the same close-after-listener behaviour.
	 */
	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so a listener that throws leaves the dialog
				// open. A null listener throws here on the first click.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
	}

	/**
	 * This method never sets the divider back to hidden.
	 */
	public void show() {
		// The line between the buttons shows only when both are set.
		if (btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE) {
			img_line.setVisibility(View.VISIBLE);
		}
		dialog.show();
	}
}
