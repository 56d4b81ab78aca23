/*
 * Checks how putContentView handles the title. With no title it adds only the layout. With a title
 * resource it puts a bar above the layout showing that string. The back button starts hidden, and
 * once shown, clicking it finishes the screen.
 */
package com.example.oymcandroidphone.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.oymcandroidphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void titledScreenHasBarAndBackFinishes() {
		BaseActivity plain = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// A null title leaves out the title view, but the layout's own views are still found.
		plain.putContentView(R.layout.error_layout, null);
		assertNull(plain.findViewById(R.id.activity_title));
		assertNotNull(plain.findViewById(R.id.errormessage));

		BaseActivity titled = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The title resource's string appears in the bar, and the layout under it stays reachable
		// by id.
		titled.putContentView(R.layout.error_layout, R.string.map_cate_search_result_title);
		assertEquals("品类搜索结果", ((TextView) titled.findViewById(R.id.activity_title)).getText().toString());
		assertNotNull(titled.findViewById(R.id.errormessage));
		View back = titled.findViewById(R.id.btn_back);
		assertEquals(View.GONE, back.getVisibility());
		// The activity passed here is the one the click finishes.
		titled.showBackButton(titled);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(titled.isFinishing());
	}
}
