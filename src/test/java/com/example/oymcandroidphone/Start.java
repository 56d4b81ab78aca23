package com.example.oymcandroidphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.oymcandroidphone.webservice.BaseService;
import com.rtm.frm.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopservice.ShopWebService;

/**
 * The start: Robolectric is the app's host. It starts the shop web service stand-in on a free
 * localhost port, points the service host at it, opens the manifest's launcher activity with the
 * MAIN intent, lets its loading finish and prints what the screen shows.
 * Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShopWebService service = ShopWebService.start(0);
		BaseService.RESTFUL_SERVICE_HOST_WWW = service.url();
		try {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(main, 0).get(0);
			Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
			View loading = activity.findViewById(R.id.loading);
			for (int i = 0; i < 100 && (loading == null || loading.getVisibility() == View.VISIBLE); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Screen: " + launcher.getSimpleName());
			print(activity.getWindow().getDecorView());
			MapView map = (MapView) activity.findViewById(R.id.map_view);
			System.out.println("Floor shown: " + map.getFloor());
		} finally {
			service.stop();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
