/*
 * Holds one static list of open screens so that finishProgram can finish them all at once;
 * addActivity ignores a screen already in the list.
 */
package com.example.oymcandroidphone.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是用来管理所以的Activity，以便退出时可以有一个入口可以一次性全部退出
 * 
 * */

public class MyActivityManager {
	public static List<Activity> activitiyList = new ArrayList<Activity>();
	
	public static void addActivity(Activity activity){
		if(activitiyList.contains(activity)){
			return;
		}
		else{
			activitiyList.add(activity);
		}
	}
	
	/**
	 * Called as a screen is destroyed, so the list holds only live screens.
	 */
	public static void removeActivity(Activity activity){
		activitiyList.remove(activity);
	}
	
	public static void finishProgram(){
		for(Activity activity : activitiyList){
			if(activity != null){
				activity.finish();
			}
		}
		// The list is cleared after the loop rather than during it, because removing from a list
		// while a for-each walks it throws ConcurrentModificationException.
		activitiyList.clear();
	}
}
