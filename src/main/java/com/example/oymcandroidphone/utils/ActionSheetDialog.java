/*
 * Bottom sheet menu built on a Dialog. builder() inflates the sheet and creates the dialog, and it
 * must run before setTitle, setCancelable, setCanceledOnTouchOutside, addSheetItem or show,
 * because they all use the fields it fills. Items are TextViews appended to the content layout.
 * Tapping an item calls its listener with its position, counted from 1, and then dismisses the
 * sheet; the cancel text only dismisses.
 */
package com.example.oymcandroidphone.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.oymcandroidphone.R;

/**
 * 底部弹出的选项菜单<br>
 * 用法：new ActionSheetDialog(context).builder()，addSheetItem(..)添加选项后show()
 *
 */
public class ActionSheetDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
		// The sheet spans the whole screen width.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		// The listener reads dialog only when tapped, so it can be wired before dialog is assigned
		// below.
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		// Anchors the window at the bottom left; with the screen-wide minimum width, the sheet
		// covers the bottom edge.
		dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		txt_title.setText(title);
		// Setting a title also shows the title view, whatever its visibility in the layout.
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 添加选项；点击时以选项位置（从1开始，按添加顺序）回调listener并关闭菜单
	 * @param strItem
	 * @param color
	 * @param listener
	 * @return
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// The position is fixed when the item is added, from the current child count: the first
		// item gets 1, the third gets 3.
		final int which = lLayout_content.getChildCount() + 1;
		TextView textView = new TextView(context);
		textView.setText(strItem);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getResources().getColor(color.color));
		// 45dp high items
		int height = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);
		// 45 dp converted to pixels and rounded: at density 2.0 that is 90 px, and at 1.5 it is
		// 67.5 + 0.5, which truncates to 68.
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the dismiss, so a listener that throws leaves the sheet
				// open.
				listener.onClick(which);
				dialog.dismiss();
			}
		});
		lLayout_content.addView(textView);
		return this;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * 选项文字颜色
	 */
	public enum SheetItemColor {
		/**
		 * Holds a color resource id, which addSheetItem resolves to a color.
		 */
		Blue(R.color.actionsheet_blue);

		private final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	/**
	 * 选项点击监听
	 */
	public interface OnSheetItemClickListener {
		/**
		 * @param which position of the tapped item, counted from 1
		 */
		void onClick(int which);
	}
}
