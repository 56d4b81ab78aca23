/*
 * Counts down on a TextView, showing the whole seconds left on each tick, then restores its text
 * and makes it clickable again when done.
 */
package com.example.oymcandroidphone.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时类
 *
 */
public class MyCount extends CountDownTimer {
	
	private TextView timeTextView;
	public MyCount(long millisInFuture, long countDownInterval, TextView timeTextView) {
		super(millisInFuture, countDownInterval);
		this.timeTextView = timeTextView;
	}

	@Override
	public void onFinish() {//计时完毕时触发
		timeTextView.setText("获取验证码");
		timeTextView.setClickable(true);
	}
	@Override
	public void onTick(long millisUntilFinished){//计时过程显示
		// Integer division truncates, so 4999 ms left shows 4.
		onTicks(millisUntilFinished / 1000);
	}
	private void onTicks(long secondsUntilFinished){
		timeTextView.setText(String.valueOf(secondsUntilFinished));
	}

}
