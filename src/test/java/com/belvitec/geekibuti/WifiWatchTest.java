/*
 * Drives the Wi-Fi prompt that the home activity shows when the network drops. network switches
 * Wi-Fi and the shadowed active network together, broadcasts the given action and idles the main
 * looper so the receiver runs before the next check. The test expects a second loss to keep the
 * same dialog, yes to open the Wi-Fi picker without finishing, a connection to close the dialog,
 * and no on a new dialog to finish the activity.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belvitec.geekibuti.activity.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** BaseActivity's receiver asks for Wi-Fi when the network goes off and closes the ask when it is back. */
@RunWith(RobolectricTestRunner.class)
public class WifiWatchTest {

    /**
     * Set at the start of the test so that network can reach the activity.
     */
    private HomeScreenActivity home;

    @Test
    public void networkLossShowsWifiDialogUntilNetworkIsBack() {
        home = AppLauncher.launch().get();
        // The loss is first sent as a Wi-Fi state change and then as a connectivity change, so
        // both actions reach the receiver.
        network(false, WifiManager.WIFI_STATE_CHANGED_ACTION);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        network(false, ConnectivityManager.CONNECTIVITY_ACTION);
        // A repeated loss while the prompt is showing must not open another dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.findViewById(R.id.button_yes).performClick();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(home.isFinishing());
        network(true, ConnectivityManager.CONNECTIVITY_ACTION);
        assertFalse(dialog.isShowing());

        // After the prompt has been closed, a new loss builds a fresh dialog instead of showing
        // the old one again.
        network(false, ConnectivityManager.CONNECTIVITY_ACTION);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.findViewById(R.id.button_no).performClick();
        assertTrue(home.isFinishing());
    }

    private void network(boolean on, String action) {
        home.getSystemService(WifiManager.class).setWifiEnabled(on);
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED)
                : null);
        home.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
