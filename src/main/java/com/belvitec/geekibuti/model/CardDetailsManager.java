/*
 * Keeps parsed cards per menu id in one shared map. getCards turns a JSON array into Card objects
 * by upper-casing each element's category_name into a Categories constant. setJSON stores that
 * list under a menu id, and HomeCardManager and InfoCardManager reuse getCards for their own
 * lists. init must run before setJSON or the map getter, since the map is null until then; destroy
 * clears the map and drops the singleton.
 */
package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.cards.IntroductionCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the cards of each menu entry, keyed by menu id. The loaders fill it from
 * several threads, so the map is synchronized.
 */
public class CardDetailsManager {
    private static CardDetailsManager cardDetailsMgr = null;
    /**
     * Null until init; after destroy, callers still holding this manager see an empty map.
     */
    private Map<String, List<Card>> menuIdCardDetailsListMap = null;
    private boolean isInitilized = false;

    public static synchronized CardDetailsManager getInstance() {
        if (cardDetailsMgr == null) {
            cardDetailsMgr = new CardDetailsManager();
        }
        return cardDetailsMgr;
    }

    /**
     * Builds one card per element, the class chosen by its category_name as
     * Utility.getCardJsonByCategory does. Other categories give no card.
     */
    static List<Card> getCards(JSONArray objArry) throws JSONException {
        List<Card> cards = new ArrayList<Card>();
        for (int i = 0; i < objArry.length(); i++) {
            JSONObject obj = objArry.getJSONObject(i);
            Card card = null;
            // Upper-cases before trimming, so " custom " becomes "CUSTOM"; a missing category_name
            // throws JSONException and an unknown name throws IllegalArgumentException, ending the
            // whole array.
            switch (Constants.Categories.valueOf(obj.getString("category_name")
                    .toUpperCase(Locale.US).trim())) {
            case INTRODUCTION:
                card = new IntroductionCard();
                break;
            case CUSTOM:
                card = new CustomCard();
                break;
            // FLIGHT and CONTACT are valid names but produce no card, so those elements are
            // skipped.
            default:
                break;
            }
            if (card != null) {
                card.setJSON(obj);
                cards.add(card);
            }
        }
        return cards;
    }

    public void setJSON(JSONArray objArry, String menuId) throws JSONException {
        // Replaces any earlier list for the same menu id; init must have created the map first.
        menuIdCardDetailsListMap.put(menuId, getCards(objArry));
    }

    public void init() {
        // Repeated calls keep the existing map and its contents.
        if (!isInitilized) {
            menuIdCardDetailsListMap = Collections.synchronizedMap(new HashMap<String, List<Card>>());
            isInitilized = true;
        }
    }

    public synchronized void destroy() {
        if (menuIdCardDetailsListMap != null) {
            menuIdCardDetailsListMap.clear();
        }
        isInitilized = false;
        // Clearing the static field makes the next getInstance build a fresh manager.
        cardDetailsMgr = null;
    }

    public Map<String, List<Card>> getMenuIdCardDetailsListMap() {
        return menuIdCardDetailsListMap;
    }
}
