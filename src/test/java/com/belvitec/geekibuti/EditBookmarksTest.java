/*
 * Walks the bookmark editor opened by the panel's Edit button, using helpers shared from
 * BookmarksTabTest. Rows are ticked by tapping them or through the action bar's select-all box,
 * the count label follows the selection, and Delete asks for confirmation before removing the
 * chosen bookmarks. The second test sends the selection through Move to the calendar and checks
 * that the chosen day holds one schedule row per selected bookmark. Each test starts from
 * editor(), which bookmarks the three Puzzles cards and opens the editor.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.answer;
import static com.belvitec.geekibuti.BookmarksTabTest.bookmarkIds;
import static com.belvitec.geekibuti.BookmarksTabTest.click;
import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.dbDate;
import static com.belvitec.geekibuti.BookmarksTabTest.dialogText;
import static com.belvitec.geekibuti.BookmarksTabTest.label;
import static com.belvitec.geekibuti.BookmarksTabTest.scheduleId;
import static com.belvitec.geekibuti.BookmarksTabTest.tapRow;
import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static com.belvitec.geekibuti.BookmarksTabTest.topicWithBookmarks;
import static com.belvitec.geekibuti.BookmarksTabTest.view;
import static com.belvitec.geekibuti.BookmarksTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.EditBookmark;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing bookmarks from the panel's Edit button. */
@RunWith(RobolectricTestRunner.class)
public class EditBookmarksTest {

    @Test
    public void selectedRowsOrAllAreDeletedAfterConfirmation() {
        HomeScreenActivity home = editor();
        ListView list = (ListView) view(home, R.id.bookmarkList);
        // Ticking rows 0 and 2 picks bookmarks 72 and 70, which is why only 71 remains after Yes.
        tapRow(list, 0);
        tapRow(list, 2);
        assertEquals(View.VISIBLE, view(home, R.id.selectCount).getVisibility());
        assertEquals("2", text(current(home).getView(), R.id.selectCount));
        click(view(home, R.id.deleteButtonLayout));
        assertEquals(home.getString(R.string.delete_bookmark_text), dialogText());
        // No closes the dialog and keeps all three bookmarks.
        answer(R.id.button_no);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(Arrays.asList(72L, 71L, 70L), bookmarkIds());
        click(view(home, R.id.deleteButtonLayout));
        answer(R.id.button_yes);
        assertEquals(Arrays.asList(71L), bookmarkIds());
        // After a confirmed delete the editor gives way to the card list, whose panel shows the
        // one remaining bookmark, so Edit must be tapped again.
        waitFor(home, CardListFragment.class);
        assertEquals(1, ((ListView) view(home, R.id.bookmarkList)).getAdapter().getCount());

        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditBookmark.class);
        // Select-all followed by a confirmed delete removes every bookmark.
        click(selectAll(home));
        click(view(home, R.id.deleteButtonLayout));
        answer(R.id.button_yes);
        assertTrue(bookmarkIds().isEmpty());
    }

    @Test
    public void selectAllShowsTheCountAndTheSelectionMovesToTheScheduleThroughTheCalendar() {
        HomeScreenActivity home = editor();
        ListView list = (ListView) view(home, R.id.bookmarkList);
        click(selectAll(home));
        assertEquals("3", text(current(home).getView(), R.id.selectCount));
        // Select-all also ticks each row's checkbox; untapping row 1 drops the count to 2 and
        // clears the select-all box.
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.IsCheckedItem)).isChecked());
        tapRow(list, 1);
        assertEquals("2", text(current(home).getView(), R.id.selectCount));
        assertFalse(selectAll(home).isChecked());

        // Move opens the calendar under the tag CalendarTagSchedule; the next two taps pick a day
        // and confirm, and the expected date below is the first of next month.
        click(view(home, R.id.moveButtonLayout));
        CalenderFragment calendar = waitFor(home, CalenderFragment.class);
        assertEquals("CalendarTagSchedule", calendar.getTag());
        click(view(home, R.id.imageView3));
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        // Setting the day to 1 and adding a month gives the first of the following month from any
        // date, across a year end too.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DATE, 1);
        day.add(Calendar.MONTH, 1);
        assertEquals(2, DBAdapter.getScheduleDataByDate(dbDate(day)).size());
        // scheduleId builds the schedule row id from the bookmark id and the day, so both moved
        // bookmarks, 72 and 70, must have rows.
        assertNotNull(DBAdapter.getScheduleData(scheduleId(72, day)));
        assertNotNull(DBAdapter.getScheduleData(scheduleId(70, day)));
        assertEquals(label(day), text(current(home).getView(), R.id.selectedDate));
        assertEquals(2, ((ListView) view(home, R.id.scheduleListview)).getAdapter().getCount());
    }

    /** Puzzles with its three cards bookmarked, the panel open and Edit tapped. */
    private static HomeScreenActivity editor() {
        HomeScreenActivity home = topicWithBookmarks(2, 3);
        // waitFor holds until the editor is the current fragment, so views looked up afterwards
        // belong to it.
        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditBookmark.class);
        return home;
    }

    private static CheckBox selectAll(HomeScreenActivity home) {
        // The select-all box lives in the action bar's custom view, not in the fragment's layout.
        return (CheckBox) home.getActionBar().getCustomView().findViewById(R.id.action_bar_check_bookmark);
    }
}
