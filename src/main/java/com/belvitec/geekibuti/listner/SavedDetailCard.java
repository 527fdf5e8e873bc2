package com.belvitec.geekibuti.listner;

/**
 * A stored card (bookmark or schedule entry) that can be opened again from its saved JSON.
 */
public interface SavedDetailCard {
	String getCategory();
	String getJsonObject();
}
