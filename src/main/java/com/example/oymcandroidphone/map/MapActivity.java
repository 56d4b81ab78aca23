/*
 * A full-screen indoor map that draws one building floor by floor, follows the device's position
 * from the location SDK and fetches walking routes between points. Floor changes from the buttons,
 * the floor picker, location callbacks and retries all go through mHandler as message 291, whose
 * handler calls setMap. setMap picks the floor's centre, scale and follow mode from the intent
 * data (a shop location or a POI list) and the shared MapData fix. Route results redraw the route
 * layer and add one label layer per turn message that contains 梯. Setup starts only after the
 * content resolver's one-second query completes, and onDestroy undoes the handler, sensor and
 * location registrations.
 */
package com.example.oymcandroidphone.map;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.base.BaseActivity;
import com.example.oymcandroidphone.common.MyActivityManager;
import com.example.oymcandroidphone.entity.BizException;
import com.example.oymcandroidphone.entity.map.LocationInfo;
import com.example.oymcandroidphone.entity.map.Navigation;
import com.example.oymcandroidphone.framework.content.CBContentResolver;
import com.example.oymcandroidphone.framework.content.ContentStateObserver;
import com.example.oymcandroidphone.utils.ActionSheetDialog;
import com.example.oymcandroidphone.utils.ActionSheetDialog.OnSheetItemClickListener;
import com.example.oymcandroidphone.utils.ActionSheetDialog.SheetItemColor;
import com.example.oymcandroidphone.utils.DialogUtil;
import com.example.oymcandroidphone.utils.IntentUtils;
import com.example.oymcandroidphone.utils.MapUtils;
import com.example.oymcandroidphone.utils.MyAlertDialog;
import com.example.oymcandroidphone.utils.MyToastUtils;
import com.example.oymcandroidphone.webservice.ServiceException;
import com.rtm.frm.data.AbstractPOI;
import com.rtm.frm.data.Location;
import com.rtm.frm.data.NavigatePoint;
import com.rtm.frm.data.POI;
import com.rtm.frm.data.Point;
import com.rtm.frm.map.CompassLayer;
import com.rtm.frm.map.LocationLayer;
import com.rtm.frm.map.MapLayer;
import com.rtm.frm.map.MapView;
import com.rtm.frm.map.MapView.OnMapModeChangedListener;
import com.rtm.frm.map.POILayer;
import com.rtm.frm.map.POILayer.OnPOIDrawListener;
import com.rtm.frm.map.RouteLayer;
import com.rtm.frm.map.TapPOILayer;
import com.rtm.frm.map.TapPOILayer.OnPOITappedListener;
import com.rtm.frm.map.TapPOILayer.OnTapPOIDrawListener;
import com.rtm.frm.map.ViewLayer;
import com.rtm.frm.map.XunluMap;
import com.rtm.frm.model.ErrorModel;
import com.rtm.frm.model.NavigateModel;
import com.rtm.frm.network.NetworkService;
import com.rtm.frm.network.NetworkTask;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskCompleteListener;
import com.rtm.frm.network.NetworkTask.OnNetworkTaskPrepareListener;
import com.rtm.frm.utils.Handlerlist;
import com.rtm.frm.utils.Utils;
import com.rtm.location.LocationApp;
import com.rtm.location.entity.RMLocation;
import com.rtm.location.util.RMLocationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as its own click listener for the clean, locate and zoom buttons and its own location
 * listener.
 */
