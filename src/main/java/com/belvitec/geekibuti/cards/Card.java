/*
 * Defines the contract for a content card. setJSON fills the card from a server JSON object, and
 * the getters give the views the values to display. Implementations may return null for fields
 * they do not have.
 */
package com.belvitec.geekibuti.cards;

import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.Subtitle;

import java.util.List;

import org.json.JSONObject;

public interface Card {

	String getCategory();
	int getCategoryIcon();
	String getTitle();
	int getType();
	long getId();
	String getTextContent();
	List<Subtitle> getSubtitleList();
	List<String> getPhotoList();
	String getHours();
	String getOtherText();
	String getCardTitle();
	String getLocation();
	String getTelephoneNumber();
	
	void setId(long id);
	void setJSON(JSONObject jsObj);
	MapImg getMapImageobj();
	String getMapImage();
	String getServerId();
	boolean isBookmarkEnabled();
	void setBookmarkEnabled(boolean isBookmarkEnabled);
	void setReadListEnabled(boolean isReadListEnabled);
}
