/*
 * Plain holder for one saved card: its row id, type, icon, title, text, list position, JSON and
 * category, plus a checked flag. It satisfies SavedDetailCard through getCategory and
 * getJsonObject, and ScheduleData extends it with a date. Every field has a plain getter and
 * setter with no checks.
 */
package com.belvitec.geekibuti.model;

import com.belvitec.geekibuti.listner.SavedDetailCard;

/**
 * One row of the bookmark or read-list table, in the column order of DBAdapter. The checked flag
 * is only the selection state of the edit screens and is not stored.
 */
public class BookmarkData implements SavedDetailCard {
    /**
     * Stays 0 when the no-argument constructor is used, until setId is called.
     */
    private long id;
    private int type;
    private int icon;
    private String title;
    private String textContent;
    private int itemPosition;
    private String jsonObject;
    private String category;
    private boolean isChecked;

    public BookmarkData() {
    }

    /**
     * Sets only the id; every other field keeps its default of 0, null or false.
     */
    public BookmarkData(long id) {
        this.id = id;
    }

    public BookmarkData(long id, int type, int icon, String title, String textContent,
            int itemPosition, String jsonObject, String category) {
        this.id = id;
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.textContent = textContent;
        this.itemPosition = itemPosition;
        this.jsonObject = jsonObject;
        this.category = category;
    }

    /**
     * Copies every stored field, the id included, so a schedule entry keeps its row id.
     */
    public BookmarkData(BookmarkData data) {
        // isChecked is not passed on, so the copy always starts unchecked.
        this(data.id, data.type, data.icon, data.title, data.textContent, data.itemPosition,
                data.jsonObject, data.category);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * BookmarkListAdapter gives type 2 the call row; NewNotesDialogFragment stores notes as type
     * 1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
