/*
 * Reads and writes two app settings in a private SharedPreferences file named by APP_SHARED_PREFS:
 * an int pid that defaults to 0 and a connection-IP string that defaults to null. Each call opens
 * the file through the given Context. Each setter uses commit(), which writes to disk
 * synchronously on the calling thread.
 */
package com.belvitec.geekibuti.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingManager {
    static final String APP_SHARED_PREFS = "E_BROCHURE"; //  Name of the file -.xml
    private static SettingManager INSTANCE = new SettingManager();
    /**
     * These are preference keys, not values: getMyPid reads the int stored under "myPid" and
     * getConnectIP reads the string stored under "ConnectIP".
     */
    private String myPid = "myPid";
    private String connectIP = "ConnectIP";

    public static SettingManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SettingManager();
        return INSTANCE;
    }

    public int getMyPid(Context context) {
        // Restore preferences
        SharedPreferences settings = context.getSharedPreferences
                (APP_SHARED_PREFS, Context.MODE_PRIVATE);
        return settings.getInt(myPid, 0);
    }

    public void setMyPid(int pid, Context context) {
        SharedPreferences.Editor predEditor = context.getSharedPreferences
                (APP_SHARED_PREFS, Context.MODE_PRIVATE).edit();
        predEditor.putInt(myPid, pid);
        predEditor.commit();
    }

    public String getConnectIP(Context context) {
        // Restore preferences
        SharedPreferences settings = context.getSharedPreferences
                (APP_SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns null until setConnectIP has stored a value.
        return settings.getString(connectIP, null);
    }

    public void setConnectIP(String connIp, Context context) {
        SharedPreferences.Editor predEditor = context.getSharedPreferences
                (APP_SHARED_PREFS, Context.MODE_PRIVATE).edit();
        predEditor.putString(connectIP, connIp);
        predEditor.commit();
    }
}
