/*
 * Gathers app-wide integer result codes, shared mutable statics and small helpers: Wi-Fi and
 * connectivity checks, yyyy-MM-dd day arithmetic, a signed day count between two calendars, a
 * minutes-to-hours split, and an OK dialog that can open system settings. The network helpers read
 * Utility.mContext, so it has to be set before they are called; until then they answer false and
 * -1. The dialog's listeners set the static displayPopup back to true.
 */
package com.belvitec.geekibuti.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.belvitec.geekibuti.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WeatherData {
	
    public static final int  NETWORK_DISABLE = 100;	  
    public static final int  OK = 200; 
    public static final int  GPS_REQUEST_CODE123 = 99999;
    public static final String LOCATION_CHANGE_INTENT="com.belvitec.geekibuti.mobile.LocationChangeReceiver";
    public static final int  BAD_REQUEST = 400;
    public static final int AUTHORIZATION_FAILURE = 403;
    public static final int RESOURCE_NOT_FOUND = 404;
    public static final int SERVER_SIDE_FAILURE = 500;
 
   public static final int GPS_DISABLED = 123;
   public static final int NETWORK_ENABLE = 127;
   public static final int GEO_COORDINATE_FETCHED = 126;
    /**
     * Shares the value 200 with OK, so code comparing an int result code cannot tell the two
     * apart.
     */
    public static final int CHECK_CONNECTION = 200;
    public static final int UPDATE_WEATHER = 888;
    public static final int TEMP_FETCHED = 125;
    public static final int DEPT_INVALID = 999;
    public static final int ARRIV_INVALID = 119;
    public static final int DATE_OUT_OF_RANGE = 333;
    public static final int DEPT_ARRIVAL_SAME = 444;
    public static final int NO_ANY_FLIGHT = 555;
    public static final int DEPT_EMPTY = 666;
    public static final int ARIVAL_EMPTY = 777;
    public static final int FLIGHT_SCREEN = 4444;
  
   public static final int READ_HISTORY = 120;
   /**
    * Shared by every caller through the class; both start at 0.0 until something assigns them.
    */
   public static double latitude = 0.0, longitude = 0.0;
   public static final int NO_RESULT_FOUND = 122;
   public static final int NO_RESPONSE_FROM_SERVER = 124;
   
   public static final int FLIGHT_STATS_KEY_FETCHED = 128;
    
    public static final int CELSIUS = 17;
    public static final int FAHRENHEIT = 18;
    
    public static final int  GET = 1;
    public static final int  POST = 2;
    
    public static final int  NO_ANY_PROJECT_CREATED_AT_SERVER = 121;
    
    public static boolean isDebug = true;	
    
    /**
     * Set back to true by showAlertDialog when its OK button opens a settings screen or when the
     * dialog is cancelled.
     */
    public static boolean displayPopup = true;
    /**
	   * This function checks the internet connectivity availability.
	 * @return true if a network is connected and Wi-Fi is enabled, otherwise false
	 */
	public static boolean isNetworkEnable(){
		  
		boolean isNetworkAvailable = false;
		if (Utility.mContext != null) { 
	           boolean isWiFi = false; 
			   WifiManager wifiManager = (WifiManager)Utility.mContext.getSystemService(Context.WIFI_SERVICE);
			   isWiFi = wifiManager.isWifiEnabled();
			   ConnectivityManager connectivityManager=(ConnectivityManager)Utility.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			   NetworkInfo activeNetInfo=connectivityManager.getActiveNetworkInfo();
		       // An active connection alone is not enough: Wi-Fi must also be switched on, so a
		       // phone on mobile data with Wi-Fi off yields false.
		       isNetworkAvailable = (activeNetInfo!=null && activeNetInfo.isConnected() && isWiFi);
	        }
	    return isNetworkAvailable;
	}
	
	/**
	 * Returns the WifiManager state constant unchanged, or -1 when Utility.mContext is null, which
	 * lies outside the platform's Wi-Fi state values.
	 */
	public static int getWifiStates(){
		if (Utility.mContext != null) {
			WifiManager wifiManager = (WifiManager)Utility.mContext.getSystemService(Context.WIFI_SERVICE);
			return wifiManager.getWifiState();
		}
		return -1;
	}
	 
	
    
    
    /**
     * Parses dt as yyyy-MM-dd, shifts it by num days (negative goes back) and formats it in the
     * same pattern; Calendar.add rolls across months and years, so the 30th of a 31-day month plus
     * 3 gives the 2nd of the next month.
     */
    public static String getdate(String dt, int num){
    	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    	 Calendar c = Calendar.getInstance();
    	 try{
    		 // If parsing fails, c keeps the current moment, so the shift is applied to today.
    		 c.setTime(sdf.parse(dt));
    	}catch(ParseException e){
    		e.getMessage();
    	}
    	c.add(Calendar.DATE,num);
    	return sdf.format(c.getTime());
    	
    }

    public static void showAlertDialog(final Context ctx,String title,final String message){
  		
  		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
  		alertDialog.setTitle(title);
  		// Setting Dialog Message
  		alertDialog.setMessage(message);
  		// On OK the dialog closes, then the message is compared, ignoring case, with two localized
  		// strings to pick a settings screen; any other message only closes and leaves displayPopup
  		// unchanged.
  		alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
  			
  		@Override
  		public void onClick(DialogInterface dialog, int which) {
  			
  			dialog.dismiss();
  			if(message.equalsIgnoreCase(ctx.getResources().getString(R.string.CHECK_NETWORK_CONN))){
  				ctx.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
  				displayPopup = true;
  	         } 
  			else if(message.equalsIgnoreCase(ctx.getResources().getString(R.string.GPSAlertDialogMessage))){
  		        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
  		        ctx.startActivity(myIntent);
  		        displayPopup = true;
  		      }
  			
  			
			
  			}});
  			// Cancelling bypasses the OK listener, so displayPopup is reset here for that path.
  			alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					displayPopup = true;
					
				}
			});

  		alertDialog.show();
  	}
      
    /**
     * Counts whole days between the two instants, positive when cal2 is later and negative when
     * cal1 is later. toDays truncates, so 47 hours apart counts as 1; with cal1 48 hours after
     * cal2 the result is -2.
     */
    public static int daysDifference(Calendar cal1, Calendar cal2)
    {
        long ms1 = cal1.getTimeInMillis();
        long ms2 = cal2.getTimeInMillis();
 
        // Convert Milliseconds to Days
        long diff = TimeUnit.MILLISECONDS.toDays(Math.abs(ms1 - ms2));
 
        if(diff == 0)
            return (int) diff;
        else {
        	if(ms1>ms2){
        		return (int) -(diff);
        	}else{
        		return (int) diff;
        	}
           
        }
    }
    
    /**
     * Splits a minute count with integer division: 135 gives {2, 15}, and negative input keeps the
     * sign on both parts, so -75 gives {-1, -15}.
     */
    public static int[] getHourMinFromMin(int min){
		int hr, mnt;
		hr = min / 60;
		mnt = min % 60;
		
		return new int[]{hr,mnt};
	}
}
