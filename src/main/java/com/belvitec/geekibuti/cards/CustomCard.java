/*
 * Builds a card from a server JSON object in setJSON and then serves the parsed values through the
 * Card getters. Besides copying plain fields, it turns "crdId" into a numeric id prefixed with the
 * project id, and into an index into the question and answer lists. A "description" or subtitle
 * "body" that names one of the known lists is replaced by the entry at that index, taken from the
 * static maps on LoginActivity; any other text is kept as is. Server view types are remapped to
 * the app's type numbers.
 */
package com.belvitec.geekibuti.cards;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.LoginActivity;
import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.model.Subtitle;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomCard implements Card {

	private long id;

	private int categoryIcon;

	private String category;

	private String telephone;

	private String date;

	private int type;

	private String title;

	private String textContent;

	/**
	 * setJSON appends to this list and never clears it, so parsing twice into the same card adds
	 * the photos twice.
	 */
	private List<String> photoList = new ArrayList<String>();

	/**
	 * Built from the "telephone" array; only the first entry's content is exposed, through the
	 * telephone field.
	 */
	private List<Subtitle> telList = new ArrayList<Subtitle>();

	/**
	 * Replaced with a fresh list whenever the JSON has a "subtitle" array, so earlier subtitles
	 * are dropped.
	 */
	private List<Subtitle> SubtitleList = new ArrayList<Subtitle>();

	private MapImg mapImageObj;

	private String hours;

	private String mapImage;
	private String serverId;

	/**
	 * Written by both setBookmarkEnabled and setReadListEnabled.
	 */
	private boolean isBookmarkEnabled;

	@Override
	public void setJSON(JSONObject jsObj) {
		try {
			if (jsObj.has("category_name"))
				category = jsObj.getString("category_name");

			// serverId is the key into Utility.menuIdMap. The icon changes only when a menu item
			// is found there, and an icon of 0 from that item falls back to the default home
			// drawable.
			if (jsObj.has("id") && jsObj.getString("id") != null){
				serverId = jsObj.getString("id");
				NavDrawerItem dwMenu = Utility.menuIdMap.get(serverId);
				if (dwMenu != null){
					categoryIcon = dwMenu.getIcon();
					if (categoryIcon == 0)
						categoryIcon = R.drawable.ic_home_list_hotel_home;
				}
			}

			if (jsObj.has("men_title"))
				title = jsObj.getString("men_title");

			// Mapping traced through the branches: 1 and 2 stay as they are, 3→4, 4→5, 5→6, and
			// anything else (0, negative, 6 or more) becomes 1. A value that is not an integer
			// throws NumberFormatException, which is not a JSONException.
			if (jsObj.has("view_type")) {
				int viewType = Integer.parseInt(jsObj.getString("view_type")
						.trim());

				if (viewType > 2 && viewType <= 5) {
					++viewType;
				} else if (viewType != 1 && viewType != 2 && viewType != 5) {
					viewType = 1;
				}

				type = viewType;
			}else
				type = 1;
			
			// The id is the project id's digits followed by crdId's digits, parsed as an int:
			// project 3 with crdId 105 gives "3105", which becomes 3105. A result too long for an
			// int makes parseInt throw.
			if (jsObj.has("crdId")){
				int crdId = Integer.parseInt(jsObj.getString("crdId").trim());
				String cardId = new StringBuilder()
				.append(ProjectVersionManager.getInstance().getProjectVersion().getProjectId()).append(crdId)
				.toString();
				id = Integer.parseInt(cardId.trim().replace(" ", ""));
				this.arrayIndex = crdId;
				
				// reduce the card id to an index within its question set
				if(this.arrayIndex >= 1200)
				{
					// Only the largest hundred at or below the value is removed. 1234 becomes 34,
					// 517 becomes 17 and 99 stays 99, while 1350 becomes 150 because the ladder
					// starts at 1200. This block runs before "card_content" is read; without
					// "crdId", arrayIndex stays 0 for the lookups below.
					this.arrayIndex -=1200;
				}else if(this.arrayIndex >= 1100){
					this.arrayIndex -= 1100;
				}else if(this.arrayIndex >= 1000){
					this.arrayIndex -= 1000;
				}else if(this.arrayIndex >= 900){
					this.arrayIndex -= 900;
				}else if(this.arrayIndex >= 800) {
					this.arrayIndex -= 800;
				}else if(this.arrayIndex >= 700) {
					this.arrayIndex -= 700;
                }else if(this.arrayIndex >= 600){
                    this.arrayIndex-=600;
                }else if(this.arrayIndex >= 500){
                    this.arrayIndex-=500;
                }else if(this.arrayIndex >= 400){
					this.arrayIndex-=400;
				}else if(this.arrayIndex >= 300) {
					this.arrayIndex -= 300;
				}else if(this.arrayIndex >= 200){
                    this.arrayIndex -= 200;
                }else if(this.arrayIndex >= 100) {
					this.arrayIndex -= 100;
				}
			}
            
            // Everything below reads from the nested content object; a card without it keeps only
            // the top-level fields.
            if(jsObj.has("card_content")){
                   JSONObject jsonCard = jsObj.getJSONObject("card_content");


                    if (jsonCard.has("description")) {
                        // The description names the list, and the same name is the key in that
                        // list's map. The text is then the entry at arrayIndex, so an index past
                        // the list's end throws IndexOutOfBoundsException. An unmatched
                        // description is used directly as the text.
                        final String fileName = jsonCard.getString("description");
                        if (fileName.equals("puzzleQ"))
                            textContent = LoginActivity.quesAnswer.get(fileName).get(arrayIndex);
                        else if(fileName.equals("systemQ"))
                            textContent = LoginActivity.sysQuesAnswer.get(fileName).get(arrayIndex);
                        else if(fileName.equals("llQ"))
                            textContent = LoginActivity.llQuesAnswer.get(fileName).get(arrayIndex);
                        else if(fileName.equals("nllQ"))
                            textContent = LoginActivity.nllQuesAnswer.get(fileName).get(arrayIndex);
                        else if(fileName.equals("javaQ"))
                            textContent = LoginActivity.javaQuesAnswer.get(fileName).get(arrayIndex);
                        else if(fileName.equals("stringQ"))
                            textContent = LoginActivity.stringQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("mathematicalQ"))
							textContent = LoginActivity.mathematicalQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("greedyQ"))
							textContent = LoginActivity.greedyQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("divideQ"))
							textContent = LoginActivity.divideQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("bitsQ"))
							textContent = LoginActivity.bitsQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("recQ"))
							textContent = LoginActivity.recQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("dynamicQ"))
							textContent = LoginActivity.dynamicQuesAnswer.get(fileName).get(arrayIndex);
						else if(fileName.equals("arraysQ"))
							textContent = LoginActivity.arraysQuesAnswer.get(fileName).get(arrayIndex);
						else
							textContent = fileName;
                    }
                   
                // MapImg fills itself from the nested "img_map" object.
                if(jsonCard.has("img_map")){
                	mapImageObj = new MapImg();
                	mapImageObj.setJson(jsonCard.getJSONObject("img_map"));
                }
            
                if (jsonCard.has("telephone")) {
					final JSONArray jsArray = jsonCard.getJSONArray("telephone");
					telList = new ArrayList<Subtitle>();
					for (int j = 0; j < jsArray.length(); j++) {
						final JSONObject jsonSubTitleObj = jsArray.getJSONObject(j);
						Subtitle subtitle = new Subtitle();
						if (jsonSubTitleObj.has("title"))
							subtitle.setTitle(jsonSubTitleObj.getString("title"));
						if (jsonSubTitleObj.has("body"))
							subtitle.setContent(jsonSubTitleObj.getString("body"));
						telList.add(subtitle);
					}
					// With an empty array, telephone keeps its previous value, which is null on a
					// fresh card.
					if (!telList.isEmpty())
						telephone = telList.get(0).getContent();
				}

				// Paths are stored exactly as received; IntroductionCard, by contrast, prefixes
				// them with the server address.
				if (jsonCard.has("images")) {
					final JSONArray jsonPhotoArray = jsonCard.getJSONArray("images");
					for (int i = 0; i < jsonPhotoArray.length(); i++){
						photoList.add(jsonPhotoArray.getString(i));
					}
				}

				if (jsonCard.has("subtitle")) {
					final JSONArray jsArray = jsonCard.getJSONArray("subtitle");
					SubtitleList = new ArrayList<Subtitle>();
					for (int j = 0; j < jsArray.length(); j++) {
						final JSONObject jsonSubTitleObj = jsArray.getJSONObject(j);
						Subtitle subtitle = new Subtitle();
						if (jsonSubTitleObj.has("title"))
							subtitle.setTitle(jsonSubTitleObj.getString("title"));
						if (jsonSubTitleObj.has("body")){
							final String body = jsonSubTitleObj.getString("body");
							// Answers use the same arrayIndex as the question lookup above, so a
							// card's question and answer come from the same position in their
							// lists. A body that names no answer list is used directly as the
							// content.
							if (body.equals("puzzleA"))
								subtitle.setContent(LoginActivity.quesAnswerAns.get("puzzleA").get(arrayIndex));
							else if(body.equals("systemA"))
								subtitle.setContent(LoginActivity.sysAnswerAns.get("systemA").get(arrayIndex));
							else if(body.equals("llA"))
								subtitle.setContent(LoginActivity.llAnswerAns.get("llA").get(arrayIndex));
							else if(body.equals("nllA"))
								subtitle.setContent(LoginActivity.nllAnswerAns.get("nllA").get(arrayIndex));
							else if(body.equals("javaA"))
								subtitle.setContent(LoginActivity.javaAnswerAns.get("javaA").get(arrayIndex));
							else if(body.equals("stringA"))
								subtitle.setContent(LoginActivity.stringAnswerAns.get("stringA").get(arrayIndex));
							else if(body.equals("mathematicalA"))
								subtitle.setContent(LoginActivity.mathematicalAnswerAns.get("mathematicalA").get(arrayIndex));
							else if(body.equals("arraysA"))
								subtitle.setContent(LoginActivity.arraysAnswerAns.get("arraysA").get(arrayIndex));
							else if(body.equals("greedyA"))
								subtitle.setContent(LoginActivity.greedyAnswerAns.get("greedyA").get(arrayIndex));
							else if(body.equals("divideA"))
								subtitle.setContent(LoginActivity.divideAnswerAns.get("divideA").get(arrayIndex));
							else if(body.equals("bitsA"))
								subtitle.setContent(LoginActivity.bitsAnswerAns.get("bitsA").get(arrayIndex));
							else if(body.equals("recA"))
								subtitle.setContent(LoginActivity.recAnswerAns.get("recA").get(arrayIndex));
							else if(body.equals("dynamicA"))
								subtitle.setContent(LoginActivity.dynamicAnswerAns.get("dynamicA").get(arrayIndex));
							else
								subtitle.setContent(body);
						}
						// A subtitle entry with neither "title" nor "body" is still added, with
						// empty fields.
						SubtitleList.add(subtitle);
					}
				}

            }
          

		} catch (JSONException e) {
			// On a JSONException, the fields parsed before the failure keep their values and the
			// rest stay as they were. Runtime exceptions from parseInt or the list lookups are not
			// caught here.
			e.printStackTrace();
		}

	}
	
	public boolean isBookmarkEnabled() {
		return isBookmarkEnabled;
	}

	public void setBookmarkEnabled(boolean isBookmarkEnabled) {
		this.isBookmarkEnabled = isBookmarkEnabled;
	}

	/**
	 * Sets the same flag as setBookmarkEnabled, so the bookmark and read-list states cannot
	 * differ.
	 */
	@Override
	public void setReadListEnabled(boolean isBookmarkEnabled) {
		this.isBookmarkEnabled = isBookmarkEnabled;
	}

	/**
	 * arrayIndex is set only by the "crdId" step of setJSON and is read by the description and
	 * subtitle lookups.
	 */
	private int arrayIndex,sysArrayIndex;


	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	@Override
	public List<String> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<String> photoList) {
		this.photoList = photoList;
	}

	@Override
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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
	public String getTextContent() {
		return textContent;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	public void setSubtitleList(List<Subtitle> SubtitleList) {
		this.SubtitleList = SubtitleList;
	}

	/**
	 * Returns the same title as getTitle; this class has no separate card title.
	 */
	@Override
	public String getCardTitle() {
		return title;
	}

	@Override
	public String getTelephoneNumber() {
		return this.telephone;
	}

	@Override
	public String getHours() {
		return null;
	}

	@Override
	public String getOtherText() {
		return null;
	}

	@Override
	public List<Subtitle> getSubtitleList() {
		return SubtitleList;
	}

	@Override
	public String getLocation() {
		return null;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public MapImg getMapImageObj() {
		return mapImageObj;
	}

	public void setMapImageObj(MapImg mapImageObj) {
		this.mapImageObj = mapImageObj;
	}

	@Override
	public String getMapImage() {
		return this.mapImage;
	}

	@Override
	public String getServerId() {
		return this.serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * Implements the Card accessor and reads the same field as getMapImageObj, so either getter
	 * sees values set through either setter.
	 */
	@Override
	public MapImg getMapImageobj() {
		return this.mapImageObj;
	}

	public void setMapImageobj(MapImg mapImageobj) {
		this.mapImageObj = mapImageobj;
	}



}
