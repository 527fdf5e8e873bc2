/*
 * Clicks the bookmark and read check boxes on home list rows, then checks both the database
 * through DBAdapter and the boxes on freshly built rows. The first test works on the list shown
 * after drawer entry 2, leaves for entry 3 and comes back so the rows are rebuilt, then clicks
 * again to clear both marks. The second test bookmarks the first five home rows and marks row 0 as
 * read. It then closes the activity, launches again and expects five stored bookmarks with every
 * box still checked.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.openDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Bookmark and read boxes of card rows are stored and shown again when the list is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class TogglesTest {

    @Test
    public void rowTogglesAreStoredAndShownAfterRebuild() {
        HomeScreenActivity home = AppLauncher.launch().get();
        // On this list, rows 0 and 1 are expected to be cards 70 and 71, as the DBAdapter checks
        // below assume.
        openDrawerEntry(home, 2);
        box(home, 0, R.id.iconFavCard).performClick();
        box(home, 1, R.id.iconReadCard).performClick();
        assertTrue(DBAdapter.isBookmarked(70));
        assertTrue(DBAdapter.isReadListed(71));
        assertFalse(DBAdapter.isBookmarked(71));
        assertFalse(DBAdapter.isReadListed(70));

        // Switching away and back rebuilds the list, so the checked boxes below must come from
        // stored data.
        openDrawerEntry(home, 3);
        openDrawerEntry(home, 2);
        assertTrue(box(home, 0, R.id.iconFavCard).isChecked());
        assertFalse(box(home, 0, R.id.iconReadCard).isChecked());
        assertTrue(box(home, 1, R.id.iconReadCard).isChecked());
        assertFalse(box(home, 1, R.id.iconFavCard).isChecked());

        // A second click on the same boxes is expected to remove both stored marks.
        box(home, 0, R.id.iconFavCard).performClick();
        box(home, 1, R.id.iconReadCard).performClick();
        assertFalse(DBAdapter.isBookmarked(70));
        assertFalse(DBAdapter.isReadListed(71));
    }

    @Test
    public void everyHomeRowTypeKeepsItsBookmarkAcrossRestart() {
        ActivityController<HomeScreenActivity> first = AppLauncher.launch();
        for (int i = 0; i < 5; i++) {
            box(first.get(), i, R.id.iconFavCard).performClick();
            // Row i is expected to be card 71300 plus i.
            assertTrue(DBAdapter.isBookmarked(71300 + i));
        }
        box(first.get(), 0, R.id.iconReadCard).performClick();
        first.pause().stop().destroy();

        HomeScreenActivity home = AppLauncher.launch().get();
        // The read mark set on row 0 is not counted here, only the five bookmarks.
        assertEquals(5, DBAdapter.getBookmarkDataCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(box(home, i, R.id.iconFavCard).isChecked());
        }
        assertTrue(box(home, 0, R.id.iconReadCard).isChecked());
    }

    /**
     * Builds a new row view from the home list's adapter on every call rather than using a view
     * the list holds on screen.
     */
    private static CheckBox box(HomeScreenActivity home, int row, int id) {
        ListView list = (ListView) home.findViewById(R.id.home_list_fragment);
        View view = list.getAdapter().getView(row, null, list);
        return (CheckBox) view.findViewById(id);
    }
}
