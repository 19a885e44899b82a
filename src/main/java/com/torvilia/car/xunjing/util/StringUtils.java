package com.torvilia.car.xunjing.util;

/**
 * StringUtils
 */
public class StringUtils {
	
	/**
	 * 时间转换(秒转换成 mm:ss)
	 * @param t 秒
	 * @return mm:ss
	 */
	public static String getShowTimeByDuration(int t){
		int i = t/60;
		int ii = t-i*60;
		String mm = i+"";
		String ss = ii+"";
		if(i<10){
			mm = "0"+i;
		}
		if(ii<10){
			ss = "0"+ii;
		}
		return mm+":"+ss;
	}


	/**
	 * String 空判断
	 * @param str 需判断的String
	 */
	public static boolean isEmptyStr(String str){
		return str == null || str.trim().length() == 0 || str.equals("null");
	}
}
