/*
 * Map layer that draws one supplied View at a fixed map location, only while the map shows that
 * location's floor. setView stores the view and its location, initLayer keeps the map used for the
 * floor check and coordinate conversion, and onDraw turns the location into a screen point to draw
 * the view there. Taps are never consumed.
 */
package com.example.oymcandroidphone.map;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.rtm.frm.data.Location;
import com.rtm.frm.data.Point;
import com.rtm.frm.map.BaseMapLayer;
import com.rtm.frm.map.MapView;

/**
 * <p>
 * 描述：自定义图层
 * </p>
 * 
 *
 */
public class ExampleLayer extends BaseMapLayer {
	
	
	View view;
	Location location;
	MapView mapView;
	
	public ExampleLayer(MapView mapView) {
		initLayer(mapView);
	}
	
	
	/**
	 * 设置用于显示的View
	 * @param view view
	 * @param x x坐标
	 * @param y y坐标
	 * @param floor 楼层
	 */
	public void setView(View view, float x, float y, String floor) {
		this.view = view;
		this.location = new Location(x, y, floor);
	}

	@Override
	public void onDraw(Canvas c) {
		//是否过滤层，过了则返回
		if(location == null || !mapView.getFloor().equals(location.getFloor()))
			return;
		//相对位置，x，y坐标
		Point point = mapView.fromLocation(location);
		c.save();
		//让View中心点放置在坐标点上
		c.translate(point.getX() - view.getWidth()/2, point.getY() - view.getHeight());
		view.draw(c);
		c.restore();
	}

	@Override
	public boolean onTap(MotionEvent event) {
		return false;
	}

	@Override
	public void clearLayer() {
		// The location is kept, but hasData reports false from now on.
		view = null;
	}

	@Override
	public void initLayer(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void destroyLayer() {
		view = null;
	}
	
	@Override
	public boolean hasData(){
		return view != null;
	}

}
