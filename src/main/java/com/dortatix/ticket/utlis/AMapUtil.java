/*
 * Copies the latitude and longitude of a search-result point into a map LatLng; a null point
 * throws NullPointerException.
 */
package com.dortatix.ticket.utlis;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图：搜索结果的坐标转成地图上的坐标。
 */
public class AMapUtil {

	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}
}
