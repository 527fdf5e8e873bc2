/*
 * Checks the settings screen reached from the drawer, in one test. A temperature unit of 18 shows
 * Fahrenheit checked, and clicking Celsius stores 17 under Temperature_Unit in SettingPrefs. After
 * the activity is destroyed and built again, 17 is still the setting and Celsius is checked. The
 * test then clicks sign out, terms and privacy and reads each dialog through Robolectric's
 * ShadowAlertDialog. openSettings and assertDialog are the shared steps, and assertDialog looks at
 * whichever alert dialog was shown last, so each click must come right before its check.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.openDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.SettingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Setting from the drawer; the temperature unit survives a restart; sign-out, terms and privacy dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsKeepUnitAndShowDialogs() {
        // The first assertion expects 18 to show as the Fahrenheit radio button checked.
        Utility.setTemperatureUnitSetting(18);
        ActivityController<HomeScreenActivity> first = AppLauncher.launch();
        View settings = openSettings(first.get());
        assertTrue(((RadioButton) settings.findViewById(R.id.fahrenheit)).isChecked());
        settings.findViewById(R.id.celsius).performClick();
        // Reads the value straight from the SettingPrefs file with 0 as default, so a missing
        // write fails instead of passing.
        assertEquals(17, first.get().getSharedPreferences("SettingPrefs", Context.MODE_PRIVATE)
                .getInt("Temperature_Unit", 0));

        first.pause().stop().destroy();
        // The in-memory setting is put back to 18 before the rebuild, so the 17 expected
        // afterwards has to come from what the new activity restores during setup.
        Utility.setTemperatureUnitSetting(18);
        // Reusing the first controller's intent starts the second activity with the same intent as
        // the first.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, first.getIntent()).setup().get();
        assertEquals(17, Utility.getTemperatureUnitSetting());
        settings = openSettings(home);
        assertTrue(((RadioButton) settings.findViewById(R.id.celsius)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.fahrenheit)).isChecked());

        // Sign out first shows a confirmation; after its yes button closes it, the next dialog
        // checked must be the one titled Sign out.
        settings.findViewById(R.id.sign_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.button_yes).performClick();
        assertFalse(confirm.isShowing());
        assertDialog("Sign out", "TBD Sign out");
        settings.findViewById(R.id.terms_service).performClick();
        assertDialog("Terms of Service", "TBD terms service");
        settings.findViewById(R.id.privacy_policy).performClick();
        assertDialog("Policy", "TBD privacy policy");
    }

    /**
     * Drawer entry 15 has to land on SettingView, as the instanceof check asserts; the fragment's
     * view is returned so callers can find radio buttons and rows by id.
     */
    private static View openSettings(HomeScreenActivity home) {
        openDrawerEntry(home, 15);
        Fragment f = current(home);
        assertTrue(f instanceof SettingView);
        return f.getView();
    }

    /**
     * Takes the latest alert dialog at call time, so it checks what the click just before opened;
     * title and message are compared as strings.
     */
    private static void assertDialog(String title, String message) {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
    }
}
