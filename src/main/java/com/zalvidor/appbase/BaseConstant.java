/*
 * Shared constants: two timeout values, and preference keys for the last recorded version and the
 * user's located coordinates, city and district.
 */
package com.zalvidor.appbase;

public interface BaseConstant {

	int CONNECTTIMEOUT = 150000; // 连接超时时间
	int DOWNLOAD_IMEOUT = 10000; // 下载超时时间
	String SPKEY_LASTVERSION_CODE = "last_version";
	String SPKEY_LASTVERSION_NAME = "last_version_name";

	/** 经纬度 纬度 */
	public static final String USER_LAT = "user_lat";
	/** 经纬度 经度 */
	public static final String USER_LNG = "user_lng";
	/** 定位城市 */
	public static final String USER_LOCATE_CITY = "user_locate_city";
	/**定位区县*/
	public static final String USER_LOCATE_DISTR = "user_locate_distr";
}