public class MapActivity extends BaseActivity implements OnClickListener,
		RMLocationListener {
	
	/**
	 * Intent extra keys; SHOP_LOCATION takes precedence, and MAP_POIS with MAP_FLOOR are read only
	 * when it is absent.
	 */
	public static final String SHOP_LOCATION = "shop_location";
	public static final String MAP_POIS = "map_pois";
	public static final String MAP_FLOOR = "map_floor";
	
	private LinearLayout map_search_goback_layout;
	private LinearLayout searchEditTextLayout;
	
	private MapView mMapView;
	private RouteLayer mRouteLayer;
	private LocationLayer mLocationLayer;
	private POILayer mPoiLayer;
	private CompassLayer mCompassLayer;

	private TapPOILayer mTapPOILayer;
	/**
	 * Label layers of the route now shown; each new route clears them before adding its own.
	 */
	private ArrayList<ViewLayer> mViewArray = new ArrayList<ViewLayer>();

	/**
	 * Scale recorded after the last zoom-in and zoom-out press, both 0 at first; they are compared
	 * with the next result to detect that zooming had no effect.
	 */
	private float maxScale;
	private float minScale;

	private ProgressDialog mProgressDialog;
	private CBContentResolver<Object> mResolver;
	// 楼层切换
	private TextView mapFloorTextView;
	private ImageView floorUpImageView;
	private ImageView floorDownImageView;
	/**
	 * Parsed floor number to its display string from MapData.floorStrs, filled in initMapData
	 * before any setMap reads it.
	 */
	private Map<Integer,String> floor = new HashMap<Integer, String>();
	
	private LocationInfo locationInfo;
	/**
	 * POIs passed by the intent; while non-null, setMap uses scale 3000 instead of 500 and retry
	 * does nothing.
	 */
	private ArrayList<POI> pois;
	private String buildString = MapData.buildId;
	/**
	 * Floor asked for by the intent; 0 means none, and setMap treats 0 as floor 1.
	 */
	private int floorId = 0;

	/**
	 * Destination remembered when a POI is tapped without a location fix; nonzero x and y with a
	 * non-empty floor mark it as pending.
	 */
	private Navigation navigationEnd = new Navigation();

	/**
	 * Map, location and Bluetooth setup is deferred to the resolver's onLoaded, so none of it runs
	 * if the activity is destroyed during the wait.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.addActivity(this);
		putContentView(R.layout.main_map, "");
		initView();
		// The query only waits one second and returns null. It gives the observer a loading phase
		// before onLoaded calls initData, unless the screen was left in the meantime.
		mResolver = new CBContentResolver<Object>() {
			
			@Override
			public Object query() throws IOException, ServiceException,
					BizException {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			public void onLoaded(Object result) {
				if (!isDestroyed()) {
					initData();
				}
			}
		};
		// The observer swaps between the content, loading and error views inside the window's
		// content view as the resolver's state changes.
		ContentStateObserver observer = new ContentStateObserver();
		observer.setView(getWindow().getDecorView().findViewById(android.R.id.content),
				R.id.contentLayout, R.id.loading, R.id.error);
		observer.setResolver(mResolver);
		mResolver.setVisible(true);
		mResolver.startQuery();
	}
	
	private void initView() {
		map_search_goback_layout = (LinearLayout) findViewById(R.id.map_search_goback_layout);
		searchEditTextLayout = (LinearLayout) findViewById(R.id.map_search_edittext_layout);
		
		mapFloorTextView = (TextView) findViewById(R.id.map_floor_text);
		floorUpImageView = (ImageView) findViewById(R.id.map_floor_up);
		floorDownImageView = (ImageView) findViewById(R.id.map_floor_down);
		
		floorUpImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the floor set by the last setMap, so the floor buttons rely on
				// setMap having run at least once.
				int id = (Integer) mapFloorTextView.getTag();
				if (id != MapData.floorIds[MapData.floorIds.length - 1]) {
					// Floor 0 is skipped: going up from -1 gives 1, not 0; any other floor just
					// adds one, e.g. 2 becomes 3.
					if (id == -1) {
						id += 2;
					} else {
						id++;
					}
					// Floor switches are posted rather than applied directly, so setMap always
					// runs from handleMessage.
					Message msg = new Message();
					msg.what = 291;
					msg.obj = id;
					mHandler.sendMessage(msg);
				} else {
					MyToastUtils.showToast(MapActivity.this, "已经到顶层了");
				}
			}
		});
		
		floorDownImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = (Integer) mapFloorTextView.getTag();
				if (id != MapData.floorIds[0]) {
					// Mirror of the up button: from 1 the next floor down is -1, skipping 0.
					if (id == 1) {
						id -= 2;
					} else {
						id--;
					}
					Message msg = new Message();
					msg.what = 291;
					msg.obj = id;
					mHandler.sendMessage(msg);
				} else {
					MyToastUtils.showToast(MapActivity.this, "已经到底层了");
				}
			}
		});
		
		mapFloorTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
						MapActivity.this).builder();
				actionSheetDialog.setTitle("请选择操作")
						.setCancelable(false).setCanceledOnTouchOutside(false);
				for(int i = 0; i < MapData.floorTexts.length; i++) {
					actionSheetDialog.addSheetItem(MapData.floorTexts[i],
							SheetItemColor.Blue, new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									Message msg = new Message();
									msg.what = 291;
									// The item index is used minus one, so the first sheet item
									// maps to floorIds[0] and texts and ids must stay in the same
									// order.
									msg.obj = MapData.floorIds[which - 1];
									mHandler.sendMessage(msg);
								}
							});
				}
				actionSheetDialog.show();
			}
		});
		
		searchEditTextLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.redirectToNextActivity(MapActivity.this, KeywordsSearchActivity.class);
			}
		});
		
		map_search_goback_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MapActivity.this.onBackPressed();
			}
		});
	}
	
	private void initData() {
		// 1.检测蓝牙是否开启
		BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
		// Only prompts when a Bluetooth adapter exists and is off; declining leaves it off and map
		// setup continues either way.
		if(mAdapter != null && !mAdapter.isEnabled()){
	    	MyAlertDialog alertDialog = new MyAlertDialog(this).builder().setTitle("提示").setMsg("打开蓝牙能够更精确的定位");
	    	alertDialog.setNegativeButton("不打开", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
				}
			});
	    	alertDialog.setPositiveButton("打开", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mAdapter.enable();
				}
			});
	    	alertDialog.show();
	    }
		// Any extras turn following off, so the map stays on the requested shop or floor instead
		// of jumping to the device.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			MapData.isFollow = false;
			// A shop location supplies the floor directly; otherwise the POI list and its floor
			// string are used, and the floor parses to 0 if absent.
			locationInfo = (LocationInfo) bundle.getSerializable(SHOP_LOCATION);
			if (locationInfo != null) {
				floorId = locationInfo.getFloorId();
			} else {
				pois = bundle.getParcelableArrayList(MAP_POIS);
				floorId = MapUtils.parseFloorToInt(bundle.getString(MAP_FLOOR));
			}
		}
		
		initMapData();
	}

	private void initMapData() {
		// Both key and value come from the same floorStrs entry, so labels shown by setMap are
		// exactly those strings.
		for (int i = 0; i < MapData.floorStrs.length; i++) {
			floor.put(MapUtils.parseFloorToInt(MapData.floorStrs[i]), MapData.floorStrs[i]);
		}
		// The map must exist before location starts, because location callbacks post floor
		// switches that reach setMap and set the map's current location.
		initMap();
		initLocation();
		Message msg = new Message();
		msg.what = 291;
		// The intent floor wins; without one the map opens on the last floor stored in MapData.
		if (floorId != 0) {
			msg.obj = floorId;
		} else {
			msg.obj = MapData.floorId;
		}
		mHandler.sendMessage(msg);
	}

	// 初始化定位
	private void initLocation() {
		LocationApp.getInstance().init(this);
		LocationApp.getInstance().registerLocationListener(this);
		LocationApp.getInstance().setTestStatus(true);
		startLocation();
	}

	// 开启定位
	public void startLocation() {
		LocationApp.getInstance().start();
	}

	// 停止定位
	public void stopLocation() {
		LocationApp.getInstance().stop();
	}

	private void initMap() {
		// mHandler is registered here and unregistered in onDestroy; the handler also receives the
		// 103 progress messages handled below.
		Handlerlist.getInstance().register(mHandler);
		XunluMap.getInstance().setContext(this);
		XunluMap.getInstance().setUrlRelease("http://open2.rtmap.net/");
		XunluMap.setmLicenseKey("YOUR_LICENSE_KEY");
		// 2.获取地图view
		mMapView = (MapView) findViewById(R.id.map_view);
		// 设置地图主图层
		mMapView.setMainLayer(new MapLayer(mMapView));
		// 设置当前的建筑id
		mMapView.setCurrentBuildId(buildString);
		// 设置地图缓存大小
		mMapView.setMapCacheSize(10);
		// 设置SDK 显示方向感应器
		mMapView.StartSensor();
		// 3.初始化地图图层
		initLayers();
		// 路线图层设置
		Paint routePaint = new Paint();
		routePaint.setStyle(Paint.Style.STROKE);
		routePaint.setStrokeWidth(6);
		routePaint.setAntiAlias(true);
		routePaint.setStrokeCap(Paint.Cap.ROUND);
		routePaint.setStrokeJoin(Paint.Join.ROUND);
		routePaint.setColor(Color.RED);
		// 设置路线颜色
		mRouteLayer.setRoutePaint(routePaint);
		// 是否显示临层路线
		mRouteLayer.setShowOtherFloor(false);

		// Second paint: the same 6px round stroke in black, dashed 10 px on and 20 px off, given
		// as the other-floor route style.
		Paint dotRoutePaint = new Paint();
		dotRoutePaint.setStyle(Paint.Style.STROKE);
		dotRoutePaint.setStrokeWidth(6);
		dotRoutePaint.setAntiAlias(true);
		dotRoutePaint.setStrokeCap(Paint.Cap.ROUND);
		dotRoutePaint.setStrokeJoin(Paint.Join.ROUND);
		dotRoutePaint.setColor(Color.BLACK);
		// 设置虚线样式
		dotRoutePaint.setPathEffect(new DashPathEffect(new float[] { 10, 20 },
				0));
		// 设置另一楼层路径效果
		mRouteLayer.setOtherFloorRoutePaint(dotRoutePaint);

		// 拖放事件监控
		mMapView.setOnMapModeChangedListener(new OnMapModeChangedListener() {

			@Override
			public void onMapModeChanged() {
				// Any mode change turns following off, so the next location fix moves the marker
				// without recentring the map.
				MapData.isFollow = false;
			}
		});
		// 商店点击事件
		mTapPOILayer.setOnPOITappedListener(new OnPOITappedListener() {

			@Override
			public Bitmap onPOITapped(AbstractPOI poi) {
				// Marker bitmap for the tapped POI; the same resource is decoded again below to
				// measure its height.
				return BitmapFactory.decodeResource(getResources(),
						R.drawable.map_poi);
			}
		});
		// 商店布局点击事件
		mTapPOILayer.setOnTapPOIDrawListener(new OnTapPOIDrawListener() {

			@Override
			public View onTapPOIDraw(final AbstractPOI poi) {

				// 1.poi view 初始化
				final View mTapPoiView = LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.map_tap_poi, null);
				
				// 2.输入两次数据点进行路线导航
				if (navigationEnd.getX() != 0 && navigationEnd.getY() != 0
						&& !"".equals(navigationEnd.getFloor())) {

					// A pending destination means an earlier tap had no fix, so this tapped POI
					// becomes the start, the route is requested at once and the pending
					// destination is cleared.
					Navigation navigationStart = new Navigation();
					navigationStart.setId(poi.getId());
					navigationStart.setX(poi.getX());
					navigationStart.setY(poi.getY());
					navigationStart.setName(poi.getName());
					navigationStart.setFloor(poi.getFloor());

					navigationAction(navigationStart, navigationEnd);
					navigationEnd = new Navigation();
					mTapPoiView.setVisibility(View.GONE);
				}

				// 3.获取屏幕坐标
				Point point = mMapView.fromLocation(new Location(poi.getX(), poi.getY()));

				// The marker's height lifts the bubble above the pin; it stays 0 if decoding
				// fails.
				Bitmap mPoiBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.map_poi);
				int mPoiHeight = 0;
				if (mPoiBitmap != null && !mPoiBitmap.isRecycled()) {
					mPoiHeight = mPoiBitmap.getHeight();
				}

				// 4.设置商店名称
				TextView tv = (TextView) mTapPoiView
						.findViewById(R.id.poi_name);
				tv.setText(poi.getName());

				// 5.设置布局参数
				mTapPoiView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Centres the bubble horizontally on the POI and ends it just above the marker,
				// e.g. point (400, 600), measured 200x80, marker 50 high gives left 300, top 470,
				// right 500, bottom 550.
				int left = (int) point.getX() - mTapPoiView.getMeasuredWidth()
						/ 2;
				int top = (int) point.getY() - mTapPoiView.getMeasuredHeight()
						- mPoiHeight;
				int right = left + mTapPoiView.getMeasuredWidth();
				int bottom = (int) point.getY() - mPoiHeight;
				mTapPoiView.layout(left, top, right, bottom);
				mTapPoiView.forceLayout();

				// 6.设置商店图层点击事件
				mTapPoiView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no fix (x and y both 0) the POI is stored as the pending
						// destination and the next tapped POI is used as the start.
						if (MapData.x == 0 && MapData.y == 0) {

							MyToastUtils.showToast(MapActivity.this, "无法定位起点，请手动设置");
							navigationEnd.setId(poi.getId());
							navigationEnd.setX(poi.getX());
							navigationEnd.setY(poi.getY());
							navigationEnd.setName(poi.getName());
							navigationEnd.setFloor(poi.getFloor());
						} else {
							// With a fix the start is the device's position on the floor label for
							// MapData.floorId, and the route is requested at once.
							Navigation navigationStart = new Navigation();
							navigationStart.setX(MapData.x);
							navigationStart.setY(MapData.y);
							navigationStart.setFloor(floor.get(MapData.floorId));

							Navigation navigationEnd = new Navigation();
							navigationEnd.setId(poi.getId());
							navigationEnd.setX(poi.getX());
							navigationEnd.setY(poi.getY());
							navigationEnd.setName(poi.getName());
							navigationEnd.setFloor(poi.getFloor());

							navigationAction(navigationStart, navigationEnd);

							mTapPoiView.setVisibility(View.GONE);
						}
					}
				});
				return mTapPoiView;
			}
		});

		// 设置浏览红点
		mPoiLayer.setOnPOIDrawListener(new OnPOIDrawListener() {

			@Override
			public Bitmap onPOIDraw(AbstractPOI poi) {
				return BitmapFactory.decodeResource(getResources(),
						R.drawable.da_marker_red_search);
			}
		});
	}
	
	/**
	 * Centring rule: a shop location on this floor centres on it and shows it as the only POI with
	 * following off; otherwise the located device's floor turns following on; otherwise the map
	 * centres on a fixed point for that floor.
	 */
	private void setMap(int floorId) {
		if (floorId == 0) {
			floorId = 1;
		}
		mMapView.initMapConfig(buildString, floorId);
		// Intent POIs get scale 3000, everything else 500, on every floor switch.
		if (pois != null) {
			mMapView.setScale(3000.0f);
		} else {
			mMapView.setScale(500.0f);
		}
		// Fixed centres exist for floors -2 to 5 except 0; other floors leave mLocation null.
		Location mLocation = null;
		if (floorId == -2) {
			mLocation = new Location(156, -125, floorId);
		} else if (floorId == -1) {
			mLocation = new Location(246, -97, floorId);
		} else if (floorId == 1) {
			mLocation = new Location(308, -83, floorId);
		} else if (floorId == 2) {
			mLocation = new Location(312, -107, floorId);
		} else if (floorId == 3) {
			mLocation = new Location(249, -98, floorId);
		} else if (floorId == 4) {
			mLocation = new Location(123, -123, floorId);
        } else if (floorId == 5) {
			mLocation = new Location(630, -133, floorId);
		}
		
		if (locationInfo != null && locationInfo.getFloorId() == floorId) {
			Location location = new Location(locationInfo.getX().floatValue(), locationInfo.getY().floatValue(), locationInfo.getFloorId());
			mMapView.setCenter(location);
			POI poi = new POI(0, locationInfo.getX().floatValue(), locationInfo.getY().floatValue(), locationInfo.getShopName(), location.getFloor());
			ArrayList<POI> pois = new ArrayList<POI>();
			pois.add(poi);
			mPoiLayer.setPOIs(pois);
			MapData.isFollow = false;
		} else if (floorId == MapData.floorId) {
			MapData.isFollow = true;
		} else {
			mMapView.setCenter(mLocation);
		}
		// The tag is what the up and down buttons read as the current floor.
		mapFloorTextView.setText(floor.get(floorId));
		mapFloorTextView.setTag(floorId);
	}

	/**
	 * Only sets the marker; whether the view recentres depends on MapData.isFollow at call time.
	 */
	private void location(Location mLocation) {
		// 设置当前位置，是否跟随由 MapData.isFollow 决定
		mMapView.setMyCurrentLocation(mLocation, MapData.isFollow);
	}

	// 初始化图层类型
	private void initLayers() {
		// The route layer uses a blue marker for the start and a red one for the end.
		mTapPOILayer = new TapPOILayer(mMapView);
		Bitmap mstartBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.da_marker_blue);
		Bitmap mendBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.da_marker_red);
		mRouteLayer = new RouteLayer(mMapView, mstartBitmap, mendBitmap, null);
		mPoiLayer = new POILayer(mMapView);
		// Relies on initData having read the intent's POIs before initMap runs.
		if (pois != null) {
			mPoiLayer.setPOIs(pois);
		}
		mLocationLayer = new LocationLayer(mMapView);
		mCompassLayer = new CompassLayer(mMapView);
		mMapView.addMapLayer(mTapPOILayer);
		mMapView.addMapLayer(mPoiLayer);
		mMapView.addMapLayer(mRouteLayer);
		mMapView.addMapLayer(mLocationLayer);
		mMapView.addMapLayer(mCompassLayer);
		mMapView.refreshMap();
	}

	// 路线请求网络任务
	private NetworkTask mNavigateNetworkTask;// 导航网络请求

	// 6.导航点
	public void navigationAction(Navigation start, Navigation end) {

		// 设置起点
		AbstractPOI mPOIStart = new POI(start.getId(), start.getX(),
				start.getY(), start.getName(), start.getFloor());
		// 设置终点
		AbstractPOI mPOIEnd = new POI(end.getId(), end.getX(),
				end.getY(), end.getName(), end.getFloor());

		// Cancelling the older request keeps only the latest route's result from updating the map.
		if (mNavigateNetworkTask != null) {
			mNavigateNetworkTask.cancel();
		}
		mNavigateNetworkTask = NetworkService.fetchRoute(buildString,
				mPOIStart, mPOIEnd, new OnNetworkTaskPrepareListener() {

					@Override
					public void onNetworkTaskPrepare() {
						// 路线导航开启等待框
						showProgressDialog("正在加载路线...");
					}
				}, new OnNetworkTaskCompleteListener() {

					@Override
					public void onNetworkTaskComplete(String result) {
						// An empty result closes the dialog and shows a timeout toast; nothing on
						// the map changes.
						if (Utils.isEmpty(result)) {
							closeProgressDialog();
							MyToastUtils.showToast(MapActivity.this,"网络问题，加载路线超时，请重试");
						}else{
							try {
								NavigateModel model = new NavigateModel(result);
								// A response with no navigate points is treated as an error body,
								// and its error code is shown in a toast.
								if (model.getNavigatePoints().size() != 0) {
									mRouteLayer.setDistance(model.getDistance());
									mRouteLayer.setNavigatePoints(model
											.getNavigatePoints());
									// The labels of an earlier route go with it.
									for (ViewLayer viewLayer : mViewArray) {
										viewLayer.clearLayer();
									}
									mViewArray.clear();
									// Only turns whose message contains 梯 get a label layer,
									// placed at that point's coordinates and floor.
									for (int i = 0; i < model.getNavigatePoints().size(); i++) {
										NavigatePoint navigatePoint = model.getNavigatePoints().get(i);
										String msg = navigatePoint.getMessageTurn();
										if (msg == null || !msg.contains("梯")) {
											continue;
										}
										View mTapPoiView = getMarkView("在此处" + msg);
										ViewLayer mViewLayer = new ViewLayer(mMapView);
										mViewLayer.setView(mTapPoiView,
												navigatePoint.getX(),
												navigatePoint.getY(),
												navigatePoint.getFloor());
										mMapView.addMapLayer(mViewLayer);
										mViewArray.add(mViewLayer);
									}
									// With a full fix the map switches to the device's floor
									// before following is turned on.
									if (MapData.x != 0 && MapData.y != 0 && MapData.floorId != 0) {
										setMap(MapData.floorId);
									}
									MapData.isFollow = true;
									closeProgressDialog();
	
									mMapView.refreshMap();
								} else {
									// 提示错误码
									closeProgressDialog();
									int errcode = new ErrorModel(result).getErrorCode();
									Toast.makeText(getApplicationContext(), " " + errcode, Toast.LENGTH_LONG).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								closeProgressDialog();
								MyToastUtils.showToast(MapActivity.this, "加载路线失败，请重试");
							}
						}
					}
				});
	}

	/**
	 * Clean drops every intent-derived state so later floor switches behave as if opened without
	 * extras.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean:
			pois = null;
			floorId = 0;
			locationInfo = null;
			mMapView.eraseMapLayer();
            mMapView.refreshMap();
            MyToastUtils.showToast(this, "地图初始化成功");
			break;
		case R.id.dingwei:
			// The locate button is refused only when x, y and floor are all 0.
			if (MapData.x == 0 && MapData.y == 0 && MapData.floorId == 0) {
				MyToastUtils.showToast(this, "无法获取到当前位置信息");
				return;
			}
			MapData.isFollow = true;
			Message msg = new Message();
			msg.what = 291;
			msg.obj = MapData.floorId;
			mHandler.sendMessage(msg);
			// The marker is set right away with following on, while the posted floor switch runs
			// later from the handler.
			Location mLocation = new Location(MapData.x, MapData.y, MapData.floorId);
			location(mLocation);
			break;
		case R.id.zoom_up:
			// Halving the scale zooms in; if the result equals the value stored after the previous
			// zoom-in, the scale did not move, e.g. 250 after 250, and the limit toast shows.
			mMapView.setScale(mMapView.getScale() / 2);
			if (maxScale == mMapView.getScale()) {
				MyToastUtils.showToast(this, "已放大到最大比例");
			}
			maxScale = mMapView.getScale();
			break;
		case R.id.zoom_down:
			// Doubling zooms out, with the same unchanged-scale check against minScale.
			mMapView.setScale(mMapView.getScale() * 2);
			if (minScale == mMapView.getScale()) {
				MyToastUtils.showToast(this, "已缩小到最小比例");
			}
			minScale = mMapView.getScale();
			break;
		}
	}

	/** 收到定位回调 */
	@Override
	public void onReceiveLocation(RMLocation location) {
		// SDK coordinates are divided by 1000, e.g. 246000 becomes 246; this is float division
		// because getCoordX yields a float.
		float x = location.getCoordX() / 1000;
		float y = location.getCoordY() / 1000;
		int floorId = MapUtils.parseFloorToInt(location.getFloorID());
		// The switch is posted before MapData.floorId is updated, so setMap later sees the new
		// floor as the located one and turns following on.
		if (floorId != MapData.floorId) {
			Message msg = new Message();
			msg.what = 291;
			msg.obj = floorId;
			mHandler.sendMessage(msg);
		}
		MapData.floorId = floorId;
		MapData.x = x;
		// The y value is negated, so all map y values used here are negative, like the fixed floor
		// centres in setMap.
		MapData.y = -y;
		Location mLocation = new Location(MapData.x, MapData.y, MapData.floorId);
		location(mLocation);
	}

	/**
	 * Handles 103 load progress from arg2 and 291 floor switches carrying an Integer floor in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 地图加载进度
			case 103:
				int status = msg.arg2;
				switch (status) {
				case -1:
					break;
				case 904:
					closeProgressDialog();
					// Up to three retries; count is never reset, so later failures in the same
					// activity only show the failure toast.
					if (count < 3) {
						retry();
						count++;
					} else {
						MyToastUtils.showToast(MapActivity.this, "地图加载失败，请稍后重试");
					}
					break;
				case 0:
					showProgressDialog("正在加载地图");
				}
				// Checked after the inner switch; status 100 closes the dialog and refreshes the
				// map.
				if (status == 100) {
					closeProgressDialog();
					mMapView.refreshMap();
				}
				break;
			// 切换楼层
			case 291:
				int floorId = (Integer) msg.obj;
				setMap(floorId);
				break;
			}
		};
	};
	/**
	 * Number of retries done so far.
	 */
	private int count = 0;

	/**
	 * A new dialog is created on each call and stored in mProgressDialog; exceptions from creating
	 * or showing it are ignored.
	 */
	private void showProgressDialog(String msg) {
		try {
			mProgressDialog = DialogUtil.getProgressDialog(this, msg);
			mProgressDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Dismisses only a dialog that is still showing, and ignores any exception.
	 */
	private void closeProgressDialog() {
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release the map handler, sensor and location updates started in initMap and
		// initLocation; a screen left while loading has not started them.
		Handlerlist.getInstance().unregister(mHandler);
		if (mMapView != null) {
			mMapView.removeSensor();
		}
		LocationApp.getInstance().unRegisterLocationListener(this);
		stopLocation();
	}
	
	/**
	 * Builds a route label, measured with WRAP_CONTENT and laid out around the origin, so its
	 * bounds sit centred horizontally and entirely above (0,0), e.g. 120x40 gives (-60, -40, 60,
	 * 0).
	 */
	public View getMarkView(String text) {
		
		// 1.poi view 初始化
		final View mTapPoiView = LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.map_tap_poi_2, null);
		// 2.设置提示文字
		TextView tv = (TextView) mTapPoiView
				.findViewById(R.id.poi_name);
		tv.setText(text);

		// 3.设置布局参数
		mTapPoiView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int left = -mTapPoiView.getMeasuredWidth()
				/ 2;
		int top = -mTapPoiView.getMeasuredHeight();
		int right = left + mTapPoiView.getMeasuredWidth();
		int bottom = 0;
		mTapPoiView.layout(left, top, right, bottom);
		mTapPoiView.forceLayout();
		return mTapPoiView;
	}
	
	/**
	 * Only a map opened without intent POIs retries: the scale goes back to 500 and the intent
	 * floor, or floor 1 when it is 0, is posted again.
	 */
	private void retry() {
		if (pois == null) {
			mMapView.setScale(500.0f);
			Message msg = new Message();
			msg.what = 291;
			msg.obj = floorId;
			mHandler.sendMessage(msg);
		}
	}
	
}
