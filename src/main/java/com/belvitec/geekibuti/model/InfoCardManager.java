/*
 * Collects information cards parsed by CardDetailsManager.getCards into one list. init creates the
 * list once, setJSON appends to it so repeated calls accumulate, and destoy drops both the list
 * and the singleton so the next getInstance starts empty.
 */
package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.cards.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Singleton holding the information (Core JAVA) cards.
 */
public class InfoCardManager {
    private static InfoCardManager infoCardMgr = null;
    private List<Card> mHotelInfoList = null;

    public static synchronized InfoCardManager getInstance() {
        if (infoCardMgr == null) {
            infoCardMgr = new InfoCardManager();
        }
        return infoCardMgr;
    }

    public void init() {
        if (mHotelInfoList == null) {
            mHotelInfoList = new ArrayList<Card>();
        }
    }

    public void setJSON(JSONArray objArry) throws JSONException {
        // Appends instead of replacing; the list exists only after init.
        mHotelInfoList.addAll(CardDetailsManager.getCards(objArry));
    }

    public synchronized void destoy() {
        mHotelInfoList = null;
        infoCardMgr = null;
    }

    public List<Card> getmHotelInfoList() {
        return mHotelInfoList;
    }
}
