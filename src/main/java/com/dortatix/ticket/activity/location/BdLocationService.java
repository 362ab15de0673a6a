/*
 * Gets one location fix and stops. It prefers the last known GPS fix, then the last known network
 * fix, and otherwise asks for a single new update. Each outcome ends in onLocated, including
 * failure. onLocated stores the result as a BDLocation through LocationHelper, broadcasts
 * "send_location" and stops the service. onDestroy removes the listener so a pending update cannot
 * arrive after the service stops.
 */
package com.dortatix.ticket.activity.location;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 定位一次：系统定位结果存到LocationHelper，再发send_location广播，然后停止
 */
public class BdLocationService extends Service {

    private LocationManager mLocationManager;

    /**
     * Only onLocationChanged does anything; the status and provider callbacks are empty.
     */
    private LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // A cached fix, however old, is used at once instead of waiting for a new one.
            Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                onLocated(last);
            } else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The network provider is tried before GPS for a fresh fix. The update is
                // delivered on the main looper, so onLocated runs on the main thread.
                mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mListener, Looper.getMainLooper());
            } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, mListener, Looper.getMainLooper());
            } else {
                // With no cached fix and no provider enabled, the failure is reported at once, so
                // listeners still get a broadcast.
                onLocated(null);
            }
        } catch (SecurityException e) {
            // 没有定位权限
            onLocated(null);
        }
        // The system does not restart the service on its own if it is killed before the fix
        // arrives.
        return START_NOT_STICKY;
    }

    /**
     * location为null表示定位失败(62)
     */
    private void onLocated(Location location) {
        // A new BDLocation is built each time, so nothing from an earlier fix carries over.
        BDLocation bdLocation = new BDLocation();
        if (location == null) {
            bdLocation.setLocType(62);
        } else {
            // 61 GPS定位，161 网络定位
            bdLocation.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161);
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            // The reported accuracy in meters is stored as the radius.
            bdLocation.setRadius(location.getAccuracy());
            // The fix time is formatted in local time as, for example, "2000-01-01 08:30:00".
            bdLocation.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime())));
            try {
                // Only the first address is used. If reverse geocoding fails, the fix is still
                // saved, just without city and address.
                List<Address> addresses = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    bdLocation.setCity(addresses.get(0).getLocality());
                    bdLocation.setAddrStr(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The location is saved before the broadcast, so receivers can read it from
        // LocationHelper.
        LocationHelper.saveLocation(this, bdLocation);
        sendBroadcast(new Intent("send_location"));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationManager != null) {
            // Removing the listener also cancels a single update that has not yet arrived.
            mLocationManager.removeUpdates(mListener);
        }
    }
}
