/*
 * Pins the font scale to 1 so text ignores the system font size, and listens for Wi-Fi and
 * connectivity broadcasts to show or cancel a dialog that offers the Wi-Fi settings. The receiver
 * reads the network state from WeatherData rather than from the intent. It posts NETWORK_ENABLE or
 * NETWORK_DISABLE messages to the handler, which runs showAlert or cancels the dialog on the main
 * thread. onCreate compares a process id saved by onSaveInstanceState with the current one; on a
 * mismatch it finishes and starts LoginActivity with CLEAR_TOP. The receiver is registered in
 * onCreate and onResume behind a flag, and unregistered in onDestroy.
 */
package com.belvitec.geekibuti.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.util.WeatherData;

/**
 * Base activity that keeps the font scale fixed and watches the Wi-Fi and
 * connectivity state
 * 
 */
public class BaseActivity extends Activity {
	
	private final String TAG = BaseActivity.class.getSimpleName();
	private AlertDialog alertDialog;
	/**
	 * Guards registerBroadCastReceivers so repeated onResume calls register the receiver only
	 * once; unRegisterBroadCastReceivers clears it again.
	 */
	private boolean isBroadcastReceiverRegistered = false;
	/**
	 * Holds the process id restored from the saved state, or the current one on a fresh start.
	 */
	private int mPid;
	private BroadcastReceiver wifiBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Network up with Wi-Fi enabled posts NETWORK_ENABLE, which cancels any open Wi-Fi
			// dialog and re-arms the disabled branch below.
			if (WeatherData.isNetworkEnable() == true
					&& WeatherData.getWifiStates() == WifiManager.WIFI_STATE_ENABLED) {
				isWiFiAlertPosted = false;
				Log.d(TAG, "WI FI  ENABLED");

				Message m = new Message();
				Bundle b = new Bundle();
				b.putInt("what", WeatherData.NETWORK_ENABLE);
				m.setData(b);
				handler.sendMessage(m);
				

			} else if (WeatherData.isNetworkEnable() == false
					&& (WeatherData.getWifiStates() == WifiManager.WIFI_STATE_DISABLED)
					&& !isWiFiAlertPosted) {

				// This branch fires only while isWiFiAlertPosted is false and then sets it true, so
				// one loss of network shows a single dialog until Wi-Fi comes back.
				Log.d(TAG, "WI FI DISABLED ENABLED");
				Message m = new Message();
				Bundle b = new Bundle();
				b.putInt("what", WeatherData.NETWORK_DISABLE);
				m.setData(b);
				handler.sendMessage(m);
				

				isWiFiAlertPosted = true;
			}

		}

	};

	/**
	 * Set once a disabled-network dialog is posted; reset when Wi-Fi is enabled, or when onCreate
	 * finds the network down.
	 */
	private boolean isWiFiAlertPosted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			Log.d(TAG, "Base Activty");
			if (savedInstanceState != null)
				mPid = savedInstanceState.getInt("PID");
			else
				mPid = android.os.Process.myPid();
			Log.d(TAG, "PID" + android.os.Process.myPid());
			// Example: state saved under pid 1200 and restored in a new process with pid 1350
			// takes this branch and returns to LoginActivity.
			if (mPid != android.os.Process.myPid()) {
				Log.d(TAG, "PIDlaunch app again");
				finish();
				// Registering here as well gives the unregister in onDestroy a matching
				// registration, since unregisterReceiver throws for a receiver that is not
				// registered.
				registerBroadCastReceivers();
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {

				// Setting fontScale to 1 and scaledDensity to fontScale times density makes sp
				// units size like dp; for example, density 2.0 gives scaledDensity 2.0 whatever
				// the user's font setting.
				Configuration configuration = getResources()
						.getConfiguration();
				configuration.fontScale = 1;

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				metrics.scaledDensity = configuration.fontScale
						* metrics.density;
				getBaseContext().getResources().updateConfiguration(
						configuration, metrics);

				// Publishes this activity as the shared context in Utility.
				Utility.mContext = this;
				if (WeatherData.isNetworkEnable() == false) {
					isWiFiAlertPosted = false;
				}
				registerBroadCastReceivers();
			}

		} catch (RuntimeException e) {
			// RuntimeExceptions during setup are only logged, so the activity can stay open with
			// its setup half done.
			Log.d(TAG, "PID" + e.getMessage() + "");
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies the fixed font scale, because a configuration change can bring back the system
		// font scale.
		super.onConfigurationChanged(newConfig);

		Configuration configuration = getResources().getConfiguration();
		configuration.fontScale = 1;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		getBaseContext().getResources().updateConfiguration(configuration,
				metrics);
	}

	@Override
	public void onResume() {
		super.onResume();

		registerBroadCastReceivers();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Stores this process's id so that onCreate can tell when the state comes back in a
		// different process.
		int pid = android.os.Process.myPid();
		outState.putInt("PID", pid);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterBroadCastReceivers();
	}

	public void registerBroadCastReceivers() {
		if (isBroadcastReceiverRegistered == false) {
			IntentFilter filters = new IntentFilter();

			filters.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			

			registerReceiver(wifiBroadcastReceiver, filters);

			isBroadcastReceiverRegistered = true;
		}
	}

	public void unRegisterBroadCastReceivers() {
		unregisterReceiver(wifiBroadcastReceiver);
		isBroadcastReceiverRegistered = false;
	}

	/**
	 * Shows a dialog that lets the user pick a Wi-Fi network or close the
	 * activity
	 */
	public void showAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		FrameLayout frameView = new FrameLayout(this);
		builder.setView(frameView);

		// Kept in a field so the handler can cancel it on NETWORK_ENABLE; each call replaces the
		// reference, so only the newest dialog is cancelled that way.
		alertDialog = builder.create();
		View popupView = alertDialog.getLayoutInflater()
				.inflate(R.layout.wifi_disable_dialog, frameView);
		alertDialog.show();

		popupView.findViewById(R.id.button_yes).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(
								WifiManager.ACTION_PICK_WIFI_NETWORK));

					}
				});

		popupView.findViewById(R.id.button_no).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						finish();

					}
				});
	}

	/**
	 * The message type travels in the data Bundle under "what", not in msg.what; both cases run on
	 * the main thread, where dialogs may be shown.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			switch (b.getInt("what")) {
			case WeatherData.NETWORK_DISABLE:
				showAlert();
				break;

			case WeatherData.NETWORK_ENABLE:
				if (alertDialog != null)
					alertDialog.cancel();
				break;

			}
		}
	};

}
