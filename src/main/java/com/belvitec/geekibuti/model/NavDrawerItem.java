/*
 * Represents one navigation-drawer entry: an id, a title, icon and card-icon resource ids, a type
 * and a position. setJSON() fills it from one JSON object. It reads ProjectVersionManager's
 * current ProjectIdVersion to decide whether the id is the home entry, the hotel-info entry or an
 * ordinary one. MenuManager sets the position and calls setJSON() for each item.
 */
package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class NavDrawerItem {

    /**
     * JSON keys that setJSON() reads for ordinary entries.
     */
    public static final String NAME = "name";
    public static final String DEPTH = "depth";
    public static final String IC_NAME = "iconName";

    public static final String HOTEL_INFO = "Core JAVA";
    public static final String WAETHER = "Puzzles";
    public static final String FLIGHT = "Flight";

    private String id = null;
    private String title;
    private int icon;
    private int type;
    private int cardIcon;
    private int menu_position;

    public NavDrawerItem() {
    }

    public NavDrawerItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public NavDrawerItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    /**
     * The id is always read first; if no ProjectIdVersion has been set yet, only the id is filled.
     * Matching against the home and hotel-info keys ignores case. The hotel-info branch sets no
     * icon, so the item keeps its current one, which is 0 on a new item.
     */
    public void setJSON(JSONObject object) throws JSONException {
        this.id = object.getString("id");
        ProjectIdVersion prjIdVer = ProjectVersionManager.getInstance().getProjectVersion();
        if (prjIdVer != null) {
            String homeId = prjIdVer.getHomeKey();
            String hotelInfoId = prjIdVer.getHotelInfoKey();
            if (homeId.equalsIgnoreCase(id)) {
                this.title = "Home";
                this.icon = R.drawable.ic_home_list_hotel_home;
                this.type = 1;
            } else if (hotelInfoId.equalsIgnoreCase(id)) {
                this.title = HOTEL_INFO;
                this.type = 1;
            } else {
                this.title = object.getString(NAME);
                // depth must be a numeric string, or Integer.parseInt throws
                // NumberFormatException; a depth of 0 leaves both icons at 0.
                this.type = Integer.parseInt(object.getString(DEPTH));
                if (this.type != 0) {
                    // getIdentifier returns 0 when no drawable has that name. For example,
                    // iconName "ic_news_home" looks up ic_news_home for icon and ic_news for
                    // cardIcon. A missing icon falls back to the home drawable, but a missing
                    // cardIcon stays 0.
                    this.icon = Utility.mContext.getResources().getIdentifier(object
                            .getString(IC_NAME), "drawable", Utility.mContext.getPackageName());
                    this.cardIcon = Utility.mContext.getResources().getIdentifier(object
                            .getString(IC_NAME).replace("_home", ""), "drawable", Utility.mContext
                            .getPackageName());
                    if (icon == 0) {
                        this.icon = R.drawable.ic_home_list_hotel_home;
                    }
                }
            }
        }
    }

    public String getTitle() {
        return this.title;
    }

    public int getIcon() {
        return this.icon;
    }

    public int getType() {
        return this.type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(int cardIcon) {
        this.cardIcon = cardIcon;
    }

    public int getMenu_position() {
        return menu_position;
    }

    public void setMenu_position(int menu_position) {
        this.menu_position = menu_position;
    }
}
