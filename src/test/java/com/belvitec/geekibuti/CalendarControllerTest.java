/*
 * Tests DateControllerImpl on its own, over calender_layout inflated inside a bare Activity,
 * without logging in. Before each test it marks day 15 of the current month in a year/month/day
 * array, builds the cells and installs a listener that records only the days passed to
 * onDateScheduled. The tests then page months through showNextMonth, showPreviousMonth and
 * showToday, and read each day's marker visibility from the inflated grid.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvitec.geekibuti.view.DateControllerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Calendar grid: month navigation across year ends, today, scheduled-date markers, schedule rule. */
@RunWith(RobolectricTestRunner.class)
public class CalendarControllerTest {

    /**
     * Captured once per test, so every expected month and day derives from the same instant as the
     * setup.
     */
    private final Calendar now = Calendar.getInstance();
    private final List<Integer> scheduled = new ArrayList<Integer>();
    private Activity activity;
    private View grid;
    private DateControllerImpl calendar;

    @Before
    public void showCalendar() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        grid = activity.getLayoutInflater().inflate(R.layout.calender_layout, null);
        calendar = new DateControllerImpl(activity, grid);
        // Indexed [year][month 1–12][day 1–31], hence the sizes 13 and 32; only day 15 of this
        // month is marked.
        int[][][] marks = new int[2100][13][32];
        marks[now.get(Calendar.YEAR)][now.get(Calendar.MONTH) + 1][15] = 1;
        calendar.setSchedulingData(marks);
        calendar.initCells();
        calendar.setDateCellActionListener(new DateControllerImpl.OnDateCellActionListener() {
            @Override
            public void onDateCellTouched(DateControllerImpl.DateCell cell, MotionEvent e) {
            }

            @Override
            public void onDateSelected(DateControllerImpl.DateCell cell) {
            }

            @Override
            public void onDateScheduled(DateControllerImpl.DateCell cell) {
                // Records the scheduled day, so the refusal below can be checked by the size
                // staying at 1.
                scheduled.add(cell.getDate());
            }
        });
    }

    @Test
    public void monthsStepAcrossYearEndsAndBackToToday() {
        int year = now.get(Calendar.YEAR);
        assertEquals(now.get(Calendar.MONTH) + 1, calendar.getSelectedMonth());
        int steps = 0;
        // Counts steps up to January; starting in October the calls return 11, 12, then 1, giving
        // steps = 2.
        while (calendar.showNextMonth() != 1) {
            steps++;
        }
        assertTrue(steps < 12);
        assertEquals(year + 1, calendar.getSelectedYear());
        // Going back from January gives December of the previous year.
        assertEquals(12, calendar.showPreviousMonth());
        assertEquals(year, calendar.getSelectedYear());
        assertEquals(now.get(Calendar.MONTH) + 1, calendar.showToday());
        assertEquals(year, calendar.getSelectedYear());
        // Month numbers outside 1–12 give "Not Known".
        assertEquals("JAN", calendar.getMonthString(1));
        assertEquals("DEC", calendar.getMonthString(12));
        assertEquals("Not Known", calendar.getMonthString(13));
    }

    @Test
    public void markersShowOnScheduledDaysAndPastDaysAreRefused() {
        // Day 15 is marked only in the current month; next month's 15th has no entry in the array.
        assertEquals(View.VISIBLE, marker(15));
        assertEquals(View.INVISIBLE, marker(14));
        calendar.showNextMonth();
        assertEquals(View.INVISIBLE, marker(15));
        calendar.showToday();
        assertEquals(View.VISIBLE, marker(15));

        // The selected day is today, which gets scheduled and now shows a marker too.
        calendar.scheduleCurrentSelected();
        assertEquals(now.get(Calendar.DATE), (int) scheduled.get(0));
        assertEquals(View.VISIBLE, marker(now.get(Calendar.DATE)));
        // In the previous month the selected day lies in the past, so scheduling is refused with a
        // toast and the listener is not called.
        calendar.showPreviousMonth();
        calendar.scheduleCurrentSelected();
        assertEquals(1, scheduled.size());
        assertEquals("Sorry You can Only Schedule to future Date", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, marker(1));
    }

    /**
     * Walks cells relativeLayout3 to relativeLayout44 by resource name, skipping the leading
     * previous-month cells until the first "1".
     */
    private int marker(int day) {
        boolean inMonth = false;
        for (int n = 3; n <= 44; n++) {
            View cell = grid.findViewById(activity.getResources().getIdentifier("relativeLayout" + n, "id",
                    activity.getPackageName()));
            String text = ((TextView) cell.findViewById(R.id.textView1)).getText().toString();
            inMonth |= text.equals("1");
            if (inMonth && text.equals(String.valueOf(day))) {
                return cell.findViewById(R.id.imageView1).getVisibility();
            }
        }
        throw new AssertionError("no day " + day);
    }
}
