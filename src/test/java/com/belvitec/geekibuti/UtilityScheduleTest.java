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

/** Rules of util/Utility behind J7-J9: schedule ids built from card id and date, moves, marks, stored text. */
@RunWith(RobolectricTestRunner.class)
public class UtilityScheduleTest {

    private static final Date MAR_5 = new Date(124, 2, 5);
    private static final Date MAR_9 = new Date(124, 2, 9);
    private static final Date MAR_10 = new Date(124, 2, 10);
    private Application app;

    @Before
    public void emptyDatabase() {
        AppLauncher.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        DBAdapter.init(app);
        Utility.mContext = app;
    }

    @Test
    public void scheduleIdIsCardIdPlusDayMonthYearDigits() {
        BookmarkData card = custom(742);
        Utility.moveToSchedule(card, MAR_5);
        ScheduleData row = DBAdapter.getScheduleData(74252124L);
        assertNotNull(row);
        assertEquals("2024-03-05", row.getCreationDate());
        assertEquals(1, row.getItemPosition());
        assertEquals(74252124L, jsonId(row));
        assertTrue(Utility.isCardAlreadyScheduled(card, MAR_5));
        assertFalse(Utility.isCardAlreadyScheduled(card, MAR_9));

        int[][][] marks = Utility.getScheduledDates();
        assertEquals(1, marks[2024][3][5]);
        assertEquals(0, marks[2024][3][9] + marks[2024][2][5]);
    }

    @Test
    public void moveToAnotherReplacesTheDateSuffix() {
        Utility.moveToSchedule(custom(742), MAR_5);
        ScheduleData old = DBAdapter.getScheduleData(74252124L);
        assertFalse(Utility.isMovingScheduledToSameDate(old, MAR_9));
        Utility.moveToAnother(old, MAR_9);
        assertNull(DBAdapter.getScheduleData(74252124L));
        ScheduleData moved = DBAdapter.getScheduleData(74292124L);
        assertEquals("2024-03-09", moved.getCreationDate());
        assertEquals(74292124L, jsonId(moved));
        assertTrue(Utility.isMovingScheduledToSameDate(moved, MAR_9));
        assertEquals(1, DBAdapter.getScheduleDataCount());
    }

    @Test
    public void movingFromADayOfOneDigitToTwoDigitsKeepsEachCard() {
        Utility.moveToSchedule(custom(70), MAR_5);
        Utility.moveToSchedule(custom(71), MAR_5);
        for (ScheduleData row : DBAdapter.getScheduleDataByDate("2024-03-05")) {
            Utility.moveToAnother(row, MAR_10);
        }
        assertNotNull(DBAdapter.getScheduleData(70102124L));
        assertNotNull(DBAdapter.getScheduleData(71102124L));
    }

    @Test
    public void contactAndFlightTextIsLabelledWhenScheduled() {
        BookmarkData contact = new BookmarkData(1, 2, 0, "Desk", "+1 555 0100", 1, "null", "Contact");
        BookmarkData flight = new BookmarkData(2, 1, 0, "Trip", "BLR 10:00!DEL 12:30", 1, "null", "Flight");
        Utility.moveToSchedule(contact, MAR_5);
        Utility.moveToSchedule(flight, MAR_5);
        String tab = app.getString(R.string.tab_space);
        assertEquals(app.getString(R.string.telephone) + tab + "\n+1 555 0100",
                DBAdapter.getScheduleData(152124L).getTextContent());
        assertEquals(app.getString(R.string.departureTitle) + tab + "BLR 10:00\n" + app.getString(R.string.arrivalTitle)
                + tab + " DEL 12:30", DBAdapter.getScheduleData(252124L).getTextContent());
        assertEquals(2, DBAdapter.getScheduleData(252124L).getItemPosition());
    }

    private static BookmarkData custom(long id) {
        CustomCard card = new CustomCard();
        card.setId(id);
        card.setCategory("Custom");
        card.setTitle("Card " + id);
        card.setTextContent("Question " + id);
        return new BookmarkData(id, 1, 0, card.getTitle(), card.getTextContent(), 1, new Gson().toJson(card), "Custom");
    }

    private static long jsonId(ScheduleData row) {
        return new Gson().fromJson(row.getJsonObject(), CustomCard.class).getId();
    }
}
