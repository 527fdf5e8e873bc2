/*
 * Schedule entry that reuses every BookmarkData field and adds the schedule date, kept as a
 * string.
 */
package com.belvitec.geekibuti.model;

/**
 * One row of the schedule table: the bookmark columns plus the schedule date.
 */
public class ScheduleData extends BookmarkData {
    private String creationDate;

    public ScheduleData() {
    }

    public ScheduleData(long id, int type, int icon, String title, String textContent,
            int itemPosition, String jsonObject, String category, String creationDate) {
        // The first eight arguments go to the BookmarkData constructor unchanged, in its column
        // order.
        super(id, type, icon, title, textContent, itemPosition, jsonObject, category);
        this.creationDate = creationDate;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
