/*
 * Checks that ExampleLayer draws its view only once the map is set up. Before initMapConfig the
 * map draw skips the view. After initMapConfig with MapData.buildId and 2, one map draw draws it
 * once.
 */
package com.example.oymcandroidphone.map;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rtm.frm.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExampleLayerTest {

	/**
	 * Counts the draw calls reaching the view placed on the layer.
	 */
	private int drawn;

	@Test
	public void drawsViewOnlyOnItsFloor() {
		Context context = RuntimeEnvironment.getApplication();
		MapView map = new MapView(context, null);
		ExampleLayer layer = new ExampleLayer(map);
		layer.setView(new View(context) {
			@Override
			public void draw(Canvas c) {
				drawn++;
			}
		}, 304, -110, "F2");
		map.addMapLayer(layer);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		map.draw(canvas);
		// No draw yet: the map has no building or floor configured.
		assertEquals(0, drawn);
		map.initMapConfig(MapData.buildId, 2);
		map.draw(canvas);
		assertEquals(1, drawn);
	}
}
