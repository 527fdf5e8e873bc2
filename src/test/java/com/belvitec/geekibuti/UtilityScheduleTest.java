/*
 * Exercises Utility's scheduling on an emptied database. moveToSchedule stores a ScheduleData
 * whose id is the card id followed by the date as yyyyMMdd digits, and moveToAnother swaps that
 * date suffix. isCardAlreadyScheduled, isMovingScheduledToSameDate and getScheduledDates answer
 * from those rows. Each test starts from emptyDatabase, which points DBAdapter and Utility at the
 * same application, so calls to Utility must come after it. Cards are built by custom, which keeps
 * a CustomCard as JSON, and jsonId reads the id back out of a stored row's JSON.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.ScheduleData;
import com.belvitec.geekibuti.util.Utility;
import com.google.gson.Gson;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of util/Utility behind editing and scheduling: schedule ids built from card id and date, moves, marks, stored text. */
@RunWith(RobolectricTestRunner.class)
public class UtilityScheduleTest {

    /**
     * The deprecated Date constructor takes years since 1900 and zero-based months, so 124, 2, 5
     * is 5 March 2024 in the default time zone.
     */
    private static final Date MAR_5 = new Date(124, 2, 5);
    private static final Date MAR_9 = new Date(124, 2, 9);
    private static final Date MAR_10 = new Date(124, 2, 10);
    private Application app;

    @Before
    public void emptyDatabase() {
        // Clears stored data first so counts and lookups see only the rows this test adds.
        AppLauncher.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        DBAdapter.init(app);
        Utility.mContext = app;
    }

    @Test
    public void scheduleIdIsCardIdPlusDateDigits() {
        BookmarkData card = custom(742);
        Utility.moveToSchedule(card, MAR_5);
        // Id 742 followed by 20240305 gives 74220240305, which needs a long because it is beyond
        // int range.
        ScheduleData row = DBAdapter.getScheduleData(74220240305L);
        assertNotNull(row);
        assertEquals("2024-03-05", row.getCreationDate());
        assertEquals(1, row.getItemPosition());
        // The id inside the stored JSON is the schedule id too, not the card's own 742.
        assertEquals(74220240305L, jsonId(row));
        assertTrue(Utility.isCardAlreadyScheduled(card, MAR_5));
        assertFalse(Utility.isCardAlreadyScheduled(card, MAR_9));

        // Marks are indexed by year, then month counted from 1, then day: marks[2024][3][5] is 5
        // March, and the zero sum checks that neither 9 March nor 5 February got a mark.
        int[][][] marks = Utility.getScheduledDates();
        assertEquals(1, marks[2024][3][5]);
        assertEquals(0, marks[2024][3][9] + marks[2024][2][5]);
    }

    @Test
    public void datesWhoseDayMonthYearDigitsRunTogetherStayApart() {
        BookmarkData card = custom(742);
        Date dec1 = new Date(124, 11, 1);
        Date feb11 = new Date(124, 1, 11);
        Utility.moveToSchedule(card, dec1);
        assertFalse(Utility.isCardAlreadyScheduled(card, feb11));
        Utility.moveToSchedule(card, feb11);
        assertEquals(2, DBAdapter.getScheduleDataCount());
        assertEquals("2024-12-01", DBAdapter.getScheduleData(74220241201L).getCreationDate());
    }

    @Test
    public void moveToAnotherReplacesTheDateSuffix() {
        Utility.moveToSchedule(custom(742), MAR_5);
        ScheduleData old = DBAdapter.getScheduleData(74220240305L);
        assertFalse(Utility.isMovingScheduledToSameDate(old, MAR_9));
        // The row under the old id is removed and stored again under 74220240309, and the id in
        // its JSON follows.
        Utility.moveToAnother(old, MAR_9);
        assertNull(DBAdapter.getScheduleData(74220240305L));
        ScheduleData moved = DBAdapter.getScheduleData(74220240309L);
        assertEquals("2024-03-09", moved.getCreationDate());
        assertEquals(74220240309L, jsonId(moved));
        // The same-date check now holds because the moved row's date is 9 March.
        assertTrue(Utility.isMovingScheduledToSameDate(moved, MAR_9));
        assertEquals(1, DBAdapter.getScheduleDataCount());
    }

