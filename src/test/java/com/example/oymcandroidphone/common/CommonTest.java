/*
 * Exercises four helpers on the Robolectric application context: MyActivityManager's list of
 * screens, the MyCount countdown shown on a TextView, and the version and user records kept by
 * VersionManager and UserManager. The last two tests read before writing, so they also check what
 * an empty store gives back.
 */
package com.example.oymcandroidphone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.example.oymcandroidphone.entity.myaccount.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Counts finish() calls so a screen finished twice can be told from one finished once.
	 */
	public static class CountingActivity extends Activity {
		int finished;

		@Override
		public void finish() {
			finished++;
			super.finish();
		}
	}

	@Test
	public void finishProgramFinishesEachScreenOnce() {
		CountingActivity a = Robolectric.buildActivity(CountingActivity.class).create().get();
		CountingActivity b = Robolectric.buildActivity(CountingActivity.class).create().get();
		// a is added twice and finishProgram runs twice. The asserts require that neither the
		// duplicate nor the second call finishes any screen again.
		MyActivityManager.addActivity(a);
		MyActivityManager.addActivity(a);
		MyActivityManager.addActivity(b);
		MyActivityManager.finishProgram();
		MyActivityManager.finishProgram();
		assertEquals(1, a.finished);
		assertEquals(1, b.finished);
	}

	@Test
	public void countShowsWholeSecondsThenGivesTextBack() {
		TextView view = new TextView(context);
		// Made unclickable first, so the last assert shows that the countdown's end turns clicks
		// back on.
		view.setClickable(false);
		// 2500 ms counted down in 1000 ms steps. The first tick shows "2", the whole seconds left.
		// One second later it shows "1". After the end the view shows the button text again.
		new MyCount(2500, 1000, view).start();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idle();
		assertEquals("2", view.getText().toString());
		main.idleFor(Duration.ofSeconds(1));
		assertEquals("1", view.getText().toString());
		main.idleFor(Duration.ofSeconds(3));
		assertEquals("获取验证码", view.getText().toString());
		assertTrue(view.isClickable());
	}

	@Test
	public void versionInfoIsStoredAndRead() {
		// Before anything is stored, the version code reads as -1.
		assertEquals(-1, VersionManager.getRemoteVersionCode(context));
		VersionManager.saveVersionInfoToLocalStore(context, 7, "oymc.apk", "http://shop.example/oymc.apk");
		assertEquals(7, VersionManager.getRemoteVersionCode(context));
		assertEquals("oymc.apk", VersionManager.getSaveFileName(context));
		assertEquals("http://shop.example/oymc.apk", VersionManager.getApkUrl(context));
	}

	@Test
	public void userIsSavedAndGot() {
		// With no user saved, getUser returns null. After a save, the id and code come back
		// unchanged.
		assertNull(UserManager.getUser(context));
		User user = new User();
		user.setUserID(42);
		user.setUserCode("13800000000");
		UserManager.saveUser(context, user);
		User got = UserManager.getUser(context);
		assertEquals(42, got.getUserID());
		assertEquals("13800000000", got.getUserCode());
	}
}
