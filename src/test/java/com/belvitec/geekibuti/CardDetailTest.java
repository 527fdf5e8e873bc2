/*
 * Opens cards from the drawer's topic lists and checks their detail screens. One test steps
 * through a topic's question cards with the previous and next arrows, checking text, the arrows'
 * visibility at both ends, the action-bar title, and the action-bar checkbox that adds and removes
 * a bookmark. Another checks an introduction's title, description, date and one-page photo pager.
 * The third leaves a bookmarked detail, reopens the same card, and checks that the box shows the
 * stored bookmark without a second row being added.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.openDrawerEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.view.CustomViewPager;
import com.belvitec.geekibuti.view.detail.CustomCardDetailFragment;
import com.belvitec.geekibuti.view.detail.IntroductionDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tapped card opens its detail: question and answer with previous/next and bookmark, or an Introduction. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailTest {

    @Test
    public void questionDetailStepsThroughTopicAndBookmarks() {
        HomeScreenActivity home = AppLauncher.launch().get();
        // Drawer position 2, first card: the first of its questions, so the previous arrow is
        // hidden.
        open(home, 2, 0);
        assertTrue(current(home) instanceof CustomCardDetailFragment);
        assertTrue(text(home, R.id.customServiceTxt1).contains("8 identical-looking balls"));
        assertTrue(text(home, R.id.customSubtitle).contains("Answer"));
        assertTrue(text(home, R.id.customSubtitle).contains("Two weighings."));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.previousQues).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.nextQues).getVisibility());

        // The action-bar title becomes the home_action_space prefix followed by the card's title.
        click(home, R.id.nextQues);
        assertTrue(text(home, R.id.customServiceTxt1).contains("Two ropes"));
        assertTrue(text(home, R.id.customSubtitle).contains("45 in total"));
        assertEquals(home.getString(R.string.home_action_space) + "Burning ropes", home.getActionBar().getTitle());
        // The checkbox starts unticked; each click stores or removes the bookmark of card 71.
        CheckBox box = checkbox(home);
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(DBAdapter.isBookmarked(71));
        box.performClick();
        assertFalse(DBAdapter.isBookmarked(71));

        // The third card is the last, so the next arrow is hidden and the previous arrow shown.
        click(home, R.id.nextQues);
        assertTrue(text(home, R.id.customServiceTxt1).contains("100 doors"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.previousQues).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.nextQues).getVisibility());
        click(home, R.id.previousQues);
        assertTrue(text(home, R.id.customServiceTxt1).contains("Two ropes"));
    }

    @Test
    public void introductionDetailShowsTitleDescriptionDateAndPhotos() {
        HomeScreenActivity home = AppLauncher.launch().get();
        open(home, 1, 0);
        assertTrue(current(home) instanceof IntroductionDetailFragment);
        assertEquals("Java", text(home, R.id.info_detail_introduction_title));
        assertTrue(text(home, R.id.info_detail_introduction_description).startsWith("Java is a class-based"));
        assertEquals(home.getString(R.string.date_establishment), text(home, R.id.info_date_Establishment));
        assertEquals("1996-01-23", text(home, R.id.info_date_Establishment_description));
        CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.info_detail_scrollview);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // A single photo page, so both photo arrows are hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.next).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.previous).getVisibility());
    }

    @Test
    public void detailCheckboxShowsStoredBookmarkWithoutStoringItTwice() {
        HomeScreenActivity home = AppLauncher.launch().get();
        open(home, 2, 0);
        checkbox(home).performClick();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Entry -1 skips the drawer, so the card is tapped in the list that back returned to.
        open(home, -1, 0);
        assertTrue(checkbox(home).isChecked());
        // The ticked box reflects the stored bookmark, and the count of 1 shows that opening the
        // card again stored nothing new.
        assertEquals(1, DBAdapter.getBookmarkDataCount());
        checkbox(home).performClick();
        assertEquals(0, DBAdapter.getBookmarkDataCount());
    }

    /** Opens a drawer entry (unless negative), then taps a card of the list. */
    private static void open(HomeScreenActivity home, int entry, int card) {
        if (entry >= 0) {
            openDrawerEntry(home, entry);
        }
        ListView list = (ListView) home.findViewById(R.id.home_list_fragment);
        // A null view is passed; the list's item listener works from the position alone.
        list.performItemClick(null, card, card);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(HomeScreenActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckBox checkbox(HomeScreenActivity home) {
        // The checkbox lives in the action bar's custom view, which the detail screen sets up.
        return (CheckBox) home.getActionBar().getCustomView().findViewById(R.id.action_bar_check);
    }

    private static String text(HomeScreenActivity home, int id) {
        // Searches the whole activity, unlike BookmarksTabTest.view, which searches only the
        // current fragment.
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