    @Test
    public void movingFromADayOfOneDigitToTwoDigitsKeepsEachCard() {
        // Cards 70 and 71 give ids 7020240305 and 7120240305; moving both to the 10th must leave
        // two rows, 7020240310 and 7120240310, with neither lost.
        Utility.moveToSchedule(custom(70), MAR_5);
        Utility.moveToSchedule(custom(71), MAR_5);
        for (ScheduleData row : DBAdapter.getScheduleDataByDate("2024-03-05")) {
            Utility.moveToAnother(row, MAR_10);
        }
        assertNotNull(DBAdapter.getScheduleData(7020240310L));
        assertNotNull(DBAdapter.getScheduleData(7120240310L));
    }

    @Test
    public void contactAndFlightTextIsLabelledAndTheirJsonKeptWhenScheduled() {
        // The fifth argument is the card text and the last one the category. The expected text
        // below shows that Contact text gets the telephone label and that Flight text is split at
        // ! into a departure line and an arrival line.
        BookmarkData contact = new BookmarkData(1, 2, 0, "Desk", "+1 555 0100", 1, "{\"title\":\"Desk\"}", "Contact");
        BookmarkData flight = new BookmarkData(2, 1, 0, "Trip", "BLR 10:00!DEL 12:30", 1, "{\"title\":\"Trip\"}", "Flight");
        Utility.moveToSchedule(contact, MAR_5);
        Utility.moveToSchedule(flight, MAR_5);
        String tab = app.getString(R.string.tab_space);
        // Ids 1 and 2 followed by the 5 March digits give 120240305 and 220240305; the contact's
        // text becomes the label, tab_space, a newline, then the number unchanged.
        assertEquals(app.getString(R.string.telephone) + tab + "\n+1 555 0100",
                DBAdapter.getScheduleData(120240305L).getTextContent());
        assertEquals(app.getString(R.string.departureTitle) + tab + "BLR 10:00\n" + app.getString(R.string.arrivalTitle)
                + tab + " DEL 12:30", DBAdapter.getScheduleData(220240305L).getTextContent());
        assertEquals(2, DBAdapter.getScheduleData(220240305L).getItemPosition());
        // Contact and flight JSON is stored as given and, as the move below checks, carried along
        // to the new date.
        assertEquals("{\"title\":\"Desk\"}", DBAdapter.getScheduleData(120240305L).getJsonObject());

        Utility.moveToAnother(DBAdapter.getScheduleData(220240305L), MAR_9);
        assertEquals("{\"title\":\"Trip\"}", DBAdapter.getScheduleData(220240309L).getJsonObject());
        // Nothing follows the !, so the arrival line keeps its label, tab and leading space with
        // an empty value.
        Utility.moveToSchedule(new BookmarkData(3, 1, 0, "Open", "BLR 10:00!", 1, "{}", "Flight"), MAR_9);
        assertEquals(app.getString(R.string.departureTitle) + tab + "BLR 10:00\n" + app.getString(R.string.arrivalTitle)
                + tab + " ", DBAdapter.getScheduleData(320240309L).getTextContent());
    }

    /**
     * Gives the BookmarkData the same id, title and text as the CustomCard it serialises, so the
     * id in the JSON can later be compared with the schedule id.
     */
    private static BookmarkData custom(long id) {
        CustomCard card = new CustomCard();
        card.setId(id);
        card.setCategory("Custom");
        card.setTitle("Card " + id);
        card.setTextContent("Question " + id);
        return new BookmarkData(id, 1, 0, card.getTitle(), card.getTextContent(), 1, new Gson().toJson(card), "Custom");
    }

    /**
     * Parses the row's stored JSON as a CustomCard, which fits only rows made from custom.
     */
    private static long jsonId(ScheduleData row) {
        return new Gson().fromJson(row.getJsonObject(), CustomCard.class).getId();
    }
}
