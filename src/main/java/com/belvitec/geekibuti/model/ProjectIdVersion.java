/*
 * Holds the project identity and the menu keys parsed from one JSON object. setJSON() reads six
 * string fields, and each one is required, since JSONObject.getString throws JSONException when a
 * key is absent. NavDrawerItem compares menu ids against homeKey and hotelInfoKey.
 */
package com.belvitec.geekibuti.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectIdVersion {
    private String projectId = null;
    private String projectVersion = null;
    private String hotelInfoKey = null;
    private String homeKey = null;
    private String flightKey = null;
    private String weatherKey = null;

    public void setJSON(JSONObject object) throws JSONException {
        projectId = object.getString("ProjectId");
        // The comparisons ignore case, so "NULL" counts too. Only an empty string or exactly one
        // space counts as blank, so "ProjectId": " " becomes "412" while two spaces are kept as
        // they are.
        if (projectId == null || projectId.equalsIgnoreCase("null") || projectId
                .equalsIgnoreCase("") || projectId.equalsIgnoreCase(" ")) {
            projectId = "412";
        }
        // Fields are assigned one by one, so a missing later key throws after the earlier fields
        // have already been overwritten.
        projectVersion = object.getString("Prj_Version");
        hotelInfoKey = object.getString("HotelInfoKey");
        homeKey = object.getString("HomeKey");
        flightKey = object.getString("flightKey");
        weatherKey = object.getString("weatherKey");
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public String getHotelInfoKey() {
        return hotelInfoKey;
    }

    public void setHotelInfoKey(String hotelInfoKey) {
        this.hotelInfoKey = hotelInfoKey;
    }

    public String getHomeKey() {
        return homeKey;
    }

    public void setHomeKey(String homeKey) {
        this.homeKey = homeKey;
    }

    public String getFlightKey() {
        return flightKey;
    }

    public void setFlightKey(String flightKey) {
        this.flightKey = flightKey;
    }

    public String getWeatherKey() {
        return weatherKey;
    }

    public void setWeatherKey(String weatherKey) {
        this.weatherKey = weatherKey;
    }
}
