/*
 * Fills an introduction card from server JSON and exposes it through Card. Unlike CustomCard, it
 * reads the category, the title and the content's title, description, date and images without
 * checking that they exist. A missing one throws a JSONException, which stops parsing at that
 * point and keeps the fields already set. Photo paths are prefixed with Utility.serverIP, and the
 * content date is also returned by getOtherText. The telephone, hours, location and subtitle
 * getters return null.
 */
package com.belvitec.geekibuti.cards;

import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectIdVersion;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.model.Subtitle;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionCard implements Card {

	private long id;
	private String category;
	private int categoryIcon;
	private String title;
	private int type;
	private String cardTitle;
	private String textContent;
	private String dateEstablishment;
	private String mapImage;

	private List<String> photoList = new ArrayList<String>();

	private String serverId;
	private MapImg mapImageobj;
	/**
	 * Written by both setBookmarkEnabled and setReadListEnabled.
	 */
	private boolean isBookmarkEnabled;

	@Override
	public void setReadListEnabled(boolean isReadListEnabled) {
		this.isBookmarkEnabled = isReadListEnabled;
	}

	@Override
	public void setJSON(JSONObject jsObj) {
		try {
			// Required: if "category_name" is missing, the exception skips all the parsing below.
			category = jsObj.getString("category_name");

			if (jsObj.has("id") && jsObj.getString("id") != null){
				serverId = jsObj.getString("id");
				NavDrawerItem dwMenu = Utility.menuIdMap.get(serverId);
				if (dwMenu != null){
					// Uses the menu item's card icon with no default, so a missing item or an icon
					// of 0 leaves categoryIcon at 0 on a fresh card.
					categoryIcon = dwMenu.getCardIcon();
				}
			}

			title = jsObj.getString("men_title");
			if (jsObj.has("view_type")) {

				int viewType = Integer.parseInt(jsObj.getString("view_type").trim());

				// Same mapping as CustomCard: 1 and 2 stay as they are, 3–5 move up by one, and
				// any other value becomes 1.
				if (viewType > 2 && viewType <= 5) {
					++viewType;
				} else if (viewType != 1 && viewType != 2 && viewType != 5) {
					viewType = 1;
				}

				type = viewType;
			}else
				type = 1;
			
			// Without a project version, the id is not built and keeps its current value, which is
			// 0 on a fresh card.
			final ProjectIdVersion pVer = ProjectVersionManager.getInstance().getProjectVersion();
			if (pVer != null){
				final String catId = new StringBuilder()
						.append(pVer.getProjectId()).append(jsObj.getString("crdId"))
						.toString();
				// Spaces are removed only after joining, so project 3 with crdId " 12" gives "3
				// 12" and then 312.
				id = Integer.parseInt(catId.trim().replace(" ", ""));
			}

			// put content
			if(jsObj.has("card_content")){
			final JSONObject jsonCard = jsObj.getJSONObject("card_content");
			// Title, description and date must all be present once "card_content" exists, or the
			// exception ends parsing here.
			cardTitle = jsonCard.getString("title");
            textContent = jsonCard.getString("description");
			dateEstablishment = jsonCard.getString("date");
            
            if(jsonCard.has("img_map")){
            	mapImageobj = new MapImg();
            	mapImageobj.setJson(jsonCard.getJSONObject("img_map"));
            }

			// Each path is appended directly to Utility.serverIP with no separator added.
			final JSONArray jsonPhotoArray = jsonCard.getJSONArray("images");
			for (int i = 0; i < jsonPhotoArray.length(); i++) {
				String photoUrl = new StringBuilder()
						.append(Utility.serverIP)
						.append(jsonPhotoArray.getString(i))
						.toString();
				photoList.add(photoUrl);
			}
		}

		} catch (JSONException e) {
			// The message is fetched and not used, so a parse failure writes no log output.
			e.getMessage();
		}
	}

	@Override
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDateEstablishment() {
		return dateEstablishment;
	}

	public void setDateEstablishment(String dateEstablishment) {
		this.dateEstablishment = dateEstablishment;
	}

	@Override
	public int getCategoryIcon() {
		return categoryIcon;
	}

	public void setCategoryIcon(int categoryIcon) {
		this.categoryIcon = categoryIcon;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public boolean isBookmarkEnabled() {
		return isBookmarkEnabled;
	}

	@Override
	public void setBookmarkEnabled(boolean isBookmarkEnabled) {
		this.isBookmarkEnabled = isBookmarkEnabled;
	}

	@Override
	public String getCardTitle() {
		return cardTitle;
	}

	public void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	@Override
	public String getTextContent() {
		return textContent;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	@Override
	public List<String> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<String> photoList) {
		this.photoList = photoList;
	}

	public void setMapImage(String mapImage) {
		this.mapImage = mapImage;
	}

	@Override
	public String getMapImage() {
		return mapImage;
	}

	@Override
	public String getTelephoneNumber() {
		return null;
	}

	@Override
	public String getHours() {
		return null;
	}

	@Override
	public String getLocation() {
		return null;
	}

	/**
	 * Returns the establishment date as the card's extra text.
	 */
	@Override
	public String getOtherText() {
		return dateEstablishment;
	}

	@Override
	public List<Subtitle> getSubtitleList() {
		// Returns null rather than an empty list.
		return null;
	}

	@Override
	public String getServerId() {
		return this.serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	@Override
	public MapImg getMapImageobj() {
		return mapImageobj;
	}

	public void setMapImageobj(MapImg mapImageobj) {
		this.mapImageobj = mapImageobj;
	}

}
