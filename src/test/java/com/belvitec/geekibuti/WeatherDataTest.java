/*
 * Tests static helpers of WeatherData. getdate shifts a yyyy-MM-dd string by whole days and counts
 * from today when the text does not parse, daysDifference counts whole days between two calendars,
 * and getHourMinFromMin splits minutes into hours and minutes. The network test sets
 * Utility.mContext and the Robolectric connectivity and Wi-Fi shadows, since isNetworkEnable and
 * getWifiStates depend on that context. The last test gives the location manager a network fix and
 * checks that LocationFromWiFi.init copies it into WeatherData's static latitude and longitude.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.belvitec.geekibuti.service.LocationFromWiFi;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.util.WeatherData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** util/WeatherData: date helpers, the network checks the Wi-Fi watch rests on, and the coordinates LocationFromWiFi sets. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {

    @Test
    public void dateHelpersRollOverMonthsYearsAndSigns() {
        // Both shifts cross a boundary: 31 December plus 1 lands in the next year, and 1 March
        // 2024 minus 1 is the leap day.
        assertEquals("2024-01-01", WeatherData.getdate("2023-12-31", 1));
        assertEquals("2024-02-29", WeatherData.getdate("2024-03-01", -1));
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, 2);
        // An unparsable date is expected to count from today, so the expected string is computed
        // the same way when the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime()),
                WeatherData.getdate("not a date", 2));

        Calendar from = Calendar.getInstance();
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.HOUR_OF_DAY, 36);
        // 36 hours ahead counts as 1 day and the reverse as -1, so the sign is kept and the part
        // day dropped; after going back 13 hours, the 23 hours left count as 0.
        assertEquals(1, WeatherData.daysDifference(from, to));
        assertEquals(-1, WeatherData.daysDifference(to, from));
        to.add(Calendar.HOUR_OF_DAY, -13);
        assertEquals(0, WeatherData.daysDifference(from, to));
        // 135 minutes is 2 hours with 15 minutes left over.
        assertArrayEquals(new int[] {2, 15}, WeatherData.getHourMinFromMin(135));
    }

    @Test
    public void networkCountsOnlyWhenConnectedAndWifiEnabled() {
        // With no context, both checks report nothing: false, and -1 for the Wi-Fi state.
        Utility.mContext = null;
        assertFalse(WeatherData.isNetworkEnable());
        assertEquals(-1, WeatherData.getWifiStates());

        Application app = RuntimeEnvironment.getApplication();
        Utility.mContext = app;
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // The active network is a connected mobile one, yet isNetworkEnable turns false once Wi-Fi
        // is disabled, so both a connection and enabled Wi-Fi are needed for true.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        wifi.setWifiEnabled(true);
        assertTrue(WeatherData.isNetworkEnable());
        assertEquals(WifiManager.WIFI_STATE_ENABLED, WeatherData.getWifiStates());
        wifi.setWifiEnabled(false);
        assertFalse(WeatherData.isNetworkEnable());
        assertEquals(WifiManager.WIFI_STATE_DISABLED, WeatherData.getWifiStates());
    }

    @Test
    public void aNetworkFixIsKeptWhileNoGpsFixIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        Utility.mContext = app;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        // Only a network fix is set and no GPS one, which is the case the test name describes.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        new LocationFromWiFi().init();
        // A delta of 0 means the coordinates must be copied exactly.
        assertEquals(12.97, WeatherData.latitude, 0);
        assertEquals(77.59, WeatherData.longitude, 0);
    }
}
