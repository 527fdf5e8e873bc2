package com.belvitec.geekibuti.model;

/**
 * A titled text block of a card, e.g. an answer or a telephone entry.
 */
public class Subtitle {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
