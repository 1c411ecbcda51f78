/*
 * Wraps the AMap location proxy so an Activity can start and stop periodic location updates
 * delivered to one listener. The constructors fix the update interval in seconds, the distance
 * threshold and whether GPS is used. startLbs creates the proxy and registers the listener.
 * stopLbs removes the listener, destroys the proxy and clears it, so a later startLbs builds a
 * fresh one.
 */
package com.zalvidor.appbase.location;

import android.app.Activity;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.zalvidor.appbase.ui.UIHelper;

public class LocationManager{
	private LocationManagerProxy mLocationManagerProxy;
	private Activity activity;
	private AMapLocationListener aMapLocationListener;
	
	/**
	 * Defaults kept by the constructor that takes only the Activity and listener: an update every
	 * 90 seconds, a distance threshold of 20 and GPS on.
	 */
	private int sec=90;
	private float distance=20;
	private boolean gpsEnable=true;

	public LocationManager(Activity activity, int sec, float distance, AMapLocationListener aMapLocationListener) {
		super();
		this.activity = activity;
		this.sec = sec;
		this.distance = distance;
		this.aMapLocationListener = aMapLocationListener;
	}

	public LocationManager(Activity activity, int sec, float distance, boolean gpsEnable, AMapLocationListener aMapLocationListener) {
		super();
		this.activity = activity;
		this.sec = sec;
		this.distance = distance;
		this.gpsEnable = gpsEnable;
		this.aMapLocationListener = aMapLocationListener;
	}

	public LocationManager(Activity activity, AMapLocationListener aMapLocationListener) {
		super();
		this.activity = activity;
		this.aMapLocationListener = aMapLocationListener;
	}

	public void startLbs(){
		UIHelper.printDebugLog("startLbs: "+activity.toString());
		try {
			mLocationManagerProxy = LocationManagerProxy.getInstance(activity);
			mLocationManagerProxy.setGpsEnable(gpsEnable);
			// The interval is converted to milliseconds, so sec 90 becomes 90000. Any failure is
			// only printed, and no updates are started.
			mLocationManagerProxy.requestLocationData(
					"lbs", sec*1000, distance, aMapLocationListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void stopLbs(){
		UIHelper.printDebugLog("stopLbs: "+activity.toString());
		try {
			if (mLocationManagerProxy != null) {
				mLocationManagerProxy.removeUpdates(aMapLocationListener);
				mLocationManagerProxy.destroy();
			}
			mLocationManagerProxy = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
