/*
 * Drives the home item and the back key through detail screens, drawer choices and fragments that
 * have no entry in the app. It reuses openDrawerEntry and current from BookmarksTabTest. After
 * every action it idles the main looper so queued fragment transactions are applied before the
 * drawer lock, title or back-stack checks. The drawer slide is stepped by hand because no frames
 * are drawn.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.openDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.activity.LoginActivity;
import com.belvitec.geekibuti.view.AddNotes;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.SmartView;
import com.belvitec.geekibuti.view.detail.CustomCardDetailFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The action-bar home item and the back key leave detail screens; with nothing stacked they open the drawer or close the app. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void homeItemAndBackKeyLeaveDetailScreens() {
        HomeScreenActivity home = AppLauncher.launch().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        View nav = home.findViewById(R.id.user_nameLayout);
        // Drawer entry 2 is the Puzzles list, as the title check further down confirms.
        openDrawerEntry(home, 2);
        select(home, R.id.home_list_fragment, 0);
        assertTrue(current(home) instanceof CustomCardDetailFragment);
        // The drawer is locked closed while a detail fragment is shown.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(nav));

        // With a detail on top, the home item pops back to the list and empties the back stack. It
        // also restores the topic title and unlocks the drawer without opening it.
        homeItem(home);
        assertTrue(current(home) instanceof CardListFragment);
        assertEquals(0, home.getFragmentManager().getBackStackEntryCount());
        assertEquals(title(home, "Puzzles"), home.getActionBar().getTitle());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(nav));
        assertFalse(drawer.isDrawerOpen(nav));

        // Back from a detail returns to the list and leaves the activity running.
        select(home, R.id.home_list_fragment, 1);
        assertTrue(current(home) instanceof CustomCardDetailFragment);
        back(home);
        assertTrue(current(home) instanceof CardListFragment);
        assertFalse(home.isFinishing());

        // With nothing stacked, the home item opens the drawer instead, and back then finishes the
        // activity.
        homeItem(home);
        assertTrue(drawer.isDrawerOpen(nav));
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backRetracesDetailStepsButNotDrawerChoices() {
        HomeScreenActivity home = AppLauncher.launch().get();
        openDrawerEntry(home, 2);
        // Choosing a second drawer entry is not stacked, so back never returns to Puzzles.
        openDrawerEntry(home, 3);
        select(home, R.id.home_list_fragment, 0);
        // nextQues steps to the next card and adds a second back-stack entry over the first
        // detail.
        home.findViewById(R.id.nextQues).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.getFragmentManager().getBackStackEntryCount());
        back(home);
        // One back restores the first detail card, which mentions URL shortener and puts that name
        // in the title.
        assertTrue(((TextView) home.findViewById(R.id.customServiceTxt1)).getText().toString().contains("URL shortener"));
        assertEquals(title(home, "URL shortener"), home.getActionBar().getTitle());
        // A second back shows the System Design list of drawer entry 3, and a third finishes the
        // activity.
        back(home);
        assertEquals(title(home, "System Design"), home.getActionBar().getTitle());
        back(home);
        assertTrue(home.isFinishing());
    }

    /** AddNotes and SmartView have no entry in the app; started, they work. */
    @Test
    public void screensWithoutAnEntryOpenWhenStarted() {
        HomeScreenActivity home = AppLauncher.launch().get();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        View nav = home.findViewById(R.id.user_nameLayout);
        openDrawerEntry(home, 2);
        select(home, R.id.home_list_fragment, 0);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(nav));
        // AddNotes is placed by hand over the locked detail with the drawer passed in; once shown,
        // it unlocks the drawer and sets the Home title.
        home.getFragmentManager().beginTransaction().replace(R.id.frame_container, new AddNotes(drawer))
                .addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(home) instanceof AddNotes);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(nav));
        assertEquals(title(home, "Home"), home.getActionBar().getTitle());

        // For the app's own package SmartView starts LoginActivity; for a package that is not
        // installed it opens the market details page for that id.
        assertEquals(LoginActivity.class.getName(), smartView(home, home.getPackageName()).getComponent().getClassName());
        assertEquals("market://details?id=com.example.absent", smartView(home, "com.example.absent").getDataString());
    }

    /**
     * Adds a SmartView without a container and with the package name argument, runs the looper so
     * it acts, then returns the next intent it started, or null if it started none.
     */
    private static Intent smartView(HomeScreenActivity home, String packageName) {
        SmartView smart = new SmartView();
        Bundle args = new Bundle();
        args.putString("packagename", packageName);
        smart.setArguments(args);
        home.getFragmentManager().beginTransaction().add(smart, packageName).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The click passes a null view and uses the position as the row id; idling lets the resulting
     * fragment change complete.
     */
    private static void select(HomeScreenActivity home, int listId, int position) {
        ((ListView) home.findViewById(listId)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * onOptionsItemSelected must report the home item as handled; 40 steps of 16 ms advance 640
     * ms, about 60 frames a second.
     */
    private static void homeItem(HomeScreenActivity home) {
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 40; i++) {
            // Robolectric draws no frames: step the drawer's slide as each frame's draw would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Idling applies any work that onBackPressed queued before the caller asserts.
     */
    private static void back(HomeScreenActivity home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Action-bar titles are the home_action_space string followed by the topic name.
     */
    private static String title(HomeScreenActivity home, String name) {
        return home.getString(R.string.home_action_space) + name;
    }

}
