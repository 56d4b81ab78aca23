/*
 * Wires the five-tab bottom navigation bar of an activity. The constructor only stores the
 * activity; setNavigationActionEvent must run once the activity's layout holds the bar, since it
 * looks up each tab's layout and icon and gives all layouts one shared click listener.
 * setSelectedNavigationTab shows the chosen tab's red icon and stops that tab taking clicks. A
 * click puts back the normal icon of the previously clicked tab and records the new one, and only
 * the map tab opens another screen.
 */
package com.example.oymcandroidphone.framework.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.oymcandroidphone.R;
import com.example.oymcandroidphone.map.MapActivity;

/**
 * 描述：底部统一导航栏，辅助类. 
 */
public class NavigationHelper {

	/**
     * default value.
     */
    public static final int DEFAULT = 0;
    
    /**
     * do not include in bottom navigation bar.
     */
    public static final int NONE = DEFAULT - 1;
    
    
    /**
     * a constant to define several navigation bar actions events.
     */
    public static final int HOME = DEFAULT + 10;
   
    /**
     * Tab ids follow HOME in order: SHOP is 11, MAP 12, GAME 13 and MYACCOUNT 14; these are the
     * values setSelectedNavigationTab switches on.
     */
    public static final int SHOP = DEFAULT + 11;
    public static final int MAP = DEFAULT + 12;
    public static final int GAME = DEFAULT + 13;
    public static final int MYACCOUNT = DEFAULT + 14;
    
	private Activity mActivity = null;
	
	private LinearLayout mHomeActionView;
	private ImageView mHomeImageView;
	private LinearLayout mShopActionView;
	private ImageView mShopImageView;
	private LinearLayout mMapActionView;
	private ImageView mMapImageView;
	private LinearLayout mGameActionView;
	private ImageView mGameImageView;
	private LinearLayout mMyAccountActionView;
	private ImageView mMyAccountImageView;
	/**
	 * Layout of the tab last clicked, set only by the click listener and read by restoreViewState;
	 * null until the first click, in which case no icon is reset.
	 */
	private LinearLayout mPreviousSelectedActionView;
	
	public NavigationHelper(Activity activity) {
		mActivity = activity;
	}
	
	
	/**
	 * A tab layout that findViewById cannot find stays null and simply gets no listener.
	 */
	public void setNavigationActionEvent() {
		
		mHomeActionView = (LinearLayout)mActivity.findViewById(R.id.navigation_home_layout);
		mShopActionView = (LinearLayout)mActivity.findViewById(R.id.navigation_shop_layout);
		mMapActionView = (LinearLayout)mActivity.findViewById(R.id.navigation_map_layout);
		mGameActionView = (LinearLayout)mActivity.findViewById(R.id.navigation_game_layout);
		mMyAccountActionView = (LinearLayout)mActivity.findViewById(R.id.navigation_myaccount_layout);
		
		mHomeImageView = (ImageView)mActivity.findViewById(R.id.navigation_home_image);
		mShopImageView = (ImageView)mActivity.findViewById(R.id.navigation_shop_image);
		mMapImageView = (ImageView)mActivity.findViewById(R.id.navigation_map_image);
		mGameImageView = (ImageView)mActivity.findViewById(R.id.navigation_game_image);
		mMyAccountImageView = (ImageView)mActivity.findViewById(R.id.navigation_myaccount_image);
		
		// One listener serves every tab and tells them apart by view id.
		ActionEventResponser eventResponser = new ActionEventResponser(mActivity);
		
		if (null != mHomeActionView) {
			
			mHomeActionView.setOnClickListener(eventResponser);
		}
		if (null != mShopActionView) {
			
			mShopActionView.setOnClickListener(eventResponser);
		}
		if (null != mMapActionView) {
			
			mMapActionView.setOnClickListener(eventResponser);
		}
		if (null != mGameActionView) {
			
			mGameActionView.setOnClickListener(eventResponser);
		}
		if (null != mMyAccountActionView) {
			
			mMyAccountActionView.setOnClickListener(eventResponser);
		}
	}
	
	/**
	 * Relies on the view fields filled by setNavigationActionEvent. Ids other than the five tab
	 * constants, such as NONE or DEFAULT, highlight nothing but still reset the previously clicked
	 * tab's icon.
	 */
	public void setSelectedNavigationTab(int currentActionEventId) {
		
		restoreViewState();
		switch(currentActionEventId) {

			case HOME:
				
				mHomeImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_home_red));
				// The highlighted tab no longer takes clicks, so tapping the current screen's tab
				// does nothing.
				mHomeActionView.setClickable(false);
				
				break;
				
			case SHOP:
				
				mShopImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_shop_red));
				mShopActionView.setClickable(false);
				
				break;
				
			case MAP:
				
				mMapImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_map_red));
				mMapActionView.setClickable(false);
				
				break;
				
			case GAME:
				
				mGameImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_game_red));
				mGameActionView.setClickable(false);
				
				break;
				
			case MYACCOUNT:
				
				mMyAccountImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_myaccount_red));
				mMyAccountActionView.setClickable(false);
				
				break;
				
			default:
				break;
		}
	}

	/**
	 * Chooses the tab by the recorded layout's view id and gives it back its normal icon; its
	 * clickable state is left as it is.
	 */
	private void restoreViewState() {
		
		if (null != mPreviousSelectedActionView) {
			
			switch (mPreviousSelectedActionView.getId()) {
				
				case R.id.navigation_home_layout:
					
					mHomeImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_home));
					
					break;
					
				case R.id.navigation_shop_layout:
					
					mShopImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_shop));
					
					break;

				case R.id.navigation_map_layout:
					
					mMapImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_map));
					
					break;
					
				case R.id.navigation_game_layout:
					
					mGameImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_game));
					
					break;

				case R.id.navigation_myaccount_layout:
					
					mMyAccountImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.navigation_myaccount));
					
					break;
					
				default:
					break;
			}
		}
	}
	
	/**
	 * As a non-static inner class it writes the helper's previous-selection field and calls
	 * restoreViewState directly.
	 */
	private class ActionEventResponser implements View.OnClickListener {

		private Activity mActivity = null;
		
		public ActionEventResponser(Activity activity) {
			mActivity = activity;
		}
		
		@Override
		public void onClick(View view) {
			
			// The cast holds because this listener is set only on the LinearLayout tab views.
			LinearLayout layout = (LinearLayout)view;
			restoreViewState();
			mPreviousSelectedActionView = layout;
			
			// Only the map tab navigates, to MapActivity with no intent flags and 0 for both
			// animations; other tabs are recorded as selected but start nothing.
			switch (view.getId()) {
				case R.id.navigation_map_layout:
					redirect(MapActivity.class, 0, 0, 0);
					break;
				default:
					break;
			}
		}
		
		/**
		 * overridePendingTransition is called right after startActivity so it applies to this
		 * transition; 0 for both resources means no custom animation.
		 */
		private void redirect(Class targetActivity, int flags, int enterAnim, int exitAnim) {
			
			Intent intent = new Intent(mActivity, targetActivity);
			intent.addFlags(flags);
			mActivity.startActivity(intent);
			mActivity.overridePendingTransition(enterAnim, exitAnim);
		}
	}
}
