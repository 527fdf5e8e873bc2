/*
 * Launches the home screen, reads every drawer row's title and checks the full list, then clicks
 * entries by position as a user would. A topic replaces the content with a CardListFragment for
 * that menu, Setting shows SettingView, Tell Friends only shows a toast, and Home brings back the
 * home list. Each click idles the main looper so the fragment transaction and title change have
 * happened before the asserts.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.SettingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The navigation drawer lists every entry and opens topics, settings and the share toast. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerListsEntriesAndOpensThem() {
        HomeScreenActivity home = AppLauncher.launch().get();
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        List<String> titles = new ArrayList<String>();
        // Each row is built from a null convertView and its title read by id, so the list reflects
        // the adapter's data rather than which rows are on screen.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titles.add(text(drawer.getAdapter().getView(i, null, drawer), R.id.title));
        }
        assertEquals(Arrays.asList("Home", "Core JAVA", "Puzzles", "System Design", "Linked Lists",
                "Trees and Graphs", "Java", "Strings", "Arrays", "Mathematical", "Greedy Algorithms",
                "Divide and Conquer", "Bits and Bytes", "Recursion and Backtracking", "Dynamic Programming",
                "Setting", "Tell Friends"), titles);

        // Position 3 is System Design: the drawer must mark it checked and the list must show that
        // topic's three cards in order.
        click(drawer, 3);
        assertTrue(current(home) instanceof CardListFragment);
        assertEquals(home.getString(R.string.home_action_space) + "System Design", home.getActionBar().getTitle());
        assertEquals(3, drawer.getCheckedItemPosition());
        ListView list = (ListView) home.findViewById(R.id.home_list_fragment);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("URL shortener", text(list.getAdapter().getView(0, null, list), R.id.TxtTitleCard1));
        assertEquals("CAP theorem", text(list.getAdapter().getView(2, null, list), R.id.TxtTitleCard1));

        click(drawer, 15);
        Fragment setting = current(home);
        assertTrue(setting instanceof SettingView);
        assertEquals(home.getString(R.string.home_action_space) + "Setting", home.getActionBar().getTitle());

        // Tell Friends only shows a toast; the current fragment stays the same SettingView
        // instance.
        click(drawer, 16);
        assertEquals("under development", ShadowToast.getTextOfLatestToast());
        assertSame(setting, current(home));

        click(drawer, 0);
        assertEquals(home.getString(R.string.home_action_space) + "Home", home.getActionBar().getTitle());
        ListView homeList = (ListView) home.findViewById(R.id.home_list_fragment);
        assertEquals(5, homeList.getAdapter().getCount());
        // Back on Home the category icon has its listener again, so performClick returns true.
        assertTrue(homeList.getAdapter().getView(0, null, homeList).findViewById(R.id.iconTxtCard1).performClick());
    }

    private static void click(ListView drawer, int position) {
        // The position is passed as the id too.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

}
