package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.cards.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Singleton holding the home screen cards. The home list is read from CardDetailsManager's map
 * under the project's home key, so setJSON puts it there too.
 */
public class HomeCardManager {
    private static HomeCardManager homeCardMgr = null;
    private List<Card> mHomeList = null;

    public static synchronized HomeCardManager getInstance() {
        if (homeCardMgr == null) {
            homeCardMgr = new HomeCardManager();
        }
        return homeCardMgr;
    }

    public void init() {
        if (mHomeList == null) {
            mHomeList = new ArrayList<Card>();
        }
    }

    public void setJSON(JSONArray objArry) throws JSONException {
        mHomeList.addAll(CardDetailsManager.getCards(objArry));
        ProjectIdVersion prjVersion = ProjectVersionManager.getInstance().getProjectVersion();
        Map<String, List<Card>> map = CardDetailsManager.getInstance().getMenuIdCardDetailsListMap();
        if (prjVersion != null && map != null) {
            map.put(prjVersion.getHomeKey(), mHomeList);
        }
    }

    public synchronized void destoy() {
        mHomeList = null;
        homeCardMgr = null;
    }
}
