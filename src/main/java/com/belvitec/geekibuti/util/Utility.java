/*
 * Keeps app-wide state in static fields: the context, the home card list, a saved image position
 * per card, the temperature unit and the server endpoint strings. It also wraps DBAdapter calls
 * for the bookmark, reading-list and schedule tables, storing each card as Gson JSON beside a
 * summary text chosen by category. A scheduled row's id is the card id with the eight yyyyMMdd
 * digits of its date appended, and moving, checking and re-serializing scheduled cards all rely on
 * that scheme. getScheduledDates turns the stored dates into a year/month/day flag array.
 * mContext, set by init, must be non-null before the dated schedule methods format FLIGHT or
 * CONTACT text and before hideKeyboard runs.
 */
package com.belvitec.geekibuti.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.cards.IntroductionCard;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ScheduleData;
import com.google.gson.Gson;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Utility {
	private static String Tag = Utility.class.getSimpleName();
	/**
	 * Set by init and used for string resources and system services; hideKeyboard casts it to
	 * Activity.
	 */
	public static Context mContext;

	/**
	 * Five consecutive message codes; adding one means keeping every value distinct from the
	 * others.
	 */
	public final static int MSG_VERSION = 1048577;
	public final static int MSG_MENU_LODED = 1048578;
	public final static int MSG_HOME_LODED = 1048579;
	public final static int MSG_HOTEL_INFO_LODED = 1048580;
	public final static int MSG_CARD_DETAILS_LODED = 1048581;

	/**
	 * Static, yet replaced with a new empty list each time init runs on any instance.
	 */
	public static List<Card> mHomeList;

	/**
	 * Lookups use Card's equals and hashCode; ConcurrentHashMap throws NullPointerException on a
	 * null key, so a null card cannot be saved or looked up.
	 */
	private static Map<Card, Integer> cardImagePositionMap = new ConcurrentHashMap<Card, Integer>();

	public static void saveImagePosition(Card c, int position) {
		cardImagePositionMap.put(c, position);
	}

	/**
	 * A card with no saved position gets 0.
	 */
	public static int getImagePosition(Card c) {
		return cardImagePositionMap.get(c) == null ? 0
				: cardImagePositionMap.get(c);
	}

	/**
	 * Unlike the static lists, each Utility instance has its own flight list, created in init.
	 */
	private List<Card> mFlightList;
	private static List<String> categoryName;

	/**
	 * One shared holder, so every screen reading it sees the same calendar selection.
	 */
	public final static ScheduledBookmarkUtility scheduledBookmarkUtility = new ScheduledBookmarkUtility();

	public static HashMap<String, NavDrawerItem> menuIdMap = new HashMap<String, NavDrawerItem>();

	/**
	 * Starts at 1000; its atomic operations hand out distinct values even across threads.
	 */
	public static AtomicInteger countId = new AtomicInteger(1000);

	private static int temperatureUnitSetting = WeatherData.FAHRENHEIT;

	public static int getTemperatureUnitSetting() {
		return temperatureUnitSetting;
	}

	public static void setTemperatureUnitSetting(int temperatureUnitSetting) {
		Utility.temperatureUnitSetting = temperatureUnitSetting;
	}

	/**
	 * The field initializers below wrap this value in a scheme and a path once, at class load.
	 * setIP rewrites it and every URL field together, so changing serverIP alone leaves the URLs
	 * as they were.
	 */
	public static String serverIP = "http://s22.postimg.org/jq468bjox/";
	
	public static String verChkURL = "http://"+serverIP+"/mobile/versionCheck";
	public static String menuDetailsURL = "http://" + serverIP
			+ "/mobile/menuDetail?";
	public static String homeDetailsURL = "http://" + serverIP
			+ "/Mobile/homeDetails?";
	public static String cardDetailsURL = "http://" + serverIP
			+ "/Mobile/cardDetails?";
	public static String hotelInfoCardDetailsURL = "http://" + serverIP
			+ "/Mobile/hotelInfoDetails?";
	public static String flightAppIdKeyURL = "http://" + serverIP
			+ "/Mobile/flightInfo";
	public static String flightAutoCompltet = "http://" + serverIP
			+ "/mobile/flightAutoComplete?autoCompleteText=";

	/**
	 * ip is a host, with an optional port and no scheme. serverIP then ends in "/", so the paths
	 * are appended without a leading slash, and each path keeps the "mobile"/"Mobile" casing of
	 * its initializer.
	 */
	public static void setIP(String ip) {
		serverIP = "http://" + ip + "/";
		verChkURL = serverIP
				+ "mobile/versionCheck";
		menuDetailsURL = serverIP
				+ "mobile/menuDetail?";
		homeDetailsURL = serverIP
				+ "Mobile/homeDetails?";
		cardDetailsURL = serverIP
				+ "Mobile/cardDetails?";
		hotelInfoCardDetailsURL = serverIP
				+ "Mobile/hotelInfoDetails?";
		flightAppIdKeyURL = serverIP + "Mobile/flightInfo";
		flightAutoCompltet = serverIP + "mobile/flightAutoComplete?autoCompleteText=";
	}

	/**
	 * An instance method that resets shared static lists; any reference to the old mHomeList or
	 * categoryName held elsewhere keeps pointing at the old list.
	 */
	public void init(Context context) {
		mContext = context;
		mHomeList = new ArrayList<Card>();
		categoryName = new ArrayList<String>();
		mFlightList = new ArrayList<Card>();
	}

	

	/**
	 * Null until init has run.
	 */
	public static List<String> getCategoryName() {
		return categoryName;
	}

	public List<Card> getmHomeList() {
		return mHomeList;
	}
	
	public static boolean isHeaderToBeSet = true;
	
	public List<Card> getFlightList() {
		return mFlightList;
	}

	/**
	 * Adds Card to Bookmark
	 * 
	 * @param card
	 */
	public static void addBookMark(Card card) {

		// A null card is ignored without logging; a card with a null category throws.
		if (card != null) {
			Gson gson = new Gson();
			String jsonObject = gson.toJson(card);

			// The new bookmark goes after the existing ones: with 3 stored rows it gets position
			// 4.
			int position = DBAdapter.getBookmarkDataCount();

			String cardContent;
			// The enum constant is compared by name, ignoring case. FLIGHT packs the map image and
			// the telephone number around "!", which the dated schedule methods later split back
			// into departure and arrival.
			if (card.getCategory().equalsIgnoreCase(Constants.Categories.FLIGHT + "")) {
				cardContent = card.getMapImage() +"!" + card.getTelephoneNumber();
			}
			else if(card.getCategory().equalsIgnoreCase(Constants.Categories.CONTACT + "")) {
				cardContent = card.getTelephoneNumber();
			}
			else        cardContent = card.getTextContent();

			// The full card JSON is stored so getCardJsonByCategory can rebuild the card later.
			BookmarkData bookmarkData = new BookmarkData(card.getId(),
					card.getType(), card.getCategoryIcon(), card.getTitle(),
					cardContent, position + 1, jsonObject,
					card.getCategory());
			
			DBAdapter.addBookmarkData(bookmarkData);

			Log.d(Tag, "card added in bookmark");
		}
	}

	/**
	 * removes Card from Bookmark
	 * 
	 * @param card
	 */
	public static void uncheckBookmark(Card card) {
		// Only the id matters here; the row is deleted by card id.
		BookmarkData bookmarkData = new BookmarkData(card.getId());
		DBAdapter.deleteBookmarkData(bookmarkData.getId());
		Log.d(Tag, " bookmark unchecked");
	}

	/**
	 * deletes Card from Bookmark, or all bookmarks
	 * 
	 * @param id
	 * @param isSelectAll
	 */
	public static void deleteBookmark(long id, boolean isSelectAll) {

		// When isSelectAll is true, id is ignored and the whole table is cleared.
		if (!isSelectAll) {
			DBAdapter.deleteBookmarkData(id);
			Log.d(Tag, " bookmark deleted");
		} else {
			DBAdapter.deleteAllBookmarkCards();
			Log.d(Tag, " all bookmark deleted");
		}

	}

	/**
	 * Adds Card to Reading
	 * 
	 * @param card
	 */
	public static void addReadList(Card card) {

		// Same steps as addBookMark, but rows and positions come from the reading-list table.
		if (card != null) {
			Gson gson = new Gson();
			String jsonObject = gson.toJson(card);

			int position = DBAdapter.getReadListDataCount();

			String cardContent;
			if (card.getCategory().equalsIgnoreCase(Constants.Categories.FLIGHT + "")) {
				cardContent = card.getMapImage() +"!" + card.getTelephoneNumber();
			}
			else if(card.getCategory().equalsIgnoreCase(Constants.Categories.CONTACT + "")) {
				cardContent = card.getTelephoneNumber();
			}
			else        cardContent = card.getTextContent();
			
			BookmarkData readingData = new BookmarkData(card.getId(),
					card.getType(), card.getCategoryIcon(), card.getTitle(),
					cardContent, position + 1, jsonObject,
					card.getCategory());

			DBAdapter.addReadListData(readingData);

			Log.d(Tag, "card added in bookmark");
		}
	}

	/**
	 * removes Card from Reading
	 * 
	 * @param card
	 */
	public static void uncheckReadList(Card card) {
		BookmarkData bookmarkData = new BookmarkData(card.getId());
		DBAdapter.deleteReadListData(bookmarkData.getId());
		Log.d(Tag, " bookmark unchecked");
	}

	/**
	 * delete Card from Reading, or all of the reading list
	 * 
	 * @param id
	 * @param isSelectAll
	 */
	public static void deleteReadList(long id, boolean isSelectAll) {

		if (!isSelectAll) {
			DBAdapter.deleteReadListData(id);
			Log.d(Tag, " bookmark deleted");
		} else {
			DBAdapter.deleteAllReadListCards();
			Log.d(Tag, " all bookmark deleted");
		}
	}

	/**
	 * Stamps the current time down to seconds and keeps the card id unchanged, unlike the dated
	 * overload. The text is copied without category formatting.
	 */
	public static void moveToSchedule(BookmarkData card) {

		Date date = new Date();
		int position = DBAdapter.getScheduleDataCount();
		Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		String scheduledTime = formatter.format(date);
		
		ScheduleData scheduleData = new ScheduleData(card.getId(),
				card.getType(), card.getIcon(), card.getTitle(),
				card.getTextContent(), position + 1, card.getJsonObject(),
				card.getCategory(), scheduledTime);

		/**
		 * Add this card in Schedule list.
		 */
		DBAdapter.addScheduleData(scheduleData);
		Log.d(Tag, "card added in schedule");
	}

	/**
	 * delete from schedule list.
	 * 
	 * @param card
	 * @param isSelectAll
	 */
	public static void deleteSchedule(ScheduleData card, boolean isSelectAll) {
		// When isSelectAll is true, card is not consulted.
		if (!isSelectAll) {
			DBAdapter.deleteScheduleData(card);
			Log.d(Tag, " Schedule deleted");
		} else {
			DBAdapter.deleteAllScheduleCards();
			Log.d(Tag, " all Schedule deleted");
		}
	}

	/**
	 * card is an existing schedule row whose id already ends in the old date digits. It is moved
	 * by deleting that row and adding a copy under the id for date.
	 */
	public static void moveToAnother(BookmarkData card, Date date) {
		int position = DBAdapter.getScheduleDataCount();
		// The offset is the date as yyyyMMdd, e.g. 5 March 2024 gives 20240305. It always has 8
		// digits, so two dates never give the same offset and a card id never runs into it.
		int offset = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
		// Only the day is stored here, with no time part, unlike the undated overload.
		Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String scheduledTime = formatter.format(date);
		

		String cardContent;
		// With limit -1, trailing empty strings are kept, so content[1] exists whenever "!" is
		// present. For example, "A!B" gives departure "A" and arrival "B", while "A!" gives
		// arrival "". FLIGHT text without "!" falls through to the plain branch.
		if (card.getCategory().equalsIgnoreCase(Constants.Categories.FLIGHT + "") && card.getTextContent().contains("!")) {
			String[] content = card.getTextContent().split("!", -1);
			String departure = content[0];
			String arrival = content[1];
			// The labels come from string resources, so mContext must be set.
			cardContent = mContext.getString(R.string.departureTitle) + mContext.getString(R.string.tab_space) + departure + "\n" + mContext.getString(R.string.arrivalTitle) + mContext.getString(R.string.tab_space) + mContext.getString(R.string.white_space) + arrival;
		}
		else if(card.getCategory().equalsIgnoreCase(Constants.Categories.CONTACT + "")) {
				// Telephone label and tab, then a newline and the stored number.
				cardContent = mContext.getString(R.string.telephone) + mContext.getString(R.string.tab_space) + "\n" + card.getTextContent();
		}
		else
			cardContent = card.getTextContent();
		
		// Built with the old id so the delete below removes the existing row; the id is replaced
		// afterwards.
		ScheduleData scheduleData = new ScheduleData(card.getId(),
				card.getType(), card.getIcon(), card.getTitle(),
				cardContent, position + 1, card.getJsonObject(),
				card.getCategory(),scheduledTime);
		Log.d(Tag, "card deleting from schedule for card id = " + card.getId());

		// the scheduled id ends with the old date offset; replace it with the new one
		long id = card.getId();
		// This strips as many trailing digits as the new offset has. Every offset has 8 digits,
		// so that is exactly the old suffix.
		int lengthOfOriginalId = Long.toString(id).length() - Long.toString(offset).length();
		// A card id of 2 digits scheduled earlier has a 10-digit id; its first 2 digits are kept
		// and the 8 new date digits are appended.
		String modified_id = Long.toString(id).subSequence(0, lengthOfOriginalId) + "" + offset;

		// Must come before setId below, while scheduleData still carries the old id.
		DBAdapter.deleteScheduleData(scheduleData);
		
		Gson gson = new Gson();
		Card cardInfo = null;
		// valueOf throws IllegalArgumentException if the upper-cased, trimmed category is not an
		// enum constant name.
		Constants.Categories category = Constants.Categories.valueOf(
				scheduleData.getCategory().toUpperCase(Locale.US).trim());
		cardInfo = Utility.getCardJsonByCategory(scheduleData.getJsonObject(),
				category);
		
		// Only INTRODUCTION and CUSTOM yield a card. For other categories cardInfo stays null and
		// the stored JSON is kept as it is.
		if(cardInfo != null) {
			// Keeps the id inside the JSON equal to the row id, so a card rebuilt from the JSON
			// carries its scheduled id.
			cardInfo.setId(Long.parseLong(modified_id));
			scheduleData.setJsonObject(gson.toJson(cardInfo));
		}
		// position was read before the delete, so it is the old row count plus one.
		scheduleData.setId(Long.parseLong(modified_id));
		Log.d(Tag, "card adding in schedule for card id + offset = " + Long.parseLong(modified_id) +
				" , cardId was " + card.getId() );
		DBAdapter.addScheduleData(scheduleData);
		Log.d(Tag, "card Updated in schedule");
			
	}
	
	/**
	 * card is a bookmark or reading row whose id is the plain card id; the new row id is that id
	 * followed by the date digits.
	 */
	public static void moveToSchedule(BookmarkData card, Date date) {
		int position = DBAdapter.getScheduleDataCount();
		// Same yyyyMMdd offset as moveToAnother, e.g. card id 42 on 5 March 2024 becomes id
		// 4220240305.
		int offset = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
		Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String scheduledTime = formatter.format(date);
		

		String cardContent;
		if (card.getCategory().equalsIgnoreCase(Constants.Categories.FLIGHT + "") && card.getTextContent().contains("!")) {
			String[] content = card.getTextContent().split("!", -1);
			String departure = content[0];
			String arrival = content[1];
			cardContent = mContext.getString(R.string.departureTitle) + mContext.getString(R.string.tab_space) + departure + "\n" + mContext.getString(R.string.arrivalTitle) + mContext.getString(R.string.tab_space) + mContext.getString(R.string.white_space) + arrival;
		}
		else if(card.getCategory().equalsIgnoreCase(Constants.Categories.CONTACT + "")) {
				cardContent = mContext.getString(R.string.telephone) + mContext.getString(R.string.tab_space) + "\n" + card.getTextContent();
		}
		else
			cardContent = card.getTextContent();


		// the scheduled id is the card id with the date offset appended as digits
		ScheduleData scheduleData = new ScheduleData(Long.parseLong(card.getId() + "" + offset),
				card.getType(), card.getIcon(), card.getTitle(),
				cardContent, position + 1, card.getJsonObject(),
				card.getCategory(),scheduledTime);
		
		Gson gson = new Gson();
		Card cardInfo = null;
		Constants.Categories category = Constants.Categories.valueOf(
				scheduleData.getCategory().toUpperCase(Locale.US).trim());
		cardInfo = Utility.getCardJsonByCategory(scheduleData.getJsonObject(),
				category);
		
		// As in moveToAnother, the JSON copy gets the same id as the row.
		if(cardInfo != null) {
			cardInfo.setId(Long.parseLong(card.getId() + "" + offset));
			scheduleData.setJsonObject(gson.toJson(cardInfo));
		}
		// isCardAlreadyScheduled builds the same id, so it tells whether this row already exists.
		DBAdapter.addScheduleData(scheduleData);
	
		Log.d(Tag, "card added in schedule for card id + offset = " + Long.parseLong(card.getId() + "" + offset) +
				" , cardId was " + card.getId() );
	}
	
	/**
	 * Returns true when a schedule row exists for this card on that date.
	 */
	public static boolean isCardAlreadyScheduled(BookmarkData card, Date date) {
		
		int offset = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
		long id = Long.parseLong(card.getId() + "" + offset);
		
		ScheduleData scheduleData = DBAdapter.getScheduleData(id);
		if(scheduleData != null)
		return true;	
		
		return false;
	}
	
	/**
	 * Rewrites the id the way moveToAnother does and returns true if a row already exists under
	 * the target date, including when the target is the card's current date.
	 */
	public static boolean isMovingScheduledToSameDate(BookmarkData card, Date date) {
		
		int offset = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
		
		long id = card.getId();
		int lenToRemove = Long.toString(id).length() - Long.toString(offset).length();

		String modified_id = Long.toString(id).subSequence(0, lenToRemove) + "" + offset;
		
		ScheduleData scheduleData = DBAdapter.getScheduleData(Long.parseLong(modified_id));
		if(scheduleData != null)
		return true;	
		
		return false;
	}
	
	/**
	 * Gson fills the concrete subclass so its own fields are restored; returning it as Card lets
	 * callers set the id and serialize it again.
	 */
	private static Card getCardJsonByCategory(String jsonObject, Constants.Categories category) {

		Gson gson = new Gson();
		Card cardDetail = null;

		switch (category) {
		case INTRODUCTION:
			cardDetail = gson.fromJson(jsonObject, IntroductionCard.class);
			break;
		case CUSTOM:
			cardDetail = gson.fromJson(jsonObject, CustomCard.class);
			break;
		default:
			break;
		}
		return cardDetail;

	}

  	

	/**
	 * Mutable calendar view state with no synchronization, reached through the static
	 * scheduledBookmarkUtility instance.
	 */
	static public class ScheduledBookmarkUtility {
		/**
		 * Null until set.
		 */
		private Calendar scheduledBookmarkDate;
		private boolean showScheduledBookmarkForDate = false;
		private String fromCalendarTag = "";

		/**
		 * Initialized when the holder is created, which for the shared instance is at class load.
		 */
		private Calendar lastSelectedDate = Calendar.getInstance();

		public boolean isShowScheduledBookmarkForDate() {
			return showScheduledBookmarkForDate;
		}

		public void setShowScheduledBookmarkForDate(
				boolean showScheduledBookmarkForDate) {
			this.showScheduledBookmarkForDate = showScheduledBookmarkForDate;
		}

		public Calendar getScheduledBookmarkDate() {
			return scheduledBookmarkDate;
		}

		public void setScheduledBookmarkDate(Calendar scheduledBookmarkDate) {
			this.scheduledBookmarkDate = scheduledBookmarkDate;
		}

		public String getFromCalendarTag() {
			return fromCalendarTag;
		}

		public void setFromCalendarTag(String fromCalendarTag) {
			this.fromCalendarTag = fromCalendarTag;
		}

		public Calendar getLastSelectedDate() {
			return lastSelectedDate;
		}

		public void setLastSelectedDate(Calendar lastSelectedDate) {
			this.lastSelectedDate = lastSelectedDate;
		}
	}

	/**
	 * Returns an int[2100][13][32] with 1 at [year][month 1-12][day 1-31] for each parsed date and
	 * 0 elsewhere. Index 0 of month and day stays unused, and a year of 2100 or later throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[][][] getScheduledDates() {

		Cursor dateCursor = DBAdapter.getAllBookMarkDates();

		List<Date> stringDates = new ArrayList<Date>();

		Date date = null;

		// An empty cursor yields an all-zero array.
		if (dateCursor.moveToFirst()) {
			do {
				String data = dateCursor.getString(0);
				Log.i("EditBookmark", "======= BOOKMARK DATES -- " + data);

				// A string that fails to parse is skipped; the exception's message is read and
				// discarded.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				try {
					date = formatter.parse(data);
					stringDates.add(date);
				} catch (ParseException e) {
					e.getMessage();
				}

			} while (dateCursor.moveToNext());
		}

		// indexed by [year][month][day of month]
		int dateData[][][] = new int[2100][13][32];

		for (Date dd : stringDates) {
			// The Date getters return years since 1900, a 0-based month and the day of month in
			// the default time zone, hence the +1900 and +1.
			dateData[dd.getYear() + 1900][dd.getMonth() + 1][dd.getDate()] = 1;
		}

		dateCursor.close();

		return dateData;
	}
	
	// hide keyboard.
	public static void hideKeyboard() {

		// mContext must be an Activity, or the cast below throws ClassCastException; with no
		// focused view nothing happens.
		InputMethodManager inputManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		View v = ((Activity) mContext).getCurrentFocus();

		if (v == null)
			return;

		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}
}
