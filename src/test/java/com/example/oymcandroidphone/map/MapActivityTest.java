/*
 * Drives MapActivity under Robolectric through its real views and map layers. open() starts the
 * screen with an intent and waits until its loading view is gone, and every click, tap and floor
 * pick then runs the main looper so posted work lands before the asserts. Positions come in
 * through LocationApp.getInstance().deliver, and routes, markers and labels are read back from the
 * MapView's layers by type. MapData holds static state that the activity reads and writes, so it
 * is reset before each test, and the controller is destroyed after each test.
 */
package com.example.oymcandroidphone.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.entity.map.LocationInfo;
import com.rtm.frm.data.Location;
import com.rtm.frm.data.NavigatePoint;
import com.rtm.frm.data.POI;
import com.rtm.frm.data.Point;
import com.rtm.frm.map.BaseMapLayer;
import com.rtm.frm.map.MapView;
import com.rtm.frm.map.POILayer;
import com.rtm.frm.map.RouteLayer;
import com.rtm.frm.map.TapPOILayer;
import com.rtm.frm.map.ViewLayer;
import com.rtm.frm.utils.Handlerlist;
import com.rtm.location.LocationApp;
import com.rtm.location.entity.RMLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	/**
	 * Kept so that close() can destroy the activity; a test that destroys it itself sets this to
	 * null.
	 */
	private ActivityController<MapActivity> controller;
	private MapActivity activity;
	private MapView map;

	@Before
	public void resetMapData() {
		// Each test starts at x 0, y 0, floor 0, with the map following the user's position.
		MapData.x = 0;
		MapData.y = 0;
		MapData.floorId = 0;
		MapData.isFollow = true;
	}

	@After
	public void close() {
		// Null when the test has already destroyed the activity.
		if (controller != null) {
			controller.destroy();
		}
	}

	@Test
	public void floorButtonsSkipZeroStopAtEndsAndListPicksFloor() throws Exception {
		open(new Intent());
		// A bare intent opens on F1; one step down lands on B1, because floor 0 is skipped.
		assertFloor("F1");
		click(R.id.map_floor_down);
		assertFloor("B1");
		click(R.id.map_floor_up);
		assertFloor("F1");

		pickFloor("五层");
		assertFloor("F5");
		click(R.id.map_floor_up);
		// At F5 the up button only shows a toast and leaves the floor as it is.
		assertEquals("已经到顶层了", ShadowToast.getTextOfLatestToast());
		pickFloor("地下二层");
		assertFloor("B2");
		click(R.id.map_floor_down);
		assertEquals("已经到底层了", ShadowToast.getTextOfLatestToast());
		assertFloor("B2");
	}

	@Test
	public void shopOpensCentredWithMarkerUntilCleaned() throws Exception {
		LocationInfo shop = new LocationInfo();
		shop.setFloorId(2);
		shop.setX(298.0);
		shop.setY(-100.0);
		shop.setShopName("优衣库");
		// The shop's floor 2 and x 298 open the map on F2, centred on the shop, with one marker
		// bearing its name.
		open(new Intent().putExtra(MapActivity.SHOP_LOCATION, shop));
		assertFloor("F2");
		assertEquals(298f, map.getCenter().getX(), 0);
		assertEquals("优衣库", layer(POILayer.class).getPOIs().get(0).getName());

		// After clean, leaving F2 and coming back shows no marker and a centre x of 312, not the
		// shop's 298.
		click(R.id.clean);
		assertEquals("地图初始化成功", ShadowToast.getTextOfLatestToast());
		click(R.id.map_floor_down);
		click(R.id.map_floor_up);
		assertFloor("F2");
		assertNull(layer(POILayer.class).getPOIs());
		assertEquals(312f, map.getCenter().getX(), 0);
	}

	@Test
	public void poiListOpensItsFloor() throws Exception {
		ArrayList<POI> pois = new ArrayList<POI>();
		pois.add(new POI(305, 261, -111, "直梯", "F3"));
		open(new Intent().putParcelableArrayListExtra(MapActivity.MAP_POIS, pois)
				.putExtra(MapActivity.MAP_FLOOR, "F3"));
		assertFloor("F3");
		// Opening from a POI list uses scale 3000 rather than the view's default of 500.
		assertEquals(3000f, map.getScale(), 0);
		assertEquals("直梯", layer(POILayer.class).getPOIs().get(0).getName());
	}

	@Test
	public void locationSwitchesFloorAndButtonsLocateAndZoom() throws Exception {
		open(new Intent());
		click(R.id.dingwei);
		// Before any position has arrived, the locate button can only show a toast.
		assertEquals("无法获取到当前位置信息", ShadowToast.getTextOfLatestToast());
		// A half floor, F1.5, counts with F1.
		LocationApp.getInstance().deliver(new RMLocation(300000, 80000, 20011));
		assertEquals(1, MapData.floorId);
		// The SDK position is in thousandths with y flipped: 150000 becomes x 150 and 127000
		// becomes y -127.
		LocationApp.getInstance().deliver(new RMLocation(150000, 127000, 10020));
		idle();
		assertFloor("B2");
		assertEquals(150f, map.getMyCurrentLocation().getX(), 0);
		assertEquals(-127f, map.getMyCurrentLocation().getY(), 0);

		// Scale is map millimetres per pixel, so zoom_up halves it (500 to 250) and each zoom_down
		// doubles it (250, 500, 1000).
		click(R.id.zoom_up);
		assertEquals(250f, map.getScale(), 0);
		click(R.id.zoom_down);
		click(R.id.zoom_down);
		assertEquals(1000f, map.getScale(), 0);

		// Once the screen is destroyed, a later position and a loading-start message leave MapData
		// at B2 and x 150, and no dialog shows.
		controller.destroy();
		controller = null;
		LocationApp.getInstance().deliver(new RMLocation(304000, 110000, 20020));
		Handlerlist.getInstance().notifyHandlers(103, 0);
		idle();
		assertEquals(-2, MapData.floorId);
		assertEquals(150f, MapData.x, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(MyActivityManager.activitiyList.contains(activity));
	}

	@Test
	public void leavingWhileLoadingStartsNothing() throws Exception {
		// Destroys the screen while it is still loading, then sleeps so the background load can
		// finish; a position that arrives later must not move MapData off floor 0.
		Robolectric.buildActivity(MapActivity.class).setup().destroy();
		Thread.sleep(1500);
		idle();
		LocationApp.getInstance().deliver(new RMLocation(304000, 110000, 20020));
		assertEquals(0, MapData.floorId);
	}

	@Test
	public void poiPopupRoutesFromPositionAcrossFloors() throws Exception {
		open(new Intent());
		LocationApp.getInstance().deliver(new RMLocation(300000, 80000, 20010));
		click(R.id.map_floor_up);
		// The tap goes through fromLocation so that it hits the POI at the current centre and
		// scale.
		tap(map.fromLocation(new Location(298, -100)));
		tapPopup();
		// The route starts on the position's floor F1 and ends on the tapped F2, and the map
		// switches back to F1, where the route begins.
		List<NavigatePoint> route = layer(RouteLayer.class).getNavigatePoints();
		assertEquals("F1", route.get(0).getFloor());
		assertEquals("F2", route.get(route.size() - 1).getFloor());
		assertFloor("F1");
		TextView label = (TextView) layer(ViewLayer.class).getView().findViewById(R.id.poi_name);
		assertTrue(label.getText().toString().contains("梯"));

		// A second route's labels take the place of the first's.
		click(R.id.map_floor_up);
		tap(map.fromLocation(new Location(326, -112)));
		tapPopup();
		// Counts the ViewLayers that still hold a view; only the second route's label may remain.
		int labels = 0;
		for (BaseMapLayer layer : map.getMapLayers()) {
			labels += layer instanceof ViewLayer && ((ViewLayer) layer).getView() != null ? 1 : 0;
		}
		assertEquals(1, labels);
	}

	@Test
	public void withoutPositionFirstPopupIsEndOfNextTappedPoi() throws Exception {
		open(new Intent());
		tap(map.fromLocation(new Location(295, -75)));
		tapPopup();
		// With no position, the first popup tap cannot start a route and only shows a toast.
		assertEquals("无法定位起点，请手动设置", ShadowToast.getTextOfLatestToast());
		assertNull(layer(RouteLayer.class).getNavigatePoints());

		tap(map.fromLocation(new Location(322, -88)));
		// The POI tapped next, at x 322, becomes the start, and the first POI, at x 295, becomes
		// the end.
		List<NavigatePoint> route = layer(RouteLayer.class).getNavigatePoints();
		assertEquals(322f, route.get(0).getX(), 0);
		assertEquals(295f, route.get(route.size() - 1).getX(), 0);
	}

	@Test
	public void routeFromFloorTheBuildingLacksToastsItsCodeAndClosesTheDialog() throws Exception {
		open(new Intent());
		LocationApp.getInstance().deliver(new RMLocation(300000, 80000, 20090));
		idle();
		pickFloor("一层");
		tap(map.fromLocation(new Location(295, -75)));
		tapPopup();
		// A position on a floor the building lacks makes the route request fail; its status is
		// shown as a toast, and the loading dialog closes.
		assertEquals(" 404", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Sets the component on the caller's intent, so extras put there reach the activity.
	 */
	private void open(Intent intent) throws InterruptedException {
		intent.setClass(RuntimeEnvironment.getApplication(), MapActivity.class);
		controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
		activity = controller.get();
		map = (MapView) activity.findViewById(R.id.map_view);
		View loading = activity.findViewById(R.id.loading);
		// Loading ends on another thread, so this idles and sleeps in 50 ms steps, up to 200 times
		// (about 10 s), and then asserts that loading is gone.
		for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		assertEquals(View.GONE, loading.getVisibility());
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so that handlers and posted view updates take
		// effect before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		// performClick returns false when the view has no click listener, so a dead button fails
		// here.
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	private void assertFloor(String floor) {
		// Both the MapView and the floor label must show the same floor.
		assertEquals(floor, map.getFloor());
		assertEquals(floor, ((TextView) activity.findViewById(R.id.map_floor_text)).getText());
	}

	/** Opens the floor list and taps its item with the text. */
	private void pickFloor(String text) {
		click(R.id.map_floor_text);
		// The floor list opens as a dialog whose content holds one TextView per floor; when no
		// text matches, nothing is clicked, and the next assertFloor fails.
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) {
				items.getChildAt(i).performClick();
			}
		}
		idle();
	}

	private void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down and an up at the same time and point; MapView acts only on ACTION_UP, which
			// it hands to its layers until one takes it.
			map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		}
		idle();
	}

	private void tap(Point p) {
		tap(p.getX(), p.getY());
	}

	/** Taps the middle of the popup of the tapped POI. */
	private void tapPopup() {
		View popup = layer(TapPOILayer.class).getTapView();
		// The popup's bounds are taken as map-view pixels, and the tap is sent to the map so that
		// the tap layer sees it.
		tap((popup.getLeft() + popup.getRight()) / 2f, (popup.getTop() + popup.getBottom()) / 2f);
	}

	private <T extends BaseMapLayer> T layer(Class<T> type) {
		// Returns the first layer of the type; when there is none, the AssertionError names the
		// missing type.
		for (BaseMapLayer layer : map.getMapLayers()) {
			if (type.isInstance(layer)) {
				return type.cast(layer);
			}
		}
		throw new AssertionError(type.getSimpleName());
	}
}
