/*
 * Exercises the bottom panel's Bookmarks tab on a launched home screen: listing saved cards,
 * opening one into its detail, deleting by dialog or by swipe, the editor, moving a saved card
 * into the schedule, and the list adapter's row recycling. Each screen test starts from
 * AppLauncher.launch, which logs in and waits until every list is loaded, then usually calls
 * topicWithBookmarks to tick card bookmark icons and slide the panel open. The static helpers act
 * on views through performClick, performItemClick or dispatched MotionEvents, then idle the main
 * looper so that posted fragment transactions and handlers run before the assertions read the
 * views. The other panel test classes import these helpers statically, so changing their
 * signatures or their waiting changes those tests too.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.BookmarkListAdapter;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.EditBookmark;
import com.belvitec.geekibuti.view.detail.CustomCardDetailFragment;
import com.belvitec.geekibuti.view.detail.IntroductionDetailFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Bookmarks tab of the bottom panel. Its static helpers drive the panel for the other panel tests. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTabTest {

    @Test
    public void bookmarksAreListedAndASavedCardOpensAndIsDeleted() {
        // Drawer position 2 with its first two cards bookmarked; the rows then appear in the order
        // asserted below, "Burning ropes" first.
        HomeScreenActivity home = topicWithBookmarks(2, 2);
        ListView list = (ListView) view(home, R.id.bookmarkList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Burning ropes", text(list.getChildAt(0), R.id.TxtBookmark));
        assertEquals("Find the heavy ball", text(list.getChildAt(1), R.id.TxtBookmark));

        // Tapping a saved row opens its detail with the bookmark bottom bar visible and the
        // move-to-schedule label set.
        tapRow(list, 0);
        waitFor(home, CustomCardDetailFragment.class);
        assertEquals(View.VISIBLE, view(home, R.id.detailBookmarkBottomView).getVisibility());
        assertEquals(home.getString(R.string.move_to_schedule), text(current(home).getView(), R.id.moveText));
        // Delete first shows a confirmation dialog; answering yes removes one bookmark, leaving
        // only id 70 stored, and returns to a one-row list.
        click(view(home, R.id.deleteButtonLayout));
        assertEquals(home.getString(R.string.delete_bookmark_text), dialogText());
        answer(R.id.button_yes);
        assertEquals(Arrays.asList(70L), bookmarkIds());
        assertTrue(current(home) instanceof CardListFragment);
        assertEquals(1, ((ListView) view(home, R.id.bookmarkList)).getAdapter().getCount());
    }

    @Test
    public void swipingARowDeletesItAndLongPressOrEditOpensTheEditor() {
        // Three bookmarks, so that after the swipe removes the middle row two remain.
        HomeScreenActivity home = topicWithBookmarks(2, 3);
        ListView list = (ListView) view(home, R.id.bookmarkList);
        View row = list.getChildAt(1);
        // Vertical centre of row 1 in list coordinates, so every event of the gesture lands on
        // that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // Every event shares t as its down time while the event time advances.
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, t, t, 10, y);
        // Five moves 20 ms apart, each 16% of the list width further right; with a width of 480
        // they reach x = 86.8, 163.6, 240.4, 317.2 and 394, and the UP at 120 ms ends at 10 + 0.8
        // × 480 = 394.
        for (int i = 1; i <= 5; i++) {
            touch(list, MotionEvent.ACTION_MOVE, t, t + 20 * i, 10 + list.getWidth() * 0.16f * i, y);
        }
        touch(list, MotionEvent.ACTION_UP, t, t + 120, 10 + list.getWidth() * 0.8f, y);
        // Advances virtual time by one second so that work the swipe posted with a delay runs
        // before the database is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(72L, 70L), bookmarkIds());
        assertEquals(2, list.getAdapter().getCount());

        // The long-click listener is called directly, without a touch sequence; it opens the
        // editor listing both remaining bookmarks under the editBookmark title.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        EditBookmark edit = waitFor(home, EditBookmark.class);
        assertEquals(2, ((ListView) edit.getView().findViewById(R.id.bookmarkList)).getAdapter().getCount());
        assertEquals(home.getString(R.string.editBookmark), home.getActionBar().getTitle().toString().trim());
        // Back returns to the card list, and the Edit button is a second way into the same editor.
        home.onBackPressed();
        waitFor(home, CardListFragment.class);
        click(view(home, R.id.editButtonLayout));
        waitFor(home, EditBookmark.class);
    }

    @Test
    public void aSavedIntroductionCardMovesToTheScheduleThroughItsBar() {
        // Drawer position 1, whose first card is the introduction titled "Java", as asserted
        // below.
        HomeScreenActivity home = topicWithBookmarks(1, 1);
        tapRow((ListView) view(home, R.id.bookmarkList), 0);
        waitFor(home, IntroductionDetailFragment.class);
        assertEquals(View.VISIBLE, view(home, R.id.detailBookmarkBottomView).getVisibility());
        assertEquals(home.getString(R.string.move_to_schedule), text(current(home).getView(), R.id.moveText));
        assertEquals("Java", text(current(home).getView(), R.id.info_detail_introduction_title));

        // Move opens the calendar; its button1 schedules the card for the day shown, here today,
        // and returns to the schedule list.
        click(view(home, R.id.moveButtonLayout));
        waitFor(home, CalenderFragment.class);
        click(view(home, R.id.button1));
        waitFor(home, CardListFragment.class);
        // The schedule row id is built by scheduleId from card id 72000 and today's date.
        Calendar today = Calendar.getInstance();
        assertEquals("What is Java?", DBAdapter.getScheduleData(scheduleId(72000, today)).getTitle());
        // The selected-date label uses the MM.dd form that label builds.
        assertEquals(label(today), text(current(home).getView(), R.id.selectedDate));
        assertEquals(1, ((ListView) view(home, R.id.scheduleListview)).getAdapter().getCount());
    }

    @Test
    public void aSavedCardOfACategoryWithoutDetailScreenIsRefusedWithAToast() {
        // No topic is opened first; the bookmark row is written straight through DBAdapter with
        // "Flight" as its last field, a category the app refuses to open, as the asserted toast
        // shows.
        HomeScreenActivity home = AppLauncher.launch().get();
        DBAdapter.addBookmarkData(new BookmarkData(5, 1, 0, "Trip", "BLR 10:00!DEL 12:30", 1, "{}", "Flight"));
        openDrawerEntry(home, 2);
        openPanel(home);
        tapRow((ListView) view(home, R.id.bookmarkList), 0);
        // The toast is polled for rather than read once, because it may appear only after work on
        // other threads; the list stays in place.
        AppLauncher.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getString(R.string.invalid_category).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(current(home) instanceof CardListFragment);
    }

    /** A recycled bookmark row shows the new bookmark's text, and a number makes its call area work again. */
    @Test
    public void recycledRowsShowTheNewBookmarksTextAndNumber() {
        // Four bookmarks: the first two are read through the note-row ids and the last two through
        // the contact-row ids, which differ with the second constructor argument (1 or 2).
        Application app = RuntimeEnvironment.getApplication();
        BookmarkListAdapter adapter = new BookmarkListAdapter(Arrays.asList(
                new BookmarkData(1, 1, 0, "Rope trick", "Light both ends.", 1, "{}", "Custom"),
                new BookmarkData(2, 1, 0, " ", "", 2, "{}", "Custom"),
                new BookmarkData(3, 2, 0, "No number", "", 3, "{}", "Custom"),
                new BookmarkData(4, 2, 0, "", "+1 555 0100", 4, "{}", "Custom")), app);
        ListView parent = new ListView(app);
        // Row 0's view is passed in as convertView for row 1, so row 1's blank title and empty
        // body must overwrite "Rope trick"; the " " title is expected to show as "".
        View note = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("", text(note, R.id.TxtBookmark));
        assertEquals("", text(note, R.id.TxtBodyBookmark));

        // Row 2 has no number, so its call area starts disabled.
        View contact = adapter.getView(2, null, parent);
        assertEquals(false, contact.findViewById(R.id.call_layout).isEnabled());
        // Passing the row-2 view for row 3 must return that same view, showing that the contact
        // row is reused rather than inflated again.
        assertEquals(contact, adapter.getView(3, contact, parent));
        assertEquals("", text(contact, R.id.TxtTitleCard2));
        assertEquals("+1 555 0100", text(contact, R.id.TxtBody2Card2));
        assertTrue(contact.findViewById(R.id.call_layout).isEnabled());
        // With a number present, clicking the call area starts an activity whose data is a tel:
        // URI of the number exactly as stored.
        assertTrue(contact.findViewById(R.id.call_layout).performClick());
        assertEquals("tel:+1 555 0100", shadowOf(app).getNextStartedActivity().getDataString());
        // Reusing the view for row 2 again must clear the previous number.
        assertEquals("", text(adapter.getView(2, contact, parent), R.id.TxtBody2Card2));
    }

    // ---- helpers shared by the panel tests ----

    static void idle() {
        // Runs every task queued on the main looper up to the current virtual time; each helper
        // that acts on the screen calls it afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app, opens the topic at drawer position pos, ticks the bookmark of its first n cards, opens the panel. */
    static HomeScreenActivity topicWithBookmarks(int pos, int n) {
        // The list rows are read with getChildAt, so n must not exceed the number of rows laid
        // out, or a null child is clicked.
        HomeScreenActivity home = AppLauncher.launch().get();
        openDrawerEntry(home, pos);
        ListView cards = (ListView) view(home, R.id.home_list_fragment);
        for (int i = 0; i < n; i++) {
            click(cards.getChildAt(i).findViewById(R.id.iconFavCard));
        }
        openPanel(home);
        return home;
    }

    static void openDrawerEntry(HomeScreenActivity home, int pos) {
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, pos, pos);
        idle();
    }

    /** Ticks the list's action-bar checkbox and lets the panel slide open (frames run computeScroll). */
    static void openPanel(HomeScreenActivity home) {
        // Ticking the action-bar checkbox starts the slide, and each computeScroll plus 16 ms of
        // looper time advances it by one frame, up to 100 frames (1.6 s of virtual time).
        click(home.getActionBar().getCustomView().findViewById(R.id.action_bar_check));
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) view(home, R.id.sliding_layout);
        for (int i = 0; i < 100 && !panel.isPanelExpanded(); i++) {
            panel.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(panel.isPanelExpanded());
    }

    static Fragment current(HomeScreenActivity home) {
        // Callers use the result without a null check, so a fragment must be attached to
        // frame_container.
        return home.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Fragment transactions are committed asynchronously, so this polls until the fragment has the
     * wanted type and a created view, then idles once more so work posted while the fragment
     * started also runs.
     */
    static <T> T waitFor(final HomeScreenActivity home, final Class<T> type) {
        AppLauncher.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(current(home)) && current(home).getView() != null;
            }
        });
        idle();
        return type.cast(current(home));
    }

    static View view(HomeScreenActivity home, int id) {
        // Searches only inside the current fragment's view, not the whole activity.
        return current(home).getView().findViewById(id);
    }

    static String text(View parent, int id) {
        // Fails with a ClassCastException if the id names something other than a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void tapRow(ListView list, int pos) {
        // ListView children are indexed from the first visible position, so the adapter position
        // is shifted; position 5 with the first visible at 3 uses child 2.
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        idle();
    }

    static String dialogText() {
        // The message is read from the dialog's decor view through its TextView_message id.
        return text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.TextView_message);
    }

    static void answer(int button) {
        // Clicks the given button of the most recent alert dialog.
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(button));
    }

    static void touch(View v, int action, long down, long time, float x, float y) {
        // A metaState of 0 means no modifier keys; the event is recycled after dispatch so the
        // pool gets it back.
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** On the schedule tab: Add, tick the given rows of the bookmark picker (-1: its select-all), move. */
    static void addFromBookmarks(HomeScreenActivity home, int... rows) {
        // A negative row taps the picker's select-all button instead of a list row.
        click(view(home, R.id.addButtonLayout));
        waitFor(home, EditBookmark.class);
        for (int row : rows) {
            if (row < 0) {
                click(view(home, R.id.selectAllButton));
            } else {
                tapRow((ListView) view(home, R.id.bookmarkList), row);
            }
        }
        click(view(home, R.id.moveFromBookmark));
    }

    /** The calendar cell relativeLayout3..44 at grid index i (0..41). */
    static View cell(HomeScreenActivity home, int i) {
        try {
            // The 42 cells (six rows of seven) have ids relativeLayout3 to relativeLayout44, read
            // by reflection from R.id; index 0 gives relativeLayout3 and index 41 gives
            // relativeLayout44.
            return view(home, R.id.class.getField("relativeLayout" + (i + 3)).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** In the open calendar: pages forward to the day's month and returns its cell. */
    static View dayCell(HomeScreenActivity home, Calendar day) {
        // textView1 holds the month number shown, compared with the zero-based Calendar.MONTH plus
        // one; only the forward arrow is used, so the day must not lie in an earlier month than
        // the one shown.
        while (!text(current(home).getView(), R.id.textView1).equals("" + (day.get(Calendar.MONTH) + 1))) {
            click(view(home, R.id.imageView3));
        }
        // The grid opens with days of the previous month, so matching starts at the first "1"; if
        // it begins 30, 31, 1, a search for 30 skips the leading 30 and finds this month's.
        boolean inMonth = false;
        for (int i = 0; i < 42; i++) {
            String date = text(cell(home, i), R.id.textView1);
            inMonth |= date.equals("1");
            if (inMonth && date.equals("" + day.get(Calendar.DATE))) {
                return cell(home, i);
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    static void touchDay(HomeScreenActivity home, Calendar day) {
        touchCell(dayCell(home, day));
    }

    static void touchCell(View cell) {
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (5, 5) inside the cell is sent; the calendar tests assert its
        // effect right afterwards.
        touch(cell, MotionEvent.ACTION_DOWN, t, t, 5, 5);
        idle();
    }

    static List<Long> bookmarkIds() {
        List<Long> ids = new ArrayList<Long>();
        // The ids come in the order getAllBookmarkData returns them, which the list assertions
        // depend on.
        for (BookmarkData b : DBAdapter.getAllBookmarkData()) {
            ids.add(b.getId());
        }
        return ids;
    }

    /** Utility.moveToSchedule's row id: the card id followed by the date as yyyyMMdd. */
    static long scheduleId(long cardId, Calendar day) {
        // dbDate's dashes are removed and the eight date digits are appended to the card id; card
        // 72000 becomes a 13-digit number, well within a long.
        return Long.parseLong("" + cardId + dbDate(day).replace("-", ""));
    }

    static String label(Calendar day) {
        // Month and day are zero-padded, and Locale.US keeps the digits ASCII whatever the default
        // locale is.
        return String.format(Locale.US, "%02d.%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
    }

    /** Today moved by offset days. */
    static Calendar day(int offset) {
        // Calendar.add carries over month and year ends, so day(1) on a month's last day gives the
        // next month's 1st.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        return day;
    }

    static String dbDate(Calendar day) {
        // Calendar.MONTH is zero-based, hence the +1 for the yyyy-MM-dd string the database
        // queries take.
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));
    }
}
