/*
 * Builds the login screen and checks its prefilled host field, then launches the home screen
 * through AppLauncher. It checks the counts that loading left in LoginActivity's static answer
 * maps, the MenuManager drawer list and the CardDetailsManager card map, and the home screen's
 * title and list size. Every check reads process-wide singletons, so they only hold after launch
 * has filled them.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.activity.LoginActivity;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.MenuManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen loads the bundled data and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void loginLoadsEveryListAndOpensHome() {
        // Reset runs before the login screen is built, so the loads checked below start from the
        // database state it leaves.
        AppLauncher.resetDatabase();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("www.quizapp.example", ((EditText) login.findViewById(R.id.ipAdd)).getText().toString());

        HomeScreenActivity home = AppLauncher.launch().get();
        // The puzzle questions and recorded answers are static maps on LoginActivity, so they are
        // read without an instance.
        assertEquals(3, LoginActivity.quesAnswer.get("puzzleQ").size());
        assertEquals(3, LoginActivity.recAnswerAns.get("recA").size());
        assertEquals(17, MenuManager.getInstance().getNavDrawerItemsList().size());
        Map<String, List<Card>> cards = CardDetailsManager.getInstance().getMenuIdCardDetailsListMap();
        assertEquals(5, cards.get("home").size());
        assertEquals(2, cards.get("corejava").size());
        assertEquals(3, cards.get("puzzle").size());
        // Index 1 is the second puzzle card, whose text is expected to mention rope.
        assertTrue(cards.get("puzzle").get(1).getTextContent().contains("rope"));
        assertEquals("Home", home.getActionBar().getTitle());
        // The home list shows one row per card under the home key, five as counted above.
        assertEquals(5, ((ListView) home.findViewById(R.id.home_list_fragment)).getAdapter().getCount());
    }
}
