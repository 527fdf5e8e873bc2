/*
 * Exercises the static DBAdapter against a fresh database per test. Bookmark and read-list rows
 * must round-trip every field and be counted, looked up and deleted by id. Schedule rows must be
 * fetched by date in item-position order, refused on a duplicate id, and moved or deleted. The
 * @Before step resets the database and calls DBAdapter.init before any static access.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.ScheduleData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** db/DBAdapter tables behind the toggles, bookmarks and schedule: bookmark, read list and schedule rows. */
@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

    @Before
    public void emptyDatabase() {
        // Resetting before init gives each test an empty database, so its counts and positions are
        // exact.
        AppLauncher.resetDatabase();
        DBAdapter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bookmarkAndReadListRowsRoundTrip() {
        DBAdapter.addBookmarkData(new BookmarkData(742, 5, R.drawable.ic_pages, "Title", "Body", 1, "{}", "Custom"));
        DBAdapter.addBookmarkData(new BookmarkData(70, 1, 0, "Second", "Text", 2, "{}", "Introduction"));
        // The row added second, id 70, comes back first.
        List<BookmarkData> all = DBAdapter.getAllBookmarkData();
        assertEquals(70, all.get(0).getId());
        assertRow(all.get(1), 742, 5, R.drawable.ic_pages, "Title", "Body", 1, "{}", "Custom");
        assertEquals(2, DBAdapter.getBookmarkDataCount());
        assertTrue(DBAdapter.isBookmarked(742));
        DBAdapter.deleteBookmarkData(742);
        assertFalse(DBAdapter.isBookmarked(742));
        assertEquals(1, DBAdapter.getBookmarkDataCount());

        // Read-list rows are kept apart from bookmarks: a row saved with addReadListData is not
        // reported by isBookmarked.
        DBAdapter.addReadListData(new BookmarkData(71, 1, 3, "Read", "Later", 4, "{}", "Custom"));
        assertTrue(DBAdapter.isReadListed(71));
        assertFalse(DBAdapter.isBookmarked(71));
        assertRow(DBAdapter.getAllReadListData().get(0), 71, 1, 3, "Read", "Later", 4, "{}", "Custom");
        DBAdapter.deleteReadListData(71);
        assertEquals(0, DBAdapter.getReadListDataCount());
    }

    @Test
    public void scheduleRowsByDateInPositionOrder() {
        DBAdapter.addScheduleData(new ScheduleData(1, 1, 2, "B", "b", 2, "{}", "Custom", "2024-03-05"));
        DBAdapter.addScheduleData(new ScheduleData(3, 1, 2, "A", "a", 1, "{}", "Custom", "2024-03-05"));
        DBAdapter.addScheduleData(new ScheduleData(2, 4, 6, "C", "c", 3, "[]", "Introduction", "2024-03-06"));
        // A second row with an existing id is refused with -1 and leaves the count at three.
        assertEquals(-1, DBAdapter.addScheduleData(new ScheduleData(2, 1, 1, "D", "d", 4, "{}", "Custom", "2024-03-05")));
        assertEquals(3, DBAdapter.getScheduleDataCount());
        ScheduleData c = DBAdapter.getScheduleData(2);
        assertRow(c, 2, 4, 6, "C", "c", 3, "[]", "Introduction");
        assertEquals("2024-03-06", c.getCreationDate());
        assertNull(DBAdapter.getScheduleData(9));

        // Only rows of that date come back, sorted by item position, so id 3 at position 1
        // precedes id 1 at position 2.
        List<ScheduleData> day = DBAdapter.getScheduleDataByDate("2024-03-05");
        assertEquals(2, day.size());
        assertEquals(3, day.get(0).getId());
        // updateItemPosition reports whether a row with that id was changed; id 9 does not exist.
        assertTrue(DBAdapter.updateItemPosition(3, 5));
        assertFalse(DBAdapter.updateItemPosition(9, 5));
        // getMaxColumnData is an instance method, reached through an empty anonymous subclass; 5
        // matches the largest item position now stored (2, 3 and 5).
        assertEquals(5, new DBAdapter() { }.getMaxColumnData());
        Cursor cursor = DBAdapter.getItemRecordsByDate("2024-03-05");
        assertEquals(2, cursor.getCount());
        // With id 3 moved to position 5, the first row for the date is id 1 at position 2.
        cursor.moveToFirst();
        assertEquals(1, cursor.getLong(cursor.getColumnIndex("_id")));
        cursor.close();

        // Deleting reports true only when a row was removed, so a second delete of id 1 returns
        // false.
        assertTrue(DBAdapter.deleteItemRecord(1));
        assertFalse(DBAdapter.deleteItemRecord(1));
        assertEquals(1, DBAdapter.getScheduleDataByDate("2024-03-05").size());
    }

    @Test
    public void quotesInNoteTextAreStoredAsTyped() {
        // Single quotes in title and body must be stored and read back unchanged.
        DBAdapter.addBookmarkData(new BookmarkData(1001, 1, 0, "Tom's note", "It's due", 1, "{}", "CUSTOM"));
        BookmarkData row = DBAdapter.getAllBookmarkData().get(0);
        assertEquals("Tom's note", row.getTitle());
        assertEquals("It's due", row.getTextContent());
    }

    private static void assertRow(BookmarkData row, long id, int type, int icon, String title, String text,
            int position, String json, String category) {
        // Compares all eight stored fields in constructor order, so one call checks a full round
        // trip.
        assertEquals(id, row.getId());
        assertEquals(type, row.getType());
        assertEquals(icon, row.getIcon());
        assertEquals(title, row.getTitle());
        assertEquals(text, row.getTextContent());
        assertEquals(position, row.getItemPosition());
        assertEquals(json, row.getJsonObject());
        assertEquals(category, row.getCategory());
    }
}
