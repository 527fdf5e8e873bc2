/*
 * Drives the Schedule tab of the bottom panel on the Puzzles topic with its first cards
 * bookmarked, through helpers shared from BookmarksTabTest. Tests add bookmarks to the shown day,
 * move between days with the arrows or the calendar, and edit, delete, move or reorder scheduled
 * rows. Each then checks both the visible rows and the rows DBAdapter returns for a date. Screen
 * changes are awaited with waitFor before the next step, and toasts report refused or partial
 * additions.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.addFromBookmarks;
import static com.belvitec.geekibuti.BookmarksTabTest.answer;
import static com.belvitec.geekibuti.BookmarksTabTest.click;
import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.day;
import static com.belvitec.geekibuti.BookmarksTabTest.dbDate;
import static com.belvitec.geekibuti.BookmarksTabTest.dialogText;
import static com.belvitec.geekibuti.BookmarksTabTest.label;
import static com.belvitec.geekibuti.BookmarksTabTest.scheduleId;
import static com.belvitec.geekibuti.BookmarksTabTest.tapRow;
import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static com.belvitec.geekibuti.BookmarksTabTest.topicWithBookmarks;
import static com.belvitec.geekibuti.BookmarksTabTest.touchDay;
import static com.belvitec.geekibuti.BookmarksTabTest.view;
import static com.belvitec.geekibuti.BookmarksTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.ScheduleData;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.EditBookmark;
import com.belvitec.geekibuti.view.EditSchedule;
import com.belvitec.geekibuti.view.detail.CustomCardDetailFragment;
import com.mobeta.android.dslv.DragSortListView;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Schedule tab of the bottom panel. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTabTest {

    /**
     * Fixed once when the class loads; the tab opens on the current date, so today's labels and
     * database dates are built from it while other days come from day(n).
     */
    private static final Calendar TODAY = Calendar.getInstance();

    @Test
    public void addSchedulesPickedBookmarksOnTheShownDayAndWarnsAboutCardsAlreadyThere() {
        // Two bookmarks; the tab opens on today with nothing scheduled.
        HomeScreenActivity home = scheduleTab(2);
        assertEquals(label(TODAY), shownDay(home));
        assertEquals(0, rows(home));

        // The add button opens EditBookmark for the shown date in move mode, with the move bar
        // visible and the delete bar hidden.
        click(view(home, R.id.addButtonLayout));
        waitFor(home, EditBookmark.class);
        assertEquals(label(TODAY), text(current(home).getView(), R.id.selectedDate));
        assertEquals(View.VISIBLE, view(home, R.id.MoveLayoutView).getVisibility());
        assertEquals(View.GONE, view(home, R.id.deleteMoveLayoutView).getVisibility());
        tapRow((ListView) view(home, R.id.bookmarkList), 0);
        click(view(home, R.id.moveFromBookmark));
        waitFor(home, CardListFragment.class);
        // The pick is stored under the schedule id built from 71 and today, and the list returns
        // to the same day with one row.
        assertNotNull(DBAdapter.getScheduleData(scheduleId(71, TODAY)));
        assertEquals(label(TODAY), shownDay(home));
        assertEquals(1, rows(home));

        // Picking the already scheduled card again is refused with a toast, and the picker stays
        // open with that row still selected.
        addFromBookmarks(home, 0);
        assertEquals("Card is already scheduled to this date.", ShadowToast.getTextOfLatestToast());
        assertTrue(current(home) instanceof EditBookmark);
        tapRow((ListView) view(home, R.id.bookmarkList), 1);
        // With row 0 still picked, adding row 1 makes a mixed pick: the new card is added and the
        // toast reports that one was skipped.
        click(view(home, R.id.moveFromBookmark));
        assertEquals("Some items cannot be added as they were already present.", ShadowToast.getTextOfLatestToast());
        waitFor(home, CardListFragment.class);
        assertEquals(2, rows(home));

        // Both bookmarks are now on today, so this pick adds nothing and the count stays at two.
        addFromBookmarks(home, -1);
        assertEquals("Any items cannot be added as all were already present.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DBAdapter.getScheduleDataByDate(dbDate(TODAY)).size());
    }

    @Test
    public void dayArrowsAndTheCalendarPickChangeTheShownDayAndPastDaysAreRefused() {
        HomeScreenActivity home = scheduleTab(2);
        // nextdate moves the shown day forward by one, and adding a card keeps that day shown.
        Calendar tomorrow = day(1);
        click(view(home, R.id.nextdate));
        assertEquals(label(tomorrow), shownDay(home));
        addFromBookmarks(home, 0);
        waitFor(home, CardListFragment.class);
        assertEquals(label(tomorrow), shownDay(home));
        assertEquals(1, rows(home));

        // Back to today shows its own empty list; one more step reaches yesterday, where adding is
        // refused and the list stays.
        click(view(home, R.id.backdate));
        assertEquals(label(TODAY), shownDay(home));
        assertEquals(0, rows(home));
        click(view(home, R.id.backdate));
        assertEquals(label(day(-1)), shownDay(home));
        click(view(home, R.id.addButtonLayout));
        assertEquals("Scheduling can only be done on future dates.", ShadowToast.getTextOfLatestToast());
        assertTrue(current(home) instanceof CardListFragment);

        // Tapping the date opens the calendar under the CalendarTagPickScheduled tag; touching a
        // day and confirming with button1 shows that day with its row.
        click(view(home, R.id.selectedDate));
        CalenderFragment calendar = waitFor(home, CalenderFragment.class);
        assertEquals("CalendarTagPickScheduled", calendar.getTag());
        touchDay(home, tomorrow);
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        assertEquals(label(tomorrow), shownDay(home));
        assertEquals(1, rows(home));
    }

    @Test
    public void aScheduledRowOpensTheSavedCardToDeleteItOrMoveItToAnotherDay() {
        HomeScreenActivity home = scheduleTab(2);
        addFromBookmarks(home, 0);
        // A scheduled row opens the saved card in the detail fragment with the move-to-another-day
        // bar.
        openScheduledRow(home);
        assertEquals(home.getString(R.string.move_to_another), text(current(home).getView(), R.id.moveText));
        // Delete asks first; yes removes the stored row, and the list returns empty.
        click(view(home, R.id.deleteButtonLayout));
        assertEquals(home.getString(R.string.delete_schedule_text), dialogText());
        answer(R.id.button_yes);
        assertNull(DBAdapter.getScheduleData(scheduleId(71, TODAY)));
        waitFor(home, CardListFragment.class);
        assertEquals(0, rows(home));

        addFromBookmarks(home, 0);
        // The card's text is kept to check that moving carries it unchanged.
        String question = DBAdapter.getScheduleData(scheduleId(71, TODAY)).getTextContent();
        openScheduledRow(home);
        click(view(home, R.id.moveButtonLayout));
        waitFor(home, CalenderFragment.class);
        // Confirming at once, with the calendar still on today where the card already is, is
        // refused and the calendar stays open.
        click(view(home, R.id.button1));
        assertEquals("Card already present on this date. Choose different date.", ShadowToast.getTextOfLatestToast());
        Calendar next = day(3);
        // Three days ahead is free: the row leaves today, keeps its title and text, and the tab
        // shows the target day.
        touchDay(home, next);
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        assertEquals(0, DBAdapter.getScheduleDataByDate(dbDate(TODAY)).size());
        ScheduleData moved = DBAdapter.getScheduleDataByDate(dbDate(next)).get(0);
        assertEquals("Burning ropes", moved.getTitle());
        assertEquals(label(next), shownDay(home));
        assertEquals(1, rows(home));
        assertEquals(question, moved.getTextContent());
    }

    @Test
    public void editScheduleDeletesAfterConfirmationAndMovesToAnotherDay() {
        HomeScreenActivity home = scheduleTab(2);
        // All bookmarks are added, two rows on today; EditSchedule then works on a selection whose
        // size shows in selectCount.
        addFromBookmarks(home, -1);
        waitFor(home, CardListFragment.class);
        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditSchedule.class);
        assertEquals(label(TODAY), text(current(home).getView(), R.id.selectedDate));
        tapRow((ListView) view(home, R.id.bookmarkList), 0);
        assertEquals("1", text(current(home).getView(), R.id.selectCount));
        click(view(home, R.id.deleteButtonLayout));
        assertEquals(home.getString(R.string.delete_schedule_text), dialogText());
        // Deleting the one picked row after confirming leaves one row.
        answer(R.id.button_yes);
        assertEquals(1, DBAdapter.getScheduleDataByDate(dbDate(TODAY)).size());
        waitFor(home, CardListFragment.class);
        assertEquals(1, rows(home));

        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditSchedule.class);
        // The picked row is moved through the calendar to two days ahead, which empties today.
        tapRow((ListView) view(home, R.id.bookmarkList), 0);
        assertEquals(home.getString(R.string.move_to_another), text(current(home).getView(), R.id.moveText));
        click(view(home, R.id.moveButtonLayout));
        waitFor(home, CalenderFragment.class);
        Calendar next = day(2);
        touchDay(home, next);
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        assertEquals(0, DBAdapter.getScheduleDataByDate(dbDate(TODAY)).size());
        assertEquals(1, DBAdapter.getScheduleDataByDate(dbDate(next)).size());
    }

    @Test
    public void removalAndReorderInTheDragSortListArePersistedOnTabChange() {
        // Three bookmarks: one is placed on tomorrow first, then today receives all of them,
        // giving three rows in the drag-sort list.
        HomeScreenActivity home = scheduleTab(3);
        click(view(home, R.id.nextdate));
        addFromBookmarks(home, 0);
        waitFor(home, CardListFragment.class);
        click(view(home, R.id.backdate));
        addFromBookmarks(home, -1);
        waitFor(home, CardListFragment.class);
        DragSortListView list = (DragSortListView) view(home, R.id.scheduleListview);
        assertEquals(3, list.getAdapter().getCount());
        List<ScheduleData> before = DBAdapter.getScheduleDataByDate(dbDate(TODAY));
        // Moving row 2 to index 1 is written only when the tab changes, so after switching to
        // Bookmarks today reads back as rows 0, 2, 1 of the earlier read.
        list.moveItem(2, 1);
        click(view(home, R.id.bookmarkButtonLayout));
        List<ScheduleData> moved = DBAdapter.getScheduleDataByDate(dbDate(TODAY));
        assertEquals(before.get(0).getTitle(), moved.get(0).getTitle());
        assertEquals(before.get(2).getTitle(), moved.get(1).getTitle());
        assertEquals(before.get(1).getTitle(), moved.get(2).getTitle());

        click(view(home, R.id.scheduleButtonLayout));
        list = (DragSortListView) view(home, R.id.scheduleListview);
        // A removal shows in the adapter once the looper has run for a second, but the database
        // keeps three rows until the tab changes again; then the first row of the reordered list
        // is gone.
        list.removeItem(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(3, DBAdapter.getScheduleDataByDate(dbDate(TODAY)).size());
        click(view(home, R.id.bookmarkButtonLayout));
        List<ScheduleData> left = DBAdapter.getScheduleDataByDate(dbDate(TODAY));
        assertEquals(2, left.size());
        assertEquals(moved.get(1).getTitle(), left.get(0).getTitle());
        assertEquals(moved.get(2).getTitle(), left.get(1).getTitle());
    }

    /** Puzzles with its first cards bookmarked, the panel open on its Schedule tab. */
    private static HomeScreenActivity scheduleTab(int bookmarks) {
        // The first argument picks drawer entry 2, the Puzzles topic whose cards these tests
        // schedule.
        HomeScreenActivity home = topicWithBookmarks(2, bookmarks);
        click(view(home, R.id.scheduleButtonLayout));
        return home;
    }

    /**
     * Taps only row 0 of the schedule list, so a caller with several rows always opens the first.
     */
    private static void openScheduledRow(HomeScreenActivity home) {
        waitFor(home, CardListFragment.class);
        tapRow((ListView) view(home, R.id.scheduleListview), 0);
        waitFor(home, CustomCardDetailFragment.class);
        assertEquals(View.VISIBLE, view(home, R.id.detailBookmarkBottomView).getVisibility());
    }

    /**
     * Reads the selectedDate text of whichever fragment is current, list or picker.
     */
    private static String shownDay(HomeScreenActivity home) {
        return text(current(home).getView(), R.id.selectedDate);
    }

    /**
     * Counts adapter items rather than drawn children, so rows scrolled off screen count too.
     */
    private static int rows(HomeScreenActivity home) {
        return ((ListView) view(home, R.id.scheduleListview)).getAdapter().getCount();
    }
}
