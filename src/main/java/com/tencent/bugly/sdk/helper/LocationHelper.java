/*
 * Caches the device's position for bug reports as a lazily created LocationManager listener. init
 * picks the network provider, or, when that is off, the best enabled provider for a fine,
 * low-power, cost-free fix. It subscribes for updates at most every 1000 ms or 10 m and seeds the
 * cache from the last known fix. onLocationChanged overwrites the cache, and both getters re-read
 * the last known fix while nothing is cached. init must run before destroy, which uses the manager
 * that init sets.
 */
package com.tencent.bugly.sdk.helper;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tencent.bugly.sdk.utils.Utils;

public class LocationHelper implements LocationListener {

    private static final String TAG = "LocationListener";
    private static LocationHelper instance = null;
    private LocationManager locationManager;
    private String bestProvider;
    private Location location;
    private double latitude = 0.0D, longitude = 0.0D;
    private float speed = 0.0F;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (locationManager == null) {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The criteria matter only when the network provider is off; getBestProvider may return
        // null, and requestLocationUpdates then fails below and is logged.
        try {
            bestProvider = LocationManager.NETWORK_PROVIDER;
            if (!locationManager.isProviderEnabled(bestProvider)) {
                bestProvider = locationManager.getBestProvider(criteria, true);
            }
        } catch (Exception e) {
            Utils.getInstance().log(TAG, e);
        }
        try {
            // Passing instance registers the singleton, which is this object whenever it was
            // obtained through getInstance.
            locationManager.requestLocationUpdates(bestProvider, 1000, 10,
                    instance);
            location = locationManager.getLastKnownLocation(bestProvider);
        } catch (Exception e) {
            Utils.getInstance().log(TAG, e);
        }
    }

    public String getLocation() {
        if (location == null && locationManager != null && bestProvider != null) {
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            speed = location.getSpeed();
        }
        // Exactly 0,0 counts as no fix and gives "N/A"; otherwise latitude 39.5 and longitude
        // 116.25 give "39.5,116.25".
        return (latitude == 0.0D && longitude == 0.0D) ? "N/A" : latitude
                + "," + longitude;
    }

    public String getSpeed() {
        if (location == null && locationManager != null && bestProvider != null) {
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        if (location != null) {
            speed = location.getSpeed();
        }
        // Location speed is in m/s and is multiplied by 3.6 for km/h, so 5 m/s gives "18.0"; a
        // speed of zero, including standing still, gives "N/A".
        return speed == 0.0f ? "N/A" : String.valueOf(speed * 3.6f);
    }

    public void destroy() {
        locationManager.removeUpdates(instance);
    }

    @Override
    public void onLocationChanged(Location location) {
        instance.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        speed = location.getSpeed();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
