/*
 * Converts between numeric floor codes, signed floor numbers and labels such as "B2" or "F3",
 * where a negative number means a basement floor.
 */
package com.example.oymcandroidphone.utils;

public class MapUtils {
	
	public static int  parseFloorToInt(int fid){
		int result=0;
		try {
			if(fid==0){
				return 0;
			}else{
				// Example: 20031 gives sign "" from the leading 2, height 3 from digits one to
				// three and ".5" from the trailing 1, so 3; a code under four digits throws and
				// yields 0.
				String floordata=fid+"";
				String checkupordown=floordata.substring(0,1);
				String upordown="-";
				if("2".equals(checkupordown)){
					upordown="";
				}
				String floorheight=Integer.parseInt(floordata.substring(1,4))+"";
				String lastDigit=floordata.substring(floordata.length()-1,floordata.length());
				String middleheight="";
				if("1".equals(lastDigit)){
					middleheight=".5";
				}
				String converterfloor=upordown+floorheight+middleheight;
				// A half floor such as 1.5 is counted with its whole floor.
				result=(int) Float.parseFloat(converterfloor);
			}
		} catch (Exception e) {
			 
			result=0;
		}
		return result;
	}
	public static String  parseFloorToString(int floor){
		if(floor<0){
			return "B"+Math.abs(floor);
		}else{
			return "F"+Math.abs(floor);
		}
	}
	/**
	 * Reverses parseFloorToString, so "B2" becomes -2; text that still isn't a number throws
	 * NumberFormatException.
	 */
	public static int  parseFloorToInt(String floor){
		int realFloor=0;
		if(floor.contains("F")){
			realFloor= Integer.parseInt(floor.replace("F", ""));
		}else{
			realFloor=Integer.parseInt(floor.replace("B", "-"));
		}
		return realFloor;
	} 
}
