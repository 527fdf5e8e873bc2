package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.activity.LoginActivity;
import com.belvitec.geekibuti.adapter.BookmarkEditAdapter;
import com.belvitec.geekibuti.adapter.ScheduleEditAdapter;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.MenuManager;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.util.Utility;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user does: LoginActivity, its loaders, then the home screen. */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Runs the main looper until the condition holds; background tasks run on real threads. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The app keeps its database helper and panel state in static fields; each test starts afresh. */
    public static void resetDatabase() {
        try {
            Field helper = DBAdapter.class.getDeclaredField("DBHelper");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        HomeScreenActivity.isPanelVisible = false;
        HomeScreenActivity.Panel_View = 1;
        BookmarkEditAdapter.count = 0;
        ScheduleEditAdapter.count = 0;
        Utility.scheduledBookmarkUtility.setShowScheduledBookmarkForDate(false);
        Utility.scheduledBookmarkUtility.setLastSelectedDate(Calendar.getInstance());
        // Android code (DateUtils.isToday) reads Robolectric's clock, which starts in 1970, while
        // the app's Calendars read the real one: set the device clock to now, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Launches LoginActivity and waits until it has started the home screen with every list loaded. */
    public static Intent login() {
        resetDatabase();
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.get().isFinishing() && allListsLoaded();
            }
        });
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home screen after a login. */
    public static ActivityController<HomeScreenActivity> launch() {
        ActivityController<HomeScreenActivity> home =
                Robolectric.buildActivity(HomeScreenActivity.class, login()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static boolean allListsLoaded() {
        Map<String, ?> map = CardDetailsManager.getInstance().getMenuIdCardDetailsListMap();
        if (map == null || MenuManager.getInstance().getNavDrawerItemsList() == null) {
            return false;
        }
        for (NavDrawerItem item : MenuManager.getInstance().getNavDrawerItemsList()) {
            if (item.getType() == 1 && !item.getId().equals("Setting") && !map.containsKey(item.getId())) {
                return false;
            }
        }
        return ProjectVersionManager.getInstance().getProjectVersion() != null;
    }
}
