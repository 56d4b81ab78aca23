/*
 * Drives ContentStateObserver through a resolver over three plain views carrying the content,
 * loading and error ids. While query() is held on a latch, only the loading view shows. Once it is
 * released, onLoaded receives the result on the main looper and only the content view shows. A
 * query that throws BizException shows only the error view and never calls onLoaded.
 */
package com.example.oymcandroidphone.framework.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.entity.BizException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentStateObserverTest {

	/**
	 * Results handed to onLoaded, in arrival order. It is cleared between the two cases.
	 */
	private final List<String> loaded = new ArrayList<String>();

	@Test
	public void loadingThenContentOrError() throws Exception {
		// Keeps query() blocked off the test thread, so the loading state can be asserted before
		// any result exists.
		final CountDownLatch release = new CountDownLatch(1);
		View[] ok = bind(new CBContentResolver<String>() {
			@Override
			public String query() {
				try {
					release.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				return "data";
			}

			@Override
			public void onLoaded(String result) {
				// Fails the test if the result is delivered anywhere but the main thread.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				loaded.add(result);
			}
		});
		assertStates(ok, View.GONE, View.VISIBLE, View.GONE);
		release.countDown();
		// The result arrives asynchronously, so the main looper is idled until onLoaded has run.
		waitFor(() -> !loaded.isEmpty());
		assertStates(ok, View.VISIBLE, View.GONE, View.GONE);
		assertEquals("data", loaded.get(0));

		loaded.clear();
		final View[] failed = bind(new CBContentResolver<String>() {
			@Override
			public String query() throws BizException {
				throw new BizException();
			}

			@Override
			public void onLoaded(String result) {
				loaded.add(result);
			}
		});
		// The failure also arrives asynchronously, so the test waits for the error view before
		// checking all three.
		waitFor(() -> failed[2].getVisibility() == View.VISIBLE);
		assertStates(failed, View.GONE, View.GONE, View.VISIBLE);
		assertTrue(loaded.isEmpty());
	}

	/** Builds content, loading and error views and starts the resolver's query. */
	private View[] bind(CBContentResolver<String> resolver) {
		FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
		int[] ids = { R.id.contentLayout, R.id.loading, R.id.error };
		View[] views = new View[3];
		for (int i = 0; i < 3; i++) {
			views[i] = new View(root.getContext());
			views[i].setId(ids[i]);
			root.addView(views[i]);
		}
		ContentStateObserver observer = new ContentStateObserver();
		// The ids go in the order content, loading, error, matching views[0] to views[2] as
		// assertStates reads them.
		observer.setView(root, R.id.contentLayout, R.id.loading, R.id.error);
		observer.setResolver(resolver);
		resolver.setVisible(true);
		resolver.startQuery();
		return views;
	}

	private static void assertStates(View[] views, int content, int loading, int error) {
		assertEquals(content, views[0].getVisibility());
		assertEquals(loading, views[1].getVisibility());
		assertEquals(error, views[2].getVisibility());
	}

	/**
	 * Idles the main looper and sleeps 10 ms, up to 500 times, for about five seconds at most. It
	 * then fails if the condition still does not hold.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
