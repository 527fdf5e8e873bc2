/*
 * Drives the launched home screen through Robolectric to check the card list. Rows must come out
 * in a fixed view-type order, and their call, map and photo-pager controls must start the expected
 * intents or change pages. Other tests put in a card list for a menu with no cards, tap a row's
 * category icon to open its topic, and feed a RowsListAdapter alternating real and blank cards so
 * each recycled row view must be rebound. Every test starts from AppLauncher.launch(), and the
 * private helpers find the list, drawer and container views by id in that activity.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.RowsListAdapter;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.RowTypes;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.CustomViewPager;
import com.belvitec.geekibuti.view.NewNotesDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card rows by view type, their call, map and photo controls, the empty view and icon taps. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    @Test
    public void homeRowsOfferCallMapAndPhotos() {
        HomeScreenActivity home = AppLauncher.launch().get();
        ListView list = list(home);
        // The home menu's rows in adapter order; getItemViewType must return each RowTypes value's
        // ordinal, and ROW_TYPE_3 is not among the home rows.
        RowTypes[] expected = {RowTypes.ROW_TYPE_1, RowTypes.ROW_TYPE_2, RowTypes.ROW_TYPE_4,
                RowTypes.ROW_TYPE_5, RowTypes.ROW_TYPE_6};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].ordinal(), list.getAdapter().getItemViewType(i));
        }
        assertEquals("Tip of the day", text(row(list, 0), R.id.TxtTitleCard1));

        // Row 1 carries the phone number; tapping its call layout must start an ACTION_CALL intent
        // whose data is that number with a tel: prefix, spaces kept.
        View phoneRow = row(list, 1);
        assertEquals("+1 555 0100", text(phoneRow, R.id.TxtBody2Card2));
        phoneRow.findViewById(R.id.call_layout).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+1 555 0100", call.getDataString());

        // The map view on row 2 starts an ACTION_VIEW whose query is the card's latitude and
        // longitude followed by an empty label in parentheses.
        row(list, 2).findViewById(R.id.mapCard4).performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:12.9716,77.5946 ()", map.getDataString());

        // The photo row has two pages: the previous arrow is hidden on the first page and the next
        // arrow on the last, so stepping forward and back checks both edges.
        View photoRow = row(list, 3);
        CustomViewPager pager = (CustomViewPager) photoRow.findViewById(R.id.horizontal_ScrollView);
        View next = photoRow.findViewById(R.id.next);
        View prev = photoRow.findViewById(R.id.previous);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, prev.getVisibility());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void listWithoutCardsShowsEmptyView() {
        HomeScreenActivity home = AppLauncher.launch().get();
        View empty = home.findViewById(R.id.incld_empty_card_lst);
        assertEquals(View.GONE, empty.getVisibility());
        // A menu id with no cards leaves the adapter empty, which must switch the included empty
        // view from GONE to VISIBLE.
        show(home, new CardListFragment("nosuchmenu", drawer(home), false, false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.incld_empty_card_lst).getVisibility());
        assertEquals(0, list(home).getAdapter().getCount());
        // The floating button opens a NewNotesDialogFragment under the tag CardListFragment;
        // idling the main looper lets the pending transaction run before the lookup.
        home.findViewById(R.id.fab_image_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getFragmentManager().findFragmentByTag("CardListFragment") instanceof NewNotesDialogFragment);
    }

    @Test
    public void homeIconOpensItsTopicListOnlyOnHome() {
        HomeScreenActivity home = AppLauncher.launch().get();
        // On the home list the category icon has a click listener, so performClick returns true;
        // the topic is pushed on the back stack and the title becomes the action-bar prefix plus
        // the topic name.
        assertTrue(row(list(home), 1).findViewById(R.id.iconTxtCard2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getFragmentManager().getBackStackEntryCount());
        assertEquals(home.getString(R.string.home_action_space) + "System Design", home.getActionBar().getTitle());
        ListView topic = list(home);
        assertEquals(3, topic.getAdapter().getCount());
        assertEquals("URL shortener", text(row(topic, 0), R.id.TxtTitleCard1));
        // Inside the topic list the same icon has no listener, so performClick returns false.
        assertFalse(row(topic, 0).findViewById(R.id.iconTxtCard1).performClick());

        // An adapter built for the home menu around a blank card whose id matches no menu still
        // navigates on an icon tap: the title takes the card's category name and the opened list
        // is empty.
        RowsListAdapter stray = new RowsListAdapter(Arrays.asList(bare("nowhere", 1)), home, true,
                home.getFragmentManager(), drawer(home), "home");
        stray.getView(0, null, topic).findViewById(R.id.iconTxtCard1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.home_action_space) + "Custom", home.getActionBar().getTitle());
        assertEquals(0, list(home).getAdapter().getCount());
    }

    /** A list hands a row view back for the next card of its type: each bind shows that card alone. */
    @Test
    public void recycledRowsShowTheNewCardsTextPhoneMapAndPhotos() {
        HomeScreenActivity home = AppLauncher.launch().get();
        List<Card> cards = new ArrayList<Card>();
        // Each view type gets a real home card followed by a blank card of the same type, so
        // position 2*i+1 reuses the view just built for 2*i.
        int[] viewTypes = {2, 3, 4, 5};
        for (int i = 0; i < viewTypes.length; i++) {
            cards.add(CardDetailsManager.getInstance().getMenuIdCardDetailsListMap().get("home").get(i + 1));
            cards.add(bare("java", viewTypes[i]));
        }
        RowsListAdapter adapter = new RowsListAdapter(cards, home, true, home.getFragmentManager(), drawer(home), "home");
        ListView parent = list(home);
        int[][] titles = {{R.id.TxtTitleCard2, R.id.TxtBody2Card2},
                {R.id.TxtTitleCard4, R.id.TxtBodyCard4}, {R.id.TxtTitleCard5, R.id.TxtBodyCard5},
                {R.id.TxtTitleCard6, R.id.TxtBodyCard6}};
        View[] views = new View[viewTypes.length];
        for (int i = 0; i < viewTypes.length; i++) {
            // Binding the blank card into the real card's view must clear title and body to empty
            // text; handing that view back for the real card must return the same object, so the
            // row is reused rather than inflated again.
            views[i] = adapter.getView(2 * i + 1, adapter.getView(2 * i, null, parent), parent);
            assertEquals("", text(views[i], titles[i][0]));
            assertEquals("", text(views[i], titles[i][1]));
            assertEquals(views[i], adapter.getView(2 * i, views[i], parent));
        }
        // After the real cards are bound again, phone, map, pager and card-6 layouts must be
        // enabled and visible, so nothing set while the blank card was bound carries over.
        assertEquals("+1 555 0100", text(views[0], R.id.TxtBody2Card2));
        assertTrue(views[0].findViewById(R.id.call_layout).isEnabled());
        assertTrue(views[0].findViewById(R.id.call_layout).performClick());
        assertEquals("tel:+1 555 0100", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, views[1].findViewById(R.id.mapCard4).getVisibility());
        assertEquals(View.VISIBLE, views[2].findViewById(R.id.horizontal_ScrollView).getVisibility());
        assertEquals(View.VISIBLE, views[3].findViewById(R.id.mapCard6).getVisibility());
        assertEquals(View.VISIBLE, views[3].findViewById(R.id.relLayout5).getVisibility());
        assertEquals(View.VISIBLE, views[3].findViewById(R.id.horizontal_ScrollViewCard6).getVisibility());
    }

    /** A card of the given server id and view_type with no title, text, phone, map or photos. */
    private static Card bare(String serverId, int viewType) {
        CustomCard card = new CustomCard();
        try {
            // The JSON is built by concatenation, so serverId must hold no quote or backslash; a
            // JSONException becomes an AssertionError so callers need no throws clause.
            card.setJSON(new JSONObject("{\"id\":\"" + serverId + "\",\"category_name\":\"Custom\",\"men_title\":\"\","
                    + "\"view_type\":\"" + viewType + "\",\"crdId\":\"99\",\"card_content\":{\"description\":\"\"}}"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return card;
    }

    private static android.support.v4.widget.DrawerLayout drawer(HomeScreenActivity home) {
        return (android.support.v4.widget.DrawerLayout) home.findViewById(R.id.drawer_layout);
    }

    private static void show(HomeScreenActivity home, Fragment fragment) {
        // commit() is asynchronous, so the looper is idled before the caller looks for the new
        // fragment's views.
        home.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(HomeScreenActivity home) {
        return (ListView) home.findViewById(R.id.home_list_fragment);
    }

    private static View row(ListView list, int position) {
        // A null convertView keeps the adapter from handing back a recycled view, so each call
        // binds a new row.
        return list.getAdapter().getView(position, null, list);
    }

}
