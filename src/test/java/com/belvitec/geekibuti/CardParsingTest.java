/*
 * Feeds hand-written JSON into CustomCard, IntroductionCard and the card managers and checks what
 * they derive: view type mapping, numeric ids, text looked up in the login answer tables, category
 * icons and photo lists. The @Before method sets the static state every parse reads: project 7 as
 * the current version, two entries in Utility.menuIdMap, and one six-item list under each of the
 * four LoginActivity answer maps.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvitec.geekibuti.activity.LoginActivity;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.cards.IntroductionCard;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.HomeCardManager;
import com.belvitec.geekibuti.model.InfoCardManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectIdVersion;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.util.Utility;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Card parsing behind launch, lists and details: CustomCard, IntroductionCard and the managers that build card lists. */
@RunWith(RobolectricTestRunner.class)
public class CardParsingTest {

    /**
     * Six distinct entries, so an assertion can tell which index a card picked.
     */
    private static final List<String> SIX = Arrays.asList("x0", "x1", "x2", "x3", "x4", "x5");

    @Before
    public void projectSeven() throws JSONException {
        // Points the shared static context at the test application before any card is parsed.
        Utility.mContext = RuntimeEnvironment.getApplication();
        ProjectIdVersion version = new ProjectIdVersion();
        // Project id 7 is put in front of each card's crdId, so crdId 1205 becomes id 71205;
        // HomeKey 'home' is the map key HomeCardManager fills below.
        version.setJSON(new JSONObject("{'ProjectId':'7','Prj_Version':'1.0','HotelInfoKey':'corejava',"
                + "'HomeKey':'home','flightKey':'flight','weatherKey':'weather'}"));
        ProjectVersionManager.getInstance().setProjectVersion(version);
        // t_icon carries a drawer icon and a separate card icon: CustomCard reports the first,
        // IntroductionCard the second. t_zero has icon 0, for which CustomCard falls back to
        // ic_home_list_hotel_home, while an id missing from the map gives 0.
        Utility.menuIdMap.put("t_icon", new NavDrawerItem("Icon", R.drawable.ic_people, 1));
        Utility.menuIdMap.get("t_icon").setCardIcon(R.drawable.ic_pages);
        Utility.menuIdMap.put("t_zero", new NavDrawerItem("Zero", 0, 1));
        LoginActivity.dynamicQuesAnswer.put("dynamicQ", SIX);
        LoginActivity.dynamicAnswerAns.put("dynamicA", SIX);
        LoginActivity.sysQuesAnswer.put("systemQ", SIX);
        LoginActivity.quesAnswer.put("puzzleQ", SIX);
    }

    @Test
    public void customCardMapsViewTypeIdTextAndExtras() throws JSONException {
        // Pairs of JSON view_type and expected getType(): 1 and 2 keep their value, 3 to 5 move up
        // by one, and 9 falls back to 1, as does a card with no view_type.
        String[][] types = {{"1", "1"}, {"2", "2"}, {"3", "4"}, {"4", "5"}, {"5", "6"}, {"9", "1"}};
        for (String[] t : types) {
            assertEquals(Integer.parseInt(t[1]), custom("'view_type':'" + t[0] + "'").getType());
        }
        assertEquals(1, custom("'crdId':'1'").getType());

        // Description and subtitle bodies that match a key in the answer maps become an entry of
        // that list, while the body 'plain', which matches no key, is kept as written.
        Card keyed = custom("'id':'t_icon','crdId':'1205','card_content':{'description':'dynamicQ',"
                + "'subtitle':[{'title':'Answer','body':'dynamicA'},{'title':'Note','body':'plain'}]}");
        assertEquals(71205, keyed.getId());
        assertEquals("x5", keyed.getTextContent());
        assertEquals("x5", keyed.getSubtitleList().get(0).getContent());
        assertEquals("plain", keyed.getSubtitleList().get(1).getContent());
        assertEquals(R.drawable.ic_people, keyed.getCategoryIcon());
        assertEquals("x0", custom("'crdId':'100','card_content':{'description':'systemQ'}").getTextContent());
        assertEquals("x2", custom("'crdId':'2','card_content':{'description':'puzzleQ'}").getTextContent());

        // The first telephone body becomes the number, and image URLs come back unchanged whether
        // absolute or relative, unlike IntroductionCard below.
        Card literal = custom("'id':'t_zero','crdId':'3','card_content':{'description':'Call us',"
                + "'telephone':[{'title':'Desk','body':'+1 555'},{'body':'+2'}],'images':['http://h/a.png','b.png']}");
        assertEquals("Call us", literal.getTextContent());
        assertEquals("+1 555", literal.getTelephoneNumber());
        assertEquals(Arrays.asList("http://h/a.png", "b.png"), literal.getPhotoList());
        assertEquals(R.drawable.ic_home_list_hotel_home, literal.getCategoryIcon());
        assertEquals(0, custom("'id':'unknown','crdId':'3'").getCategoryIcon());
    }

