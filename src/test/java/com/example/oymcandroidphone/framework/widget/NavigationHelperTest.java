/*
 * Checks NavigationHelper on a bare bottom bar of five tabs that carry the ids it looks up. After
 * setNavigationActionEvent, clicking the map tab starts MapActivity.
 * setSelectedNavigationTab(HOME) then shows the red home image and makes the home tab take no
 * clicks. The map tab, clicked earlier, shows its plain image again.
 */
package com.example.oymcandroidphone.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {

	/** A bottom bar of the five tabs, each a layout holding its image. */
	public static class TabsActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Each pair is a tab layout id and the id of the image inside it, in bar order: home,
			// shop, map, game, my account.
			int[][] ids = { { R.id.navigation_home_layout, R.id.navigation_home_image },
					{ R.id.navigation_shop_layout, R.id.navigation_shop_image },
					{ R.id.navigation_map_layout, R.id.navigation_map_image },
					{ R.id.navigation_game_layout, R.id.navigation_game_image },
					{ R.id.navigation_myaccount_layout, R.id.navigation_myaccount_image } };
			LinearLayout bar = new LinearLayout(this);
			for (int[] id : ids) {
				LinearLayout tab = new LinearLayout(this);
				tab.setId(id[0]);
				ImageView image = new ImageView(this);
				image.setId(id[1]);
				tab.addView(image);
				bar.addView(tab);
			}
			setContentView(bar);
		}
	}

	@Test
	public void mapTabOpensMapAndSelectedTabIsMarked() {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		// The helper finds the tabs by id in this activity's content.
		NavigationHelper helper = new NavigationHelper(activity);
		helper.setNavigationActionEvent();

		// The click goes to the layout rather than its image, so the listener must sit on the
		// layout id.
		activity.findViewById(R.id.navigation_map_layout).performClick();
		// getNextStartedActivity returns and removes the last recorded start, so the assert checks
		// this click's start.
		assertEquals(MapActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		helper.setSelectedNavigationTab(NavigationHelper.HOME);
		assertEquals(R.drawable.navigation_home_red, drawableOf(activity, R.id.navigation_home_image));
		assertFalse(activity.findViewById(R.id.navigation_home_layout).isClickable());
		// The map tab, tapped before, gets its plain image back.
		assertEquals(R.drawable.navigation_map, drawableOf(activity, R.id.navigation_map_image));
	}

	/**
	 * Reads back the drawable resource the image was created from, so images are compared by
	 * resource id.
	 */
	private static int drawableOf(Activity activity, int imageId) {
		return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}
}
