/*
 * Finds a device location once and publishes its latitude and longitude into WeatherData's static
 * fields. init() takes the LocationManager from Utility.mContext, uses last-known fixes where they
 * exist and otherwise requests updates. Either listener stores the first fix it receives and then
 * unregisters both listeners. Every stored location goes through setLocation(), which writes fixed
 * fallback coordinates when the location is null.
 */
package com.belvitec.geekibuti.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.util.WeatherData;

public class LocationFromWiFi {

    private LocationManager locationManager;
    private String PROVIDER_NETWORK = LocationManager.NETWORK_PROVIDER;
    private String PROVIDER_GPS = LocationManager.GPS_PROVIDER;
    private Location location_network = null;
    private Location location_GPS = null;
    private Location location = null;

    /**
     * init() registers this with zero minimum time and distance, so fixes come as often as the
     * provider gives them. Removing updates on the first fix makes each request one-shot.
     */
    private LocationListener myLocationListenerNework = new LocationListener() {
        public void onLocationChanged(Location location) {
            setLocation(location);
            removeLocation();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    private LocationListener myLocationListenerGPS = new LocationListener() {
        public void onLocationChanged(Location location) {
            setLocation(location);
            removeLocation();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Needs init() to have run first, since locationManager is only assigned there.
     */
    protected void removeLocation() {
        locationManager.removeUpdates(myLocationListenerGPS);
        locationManager.removeUpdates(myLocationListenerNework);
    }

    /**
     * If the network has no last-known fix, GPS is not consulted. The location stays null,
     * WeatherData gets the fallback coordinates, and the network listener overwrites them when a
     * fix arrives. Requesting updates without a Looper argument uses the calling thread's Looper,
     * so init() must run on a thread that has one, such as the main thread.
     */
    public void init() {
        locationManager = (LocationManager) Utility.mContext.getSystemService(Context
                .LOCATION_SERVICE);
        location_network = locationManager.getLastKnownLocation(PROVIDER_NETWORK);
        location = location_network;
        if (location_network == null) {
            locationManager.requestLocationUpdates(PROVIDER_NETWORK, 0, 0,
                    myLocationListenerNework);
        } else {
            // When a network fix exists, a GPS last-known fix replaces it. If that is null, the
            // network fix is kept and a GPS update is requested.
            location_GPS = locationManager.getLastKnownLocation(PROVIDER_GPS);
            location = location_GPS != null ? location_GPS : location_network;
            if (location_GPS == null) {
                locationManager.requestLocationUpdates(PROVIDER_GPS, 0, 0, myLocationListenerGPS);
            }
        }
        setLocation(location);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
        if (this.location != null) {
            WeatherData.latitude = this.location.getLatitude();
            WeatherData.longitude = this.location.getLongitude();
        } else {
            // Default coordinates when no location is known
            WeatherData.latitude = 28.61;
            WeatherData.longitude = 77.23;
        }
    }
}
