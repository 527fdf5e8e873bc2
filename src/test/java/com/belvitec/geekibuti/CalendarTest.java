/*
 * Drives the calendar fragment opened from the panel of a launched app, using the static helpers
 * of BookmarksTabTest. One test schedules a bookmark for tomorrow from the schedule tab, opens the
 * calendar by tapping the date label, then checks the day markers and the month label as the
 * arrows and the last grid cell page through months. The other opens the calendar from the
 * bookmark editor and checks that button1 refuses a past month and a day that already holds every
 * chosen card.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.addFromBookmarks;
import static com.belvitec.geekibuti.BookmarksTabTest.cell;
import static com.belvitec.geekibuti.BookmarksTabTest.click;
import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.day;
import static com.belvitec.geekibuti.BookmarksTabTest.dayCell;
import static com.belvitec.geekibuti.BookmarksTabTest.dbDate;
import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static com.belvitec.geekibuti.BookmarksTabTest.topicWithBookmarks;
import static com.belvitec.geekibuti.BookmarksTabTest.touchCell;
import static com.belvitec.geekibuti.BookmarksTabTest.view;
import static com.belvitec.geekibuti.BookmarksTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.EditBookmark;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calendar opened from the panel. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void monthGridMarksScheduledDaysAndPagesThroughMonths() {
        HomeScreenActivity home = topicWithBookmarks(2, 1);
        // The schedule tab's nextdate moves the selected date to tomorrow, so the picked bookmark
        // lands on day(1), which alone gets a marker.
        click(view(home, R.id.scheduleButtonLayout));
        click(view(home, R.id.nextdate));
        addFromBookmarks(home, 0);
        waitFor(home, CardListFragment.class);
        click(view(home, R.id.selectedDate));
        waitFor(home, CalenderFragment.class);
        assertEquals(month(0), monthLabel(home));
        assertEquals(View.INVISIBLE, marker(dayCell(home, day(0))));
        assertEquals(View.VISIBLE, marker(dayCell(home, day(1))));

        // imageView1 returns to today's month, imageView2 goes back one month and imageView3
        // forward one.
        click(view(home, R.id.imageView1));
        assertEquals(month(0), monthLabel(home));
        click(view(home, R.id.imageView2));
        assertEquals(month(-1), monthLabel(home));
        click(view(home, R.id.imageView3));
        click(view(home, R.id.imageView3));
        assertEquals(month(1), monthLabel(home));
        click(view(home, R.id.imageView1));
        assertEquals(month(0), monthLabel(home));
        // Touching the last of the 42 cells, which holds a day of the following month, switches
        // the grid to that month.
        touchCell(cell(home, 41));
        assertEquals(month(1), monthLabel(home));
    }

    @Test
    public void scheduleButtonRefusesPastDaysAndDaysHoldingEveryCard() {
        HomeScreenActivity home = topicWithBookmarks(2, 2);
        // The calendar opens on the current month; after paging back, the selected day is in the
        // past and nothing is stored.
        moveAllBookmarks(home);
        click(view(home, R.id.imageView2));
        click(view(home, R.id.button1));
        assertEquals("Sorry You can Only Schedule to future Date", ShadowToast.getTextOfLatestToast());
        assertTrue(DBAdapter.getAllScheduleData().isEmpty());

        // Back on today, both cards are scheduled for today.
        click(view(home, R.id.imageView1));
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        assertEquals(2, DBAdapter.getScheduleDataByDate(dbDate(day(0))).size());

        // Moving the same two bookmarks to the same day again is refused with a toast, the
        // calendar stays open and the count stays at 2.
        click(view(home, R.id.bookmarkButtonLayout));
        moveAllBookmarks(home);
        click(view(home, R.id.button1));
        assertEquals("All items are already present. Choose different date.", ShadowToast.getTextOfLatestToast());
        assertTrue(current(home) instanceof CalenderFragment);
        assertEquals(2, DBAdapter.getAllScheduleData().size());
    }

    /** Bookmarks tab: Edit, select all, move to schedule: the calendar in mode 0. */
    private static void moveAllBookmarks(HomeScreenActivity home) {
        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditBookmark.class);
        // In the editor the action-bar checkbox selects every bookmark.
        click(home.getActionBar().getCustomView().findViewById(R.id.action_bar_check_bookmark));
        click(view(home, R.id.moveButtonLayout));
        waitFor(home, CalenderFragment.class);
    }

    private static String monthLabel(HomeScreenActivity home) {
        // textView2 holds the month label, in the form month() builds.
        return text(current(home).getView(), R.id.textView2);
    }

    private static int marker(View cell) {
        return cell.findViewById(R.id.imageView1).getVisibility();
    }

    private static String month(int offset) {
        Calendar day = day(0);
        // The first of today's month, shifted by offset months.
        day.set(Calendar.DATE, 1);
        day.add(Calendar.MONTH, offset);
        // Locale.US keeps the English abbreviation; upper-cased and followed by ". " and the year,
        // for example "JAN. " then the year.
        return new SimpleDateFormat("MMM", Locale.US).format(day.getTime()).toUpperCase(Locale.US) + ". " + day.get(Calendar.YEAR);
    }
}
