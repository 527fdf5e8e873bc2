package com.belvitec.geekibuti.model;

import org.json.JSONObject;

/**
 * Map image of a card: the image path relative to the server, and the place it shows.
 */
public class MapImg {
    private String mapPath;
    private String latitude;
    private String longitude;

    public void setJson(JSONObject object) {
        mapPath = object.optString("path", null);
        latitude = object.optString("latitude", null);
        longitude = object.optString("longitude", null);
    }

    public String getMapPath() {
        return mapPath;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
