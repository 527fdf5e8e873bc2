/*
 * Builds and holds the app's navigation-drawer item list as a lazily created singleton. init()
 * must run before setJSON(), because the list is only allocated there. setJSON() turns a JSON
 * array of groups into NavDrawerItems numbered in one running sequence, registers each in
 * Utility.menuIdMap, then appends two fixed entries. destroy() empties the list and drops the
 * singleton, so the next getInstance() returns a fresh, uninitialised manager.
 */
package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuManager {
    private static MenuManager menuMgr = null;
    private List<NavDrawerItem> navDrawerItemsList = null;
    /**
     * Guards init() so that a second call keeps the existing list instead of replacing it;
     * destroy() resets it.
     */
    private boolean isInitilized = false;

    public static synchronized MenuManager getInstance() {
        if (menuMgr == null) {
            menuMgr = new MenuManager();
        }
        return menuMgr;
    }

    /**
     * Positions run across groups, not per group: [[a,b],[c]] gives a=0, b=1, c=2, then Setting=3
     * and Tell Friends=4. Only the JSON items go into Utility.menuIdMap; the two fixed entries do
     * not.
     */
    public void setJSON(JSONArray objArry) throws JSONException {
        int menuIndex = 0;
        for (int i = 0; i < objArry.length(); i++) {
            JSONArray objInternalArray = objArry.getJSONArray(i);
            for (int j = 0; j < objInternalArray.length(); j++) {
                NavDrawerItem menu = new NavDrawerItem();
                menu.setMenu_position(menuIndex);
                menu.setJSON(objInternalArray.getJSONObject(j));
                navDrawerItemsList.add(menu);
                Utility.menuIdMap.put(menu.getId(), menu);
                menuIndex++;
            }
        }

        NavDrawerItem menuSetting = new NavDrawerItem();
        menuSetting.setMenu_position(menuIndex);
        menuSetting.setTitle("Setting");
        menuSetting.setType(1);
        menuSetting.setIcon(R.drawable.ic_home_list_setting);
        menuSetting.setId("Setting");
        navDrawerItemsList.add(menuSetting);

        NavDrawerItem menuShare = new NavDrawerItem();
        menuShare.setMenu_position(++menuIndex);
        menuShare.setTitle("Tell Friends");
        menuShare.setType(2);
        menuShare.setIcon(R.drawable.ic_home_list_setting);
        menuShare.setId("Tell Friends");
        navDrawerItemsList.add(menuShare);
    }

    public void init() {
        if (!isInitilized) {
            navDrawerItemsList = new ArrayList<NavDrawerItem>();
            isInitilized = true;
        }
    }

    public synchronized void destroy() {
        if (navDrawerItemsList != null && navDrawerItemsList.size() > 0) {
            navDrawerItemsList.clear();
        }
        isInitilized = false;
        menuMgr = null;
    }

    public List<NavDrawerItem> getNavDrawerItemsList() {
        return navDrawerItemsList;
    }

    public void setNavDrawerItemsList(List<NavDrawerItem> navDrawerItemsList) {
        this.navDrawerItemsList = navDrawerItemsList;
    }
}
