/*
 * Holds app-wide values: mutable static TOKEN and X_OS strings, a service id, a map key, and
 * integer request codes 0 to 3.
 */
package com.xb.boss.utils;

/*相關常量類*/
public class Constant {

	public static String TOKEN = "";

	public static String X_OS = "";

	//serviceid
	public static final String SERVICE_ID_XIAOAN = "YOUR_SERVICE_ID";

	public static final int REQUEST_SCAN = 0;

	public static final int REQUEST_IMAGE_CAPTURE = 1;

	public static final int IMAGE_RESULT_CODE = 2;

	public static final int REQUEST_CODE_CAPTURE_CROP = 3;


	//地圖的key
	public static final String MAP_KEY = "YOUR_MAP_KEY";
}