    @Test
    public void introductionCardPrefixesImagesAndStopsAtMissingKeys() throws JSONException {
        IntroductionCard card = new IntroductionCard();
        // IntroductionCard also maps view_type 4 to type 5, takes date as its other text and puts
        // Utility.serverIP in front of each image path.
        card.setJSON(json("{'category_name':'Introduction','id':'t_icon','men_title':'JVM','view_type':'4',"
                + "'crdId':'2001','card_content':{'title':'Java','description':'Runs bytecode','date':'1996-01-23',"
                + "'images':['images/jvm.png']}}"));
        assertEquals(5, card.getType());
        assertEquals(72001, card.getId());
        assertEquals(R.drawable.ic_pages, card.getCategoryIcon());
        assertEquals("1996-01-23", card.getOtherText());
        assertEquals(Arrays.asList(Utility.serverIP + "images/jvm.png"), card.getPhotoList());

        IntroductionCard noDate = new IntroductionCard();
        // With no date key, description is still read but other text stays null and the images
        // listed after it are not collected; the id is 75 from project 7 and crdId 5.
        noDate.setJSON(json("{'category_name':'Introduction','men_title':'T','crdId':'5',"
                + "'card_content':{'title':'A','description':'D','images':['i.png']}}"));
        assertEquals(75, noDate.getId());
        assertEquals("D", noDate.getTextContent());
        assertNull(noDate.getOtherText());
        assertTrue(noDate.getPhotoList().isEmpty());
    }

    @Test
    public void managersBuildCardsByCategory() throws JSONException {
        // Introduction and the lower-case, space-padded 'custom ' both yield cards, while the
        // third entry, Flight with no crdId, is left out of every list, so each manager reports
        // two.
        JSONArray cards = new JSONArray("[{'category_name':'Introduction','men_title':'I','crdId':'1'},"
                + "{'category_name':'custom ','men_title':'C','crdId':'2'},{'category_name':'Flight','men_title':'F'}]");
        CardDetailsManager details = CardDetailsManager.getInstance();
        // destroy, then getInstance and init, start the singleton from an empty map so cards from
        // earlier tests do not inflate the counts.
        details.destroy();
        details = CardDetailsManager.getInstance();
        details.init();
        details.setJSON(cards, "puzzle");
        List<Card> list = details.getMenuIdCardDetailsListMap().get("puzzle");
        assertEquals(2, list.size());
        assertTrue(list.get(0) instanceof IntroductionCard);
        assertTrue(list.get(1) instanceof CustomCard);

        HomeCardManager.getInstance().destoy();
        HomeCardManager.getInstance().init();
        // HomeCardManager puts its cards into CardDetailsManager's map under 'home' rather than in
        // a list of its own, while InfoCardManager keeps its own list.
        HomeCardManager.getInstance().setJSON(cards);
        List<Card> home = details.getMenuIdCardDetailsListMap().get("home");
        assertEquals(2, home.size());
        assertEquals("C", home.get(1).getTitle());

        InfoCardManager.getInstance().destoy();
        InfoCardManager.getInstance().init();
        InfoCardManager.getInstance().setJSON(cards);
        assertEquals(2, InfoCardManager.getInstance().getmHotelInfoList().size());
    }

    private static CustomCard custom(String fields) throws JSONException {
        CustomCard card = new CustomCard();
        // Every card starts as category Custom with title T; fields is spliced into the object, so
        // it must be comma-separated pairs in the same single-quoted style, which org.json
        // accepts.
        card.setJSON(json("{'category_name':'Custom','men_title':'T'," + fields + "}"));
        return card;
    }

    private static JSONObject json(String text) throws JSONException {
        return new JSONObject(text);
    }
}
