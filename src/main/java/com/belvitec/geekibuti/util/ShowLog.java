/*
 * Forwards error, verbose and debug messages to android.util.Log only while the static
 * WeatherData.isDebug flag is true, and drops them otherwise.
 */
package com.belvitec.geekibuti.util;

import android.util.Log;

public class ShowLog {
    public static void e(String TAG, String mesage) {
        if (WeatherData.isDebug)
            Log.e(TAG, mesage);
    }

    public static void v(String TAG, String mesage) {
        if (WeatherData.isDebug)
            Log.v(TAG, mesage);
    }

    public static void d(String TAG, String mesage) {
        if (WeatherData.isDebug)
            Log.d(TAG, mesage);
    }
}
