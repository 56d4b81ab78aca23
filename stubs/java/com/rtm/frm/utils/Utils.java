package com.rtm.frm.utils;

/**
 * Stand-in of the RTMap SDK class Utils: string helpers.
 */
public class Utils {

	/** True for null or blank text. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
