/*
 * Shows a login screen while it loads quiz text and canned service responses from assets, fills
 * several shared managers, and then opens the home screen. onCreate starts the Progress task,
 * which spins on a pool thread, and then starts VersionAsync. VersionAsync.onPreExecute builds the
 * URL-to-response map from Test.json and the per-topic question and answer maps, then looks up the
 * version response. Each loader takes its response from that map by URL and reports to
 * handlerLogin on the main thread, which starts the next loaders and adjusts serviceCount. Once
 * serviceCount is zero or below, Progress decides whether to move on. The question and answer maps
 * are public static, so any class can read them after this activity finishes.
 */
package com.belvitec.geekibuti.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.HomeCardManager;
import com.belvitec.geekibuti.model.InfoCardManager;
import com.belvitec.geekibuti.model.MenuManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectIdVersion;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.service.NetworkServiceHandler;
import com.belvitec.geekibuti.util.ShowLog;
import com.belvitec.geekibuti.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private String TAG = LoginActivity.class.getSimpleName();

	/**
	 * Version text taken from prjIdVersion in the MSG_PROJECT_VERSION_LOADED case. If a version
	 * was loaded, Progress moves on only when this is non-null and not the text "null".
	 */
	private String currentProjVer = null;
	/**
	 * Holds the last seen version under the key "version". A different version clears the image
	 * cache.
	 */
	private SharedPreferences mPref = null;

	private String PROJECT_VERSION = null;
	/**
	 * Stays null when Test.json has no response for the version URL. Progress treats that case as
	 * one where it may still open the home screen.
	 */
	private ProjectIdVersion prjIdVersion = null;

	private Button loginBtn = null;

	/**
	 * An AtomicInteger because the main-thread handler changes it while Progress polls it from a
	 * pool thread.
	 */
	private AtomicInteger serviceCount = null;
	private EditText edTextIP = null;
	/**
	 * Set true by most handler cases. Progress opens the home screen only when it is true.
	 */
	private boolean isDataFetched = false;

	private int SERVICE_COUNT =5;
	
	/**
	 * Raw asset texts, kept as read. Each Q/A pair is one topic's question file and its answer
	 * file.
	 */
	public static String puzzleQ,puzzleA;
	public static String systemQ,systemA;
	public static String llQ,llA;
	public static String nllQ,nllA;
	public static String javaQ,javaA;
	public static String stringQ,stringA;
	public static String arraysQ,arraysA;
	public static String mathematicalQ,mathemacticalA;
	public static String greedyQ,greedyA;
	public static String bitsQ,bitsA;
	public static String divideQ,divideA;
	public static String recQ,recA;
	public static String dynamicQ,dynamicA;
	
	/**
	 * For each topic, the Q map holds the question file's first "__" part as its key and the
	 * remaining parts as its list. The paired answer map does the same with the answer file. A
	 * later launch overwrites an entry with the same key.
	 */
	public static Map<String, List<String>> quesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> quesAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> sysQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> sysAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> llQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> llAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> nllQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> nllAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> javaQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> javaAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> stringQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> stringAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> arraysQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> arraysAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> mathematicalQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> mathematicalAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> greedyQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> greedyAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> divideQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> divideAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> bitsQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> bitsAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> recQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> recAnswerAns=new HashMap<String, List<String>>();
	public static Map<String, List<String>> dynamicQuesAnswer=new HashMap<String, List<String>>();
	public static Map<String, List<String>> dynamicAnswerAns=new HashMap<String, List<String>>();
	
	/**
	 * Maps a request URL to the text stored under "fileName" in Test.json. It is filled once in
	 * VersionAsync.onPreExecute, and each loader reads its response from it.
	 */
	HashMap<String, String> reqResponse=null;

	/**
	 * Released by VersionAsync.onPreExecute once reqResponse is filled. FlightAppIdKeyAsync waits
	 * on it before reading the map.
	 */
	protected CountDownLatch cl;

	/**
	 * Message status for handler
	 */
	private static final int MSG_PROJECT_VERSION_NOT_LOADED = 100;
	/**
	 * Sent when the version or flight key lookup is empty. It ends the wait by setting
	 * serviceCount to zero.
	 */
	private static final int MSG_FLIGHT_APPID_KEY_LOADED = 124;
	/**
	 * Sent when the flight key lookup finds a response. It removes one count.
	 */
	private static final int MSG_FLIGHT_STATS_KEY_LOADED = 128;
	private static final int MSG_PROJECT_VERSION_LOADED = 0x100001;
	private static final int MSG_MENU_LODED = 0x100002;
	private static final int MSG_HOME_LODED = 0x100003;
	private static final int MSG_HOTEL_INFO_LODED = 0x100004;
	private static final int MSG_CARD_DETAILS_LODED = 0x100005;

	/**
	 * Returns the whole asset as UTF-8 text, sizing the buffer by available() and filling it with
	 * one read. Any IOException, such as a missing asset, gives an empty string, which splits into
	 * one part, so the caller skips that topic.
	 */
	public String readFile(String fileName) {
	    String json = "";
	    InputStream is = null;
	    try {
	        is = this.getAssets().open(fileName);
	        int size = is.available();

	        byte[] buffer = new byte[size];

	        is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");
	    } catch (IOException ex) {
	    } finally {
	        // Closes again only if an exception came before the close in the try; errors from this
	        // close are swallowed.
	        try { if (is != null) is.close(); } catch (IOException e) {}
	    }
	    return json;
	}
	
	/**
	 * Reads a JSON asset shaped as {"URLFile":[{"url":...,"fileName":...}]} and maps each url to
	 * its fileName value. A missing asset leaves json empty, which fails to parse and gives an
	 * empty map. A bad entry stops the loop but keeps the entries before it, and a repeated url
	 * keeps its last value.
	 */
	public HashMap<String, String> URLResposeMap(String JSONFileName) {

	    String json = "";
	    HashMap<String, String> urlFileMapData=new HashMap<String, String>();
	    InputStream is = null;
	    try {
	        is = this.getAssets().open(JSONFileName);
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        json = new String(buffer, "UTF-8");
	    } catch (IOException ex) {
	          
	    } finally {
	        try { if (is != null) is.close(); } catch (IOException e) {}
	    }
	    try {
	        JSONObject obj = new JSONObject(json);
	        JSONArray urlFile = obj.getJSONArray("URLFile");

	        // map each request URL to the asset file holding its response
	        for (int i = 0; i < urlFile.length(); i++) {
	            JSONObject c = urlFile.getJSONObject(i);
	            String url = c.getString("url");
	            // The value kept is the entry's "fileName" text, and the loaders parse that text
	            // as JSON.
	            String response = c.getString("fileName");
	            urlFileMapData.put(url, response);
	        }
	      } catch (JSONException e) {
	        
	      }
	    // Prints the whole map to standard output on each call.
	    System.out.println(urlFileMapData);
	    
	    return urlFileMapData;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		getActionBar().setIcon(android.R.color.transparent);

		// serviceCount is the number of reports Progress still waits for, and Progress stops once
		// it is zero or below. The version, menu, home, hotel info and flight key messages each
		// remove one from the starting 5. Each card detail loader adds one before it starts and
		// removes it when it finishes. MSG_FLIGHT_APPID_KEY_LOADED sets it straight to zero.
		serviceCount = new AtomicInteger(SERVICE_COUNT);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		edTextIP = (EditText) findViewById(R.id.ipAdd);
		// Uses a preference file named by PROJECT_VERSION, which is still null at this point.
		mPref = getSharedPreferences(PROJECT_VERSION, MODE_PRIVATE);
		edTextIP.setHint("Enter IP here..");
		edTextIP.setText("www.quizapp.example");
		Utility.setIP("www.quizapp.example");

		/*
		 * This is used for set header for webservice
		 */
		Utility.isHeaderToBeSet = true;

		// One count, released by VersionAsync.onPreExecute after reqResponse is filled.
		cl = new CountDownLatch(1);
		// Progress runs on the thread pool, so its polling loop does not hold up VersionAsync,
		// which execute() puts on the serial executor.
		new Progress().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
		new VersionAsync().execute();
	}

	/**
	 * Loads all asset data on the main thread in onPreExecute. It then looks up the version
	 * response in doInBackground and reports to handlerLogin, which starts the remaining loaders.
	 */
	class VersionAsync extends AsyncTask<Void, Void, Void> {

		private NetworkServiceHandler serviceHandler = null;
		private String URL = null;
		private String responseStr = null;

		@Override
		protected void onPreExecute() {
			
			// Must run before cl.countDown() and before any lookup, since every loader reads this
			// map.
			reqResponse=URLResposeMap("Test.json");
			
			puzzleQ=readFile("puzzleQ.txt");
			// Example: "Puzzles__Q1__Q2" splits to [Puzzles, Q1, Q2], giving key Puzzles and list
			// [Q1, Q2]. Only the question file's part count is checked. A missing or empty file
			// gives one part, and the topic is skipped.
			List<String> res = Arrays.asList(puzzleQ.split("__"));
			puzzleA=readFile("puzzleA.txt");
			List<String> res1 = Arrays.asList(puzzleA.split("__"));
			if(res.size()>=2)
			{
				String Key=res.get(0);
				String Key1=res1.get(0);
				quesAnswer.put(Key, res.subList(1, res.size()));
				quesAnswerAns.put(Key1, res1.subList(1, res1.size()));
			}
			
			// Each remaining topic repeats the puzzle steps with its own pair of assets and maps,
			// so a skipped topic leaves the others intact.
			systemQ=readFile("systemQ.txt");
			List<String> sysRes = Arrays.asList(systemQ.split("__"));
			systemA=readFile("systemA.txt");
			List<String> sysRes1 = Arrays.asList(systemA.split("__"));
			if(sysRes.size()>=2)
			{
				String sysKey=sysRes.get(0);
				String sysKey1=sysRes1.get(0);
				sysQuesAnswer.put(sysKey, sysRes.subList(1, sysRes.size()));
				sysAnswerAns.put(sysKey1, sysRes1.subList(1, sysRes1.size()));
			}
			
			llQ=readFile("llQ.txt");
			List<String> llRes = Arrays.asList(llQ.split("__"));
			llA=readFile("llA.txt");
			List<String> llRes1 = Arrays.asList(llA.split("__"));
			if(llRes.size()>=2)
			{
				String llKey=llRes.get(0);
				String llKey1=llRes1.get(0);
				llQuesAnswer.put(llKey, llRes.subList(1, llRes.size()));
				llAnswerAns.put(llKey1, llRes1.subList(1, llRes1.size()));
			}
			
			nllQ=readFile("nllQ.txt");
			List<String> nllRes = Arrays.asList(nllQ.split("__"));
			nllA=readFile("nllA.txt");
			List<String> nllRes1 = Arrays.asList(nllA.split("__"));
			if(nllRes.size()>=2)
			{
				String nllKey=nllRes.get(0);
				String nllKey1=nllRes1.get(0);
				nllQuesAnswer.put(nllKey, nllRes.subList(1, nllRes.size()));
				nllAnswerAns.put(nllKey1, nllRes1.subList(1, nllRes1.size()));
			}
			
			javaQ=readFile("javaQ.txt");
			List<String> javaRes = Arrays.asList(javaQ.split("__"));
			javaA=readFile("javaA.txt");
			List<String> javaRes1 = Arrays.asList(javaA.split("__"));
			if(javaRes.size()>=2)
			{
				String javaKey=javaRes.get(0);
				String javaKey1=javaRes1.get(0);
				javaQuesAnswer.put(javaKey, javaRes.subList(1, javaRes.size()));
				javaAnswerAns.put(javaKey1, javaRes1.subList(1, javaRes1.size()));
			}
			
			stringQ=readFile("stringsQ.txt");
			List<String> stringRes = Arrays.asList(stringQ.split("__"));
			stringA=readFile("stringsA.txt");
			List<String> stringRes1 = Arrays.asList(stringA.split("__"));
			if(stringRes.size()>=2)
			{
				String stringKey=stringRes.get(0);
				String stringKey1=stringRes1.get(0);
				stringQuesAnswer.put(stringKey, stringRes.subList(1, stringRes.size()));
				stringAnswerAns.put(stringKey1, stringRes1.subList(1, stringRes1.size()));
			}
			
			arraysQ=readFile("arraysQ.txt");
			List<String> arraysRes = Arrays.asList(arraysQ.split("__"));
			arraysA=readFile("arraysA.txt");
			List<String> arraysRes1 = Arrays.asList(arraysA.split("__"));
			if(arraysRes.size()>=2)
			{
				String arraysKey=arraysRes.get(0);
				String arraysKey1=arraysRes1.get(0);
				arraysQuesAnswer.put(arraysKey, arraysRes.subList(1, arraysRes.size()));
				arraysAnswerAns.put(arraysKey1, arraysRes1.subList(1, arraysRes1.size()));
			}
			
			mathematicalQ=readFile("mathematicalQ.txt");
			List<String> mathematicalRes = Arrays.asList(mathematicalQ.split("__"));
			mathemacticalA=readFile("mathematicalA.txt");
			List<String> mathematicalRes1 = Arrays.asList(mathemacticalA.split("__"));
			if(mathematicalRes.size()>=2)
			{
				String mathematicalKey=mathematicalRes.get(0);
				String mathematicalKey1=mathematicalRes1.get(0);
				mathematicalQuesAnswer.put(mathematicalKey, mathematicalRes.subList(1, mathematicalRes.size()));
				mathematicalAnswerAns.put(mathematicalKey1, mathematicalRes1.subList(1, mathematicalRes1.size()));
			}
			
			greedyQ=readFile("greedyQ.txt");
			List<String> greedyRes = Arrays.asList(greedyQ.split("__"));
			greedyA=readFile("greedyA.txt");
			List<String> greedyRes1 = Arrays.asList(greedyA.split("__"));
			if(greedyRes.size()>=2)
			{
				String greedyKey=greedyRes.get(0);
				String greedyKey1=greedyRes1.get(0);
				greedyQuesAnswer.put(greedyKey, greedyRes.subList(1, greedyRes.size()));
				greedyAnswerAns.put(greedyKey1, greedyRes1.subList(1, greedyRes1.size()));
			}
			
			bitsQ=readFile("bitsnbytesQ.txt");
			List<String> bitsRes = Arrays.asList(bitsQ.split("__"));
			bitsA=readFile("bitsnbytesA.txt");
			List<String> bitsRes1 = Arrays.asList(bitsA.split("__"));
			if(bitsRes.size()>=2)
			{
				String bitsKey=bitsRes.get(0);
				String bitsKey1=bitsRes1.get(0);
				bitsQuesAnswer.put(bitsKey, bitsRes.subList(1, bitsRes.size()));
				bitsAnswerAns.put(bitsKey1, bitsRes1.subList(1, bitsRes1.size()));
			}
			
			divideQ=readFile("dividenconqrQ.txt");
			List<String> divideRes = Arrays.asList(divideQ.split("__"));
			divideA=readFile("dividenconqrA.txt");
			List<String> divideRes1 = Arrays.asList(divideA.split("__"));
			if(divideRes.size()>=2)
			{
				String divideKey=divideRes.get(0);
				String divideKey1=divideRes1.get(0);
				divideQuesAnswer.put(divideKey, divideRes.subList(1, divideRes.size()));
				divideAnswerAns.put(divideKey1, divideRes1.subList(1, divideRes1.size()));
			}
			
			recQ=readFile("recursionnbacktrackinQ.txt");
			List<String> recRes = Arrays.asList(recQ.split("__"));
			recA=readFile("recursionnbacktrackinA.txt");
			List<String> recRes1 = Arrays.asList(recA.split("__"));
			if(recRes.size()>=2)
			{
				String recKey=recRes.get(0);
				String recKey1=recRes1.get(0);
				recQuesAnswer.put(recKey, recRes.subList(1, recRes.size()));
				recAnswerAns.put(recKey1, recRes1.subList(1, recRes1.size()));
			}
			
			dynamicQ=readFile("dynamicQ.txt");
			List<String> dynamicRes = Arrays.asList(dynamicQ.split("__"));
			dynamicA=readFile("dynamicA.txt");
			List<String> dynamicRes1 = Arrays.asList(dynamicA.split("__"));
			if(dynamicRes.size()>=2)
			{
				String dynamicKey=dynamicRes.get(0);
				String dynamicKey1=dynamicRes1.get(0);
				dynamicQuesAnswer.put(dynamicKey, dynamicRes.subList(1, dynamicRes.size()));
				dynamicAnswerAns.put(dynamicKey1, dynamicRes1.subList(1, dynamicRes1.size()));
			}
			
			serviceHandler = new NetworkServiceHandler();
			URL = Utility.verChkURL;
			ShowLog.e(TAG, "URL VersionAsync->>" + URL);

			ProjectVersionManager.getInstance().destroy();
			// Released only after reqResponse is set, so FlightAppIdKeyAsync does not read the map
			// before it exists.
			cl.countDown();

		}

		@Override
		protected Void doInBackground(Void... params) {
			/*
			 * Create version model object
			 */
			if(reqResponse!=null)
			{
				// onPreExecute has already run on the main thread, so reqResponse and URL are set
				// here.
				responseStr = reqResponse.get(URL);
			}

			// A found response is parsed into prjIdVersion and reported as
			// MSG_PROJECT_VERSION_LOADED. A missing or blank response sends
			// MSG_FLIGHT_APPID_KEY_LOADED, which zeroes serviceCount while prjIdVersion is still
			// null, so Progress opens the home screen.
			if (responseStr != null && responseStr.trim().length() != 0) {

				prjIdVersion = new ProjectIdVersion();
				try {
					JSONObject jsObj = new JSONObject(responseStr);
					prjIdVersion.setJSON(jsObj);
					ProjectVersionManager.getInstance().setProjectVersion(
							prjIdVersion);

				} catch (JSONException e) {
					e.getMessage();
				}

				// Sent even when parsing failed; the handler then reads whatever prjIdVersion
				// holds.
				Message msg = new Message();
				msg.what = MSG_PROJECT_VERSION_LOADED;
				// Sent from the worker thread; handlerLogin runs the matching case on the main
				// thread.
				handlerLogin.sendMessage(msg);
			} else {
				ShowLog.e(TAG,"NO RESPONSE FROM SERVER");
				Message m = new Message();
				m.what = MSG_FLIGHT_APPID_KEY_LOADED;
				handlerLogin.sendMessage(m);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}
	}

	/**
	 * Started only after the version loads, because its URL needs the project id. It always
	 * reports MSG_MENU_LODED, even with no response, so the count still goes down.
	 */
	class MenuAsync extends AsyncTask<Void, Void, Void> {

		private String projectId, URL;
		private NetworkServiceHandler serviceHandler = null;
		private String responseStr = null;

		@Override
		protected void onPreExecute() {

			projectId = prjIdVersion.getProjectId();
			serviceHandler = new NetworkServiceHandler();
			URL = Utility.menuDetailsURL.trim() + "projectId=" + projectId;
			ShowLog.e(TAG, "URL MenuAsync->>" + URL);
		}

		@Override
		protected Void doInBackground(Void... params) {

			if(reqResponse!=null)
			{
				responseStr = reqResponse.get(URL);
			}
			if (responseStr != null && responseStr.trim().length() != 0) {

				// The manager is reset only when a response exists; with none, it is not touched
				// here.
				MenuManager.getInstance().destroy();
				MenuManager menuMgr = MenuManager.getInstance();
				menuMgr.init();
				try {
					JSONObject jsObj = new JSONObject(responseStr);
					JSONArray jsArray = jsObj.getJSONArray("menu");
					menuMgr.setJSON(jsArray);
				} catch (JSONException e) {
					e.getMessage();
				}
			} else {
				ShowLog.e(TAG,"NO RESPONSE FROM SERVER");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Message msg = new Message();
			msg.what = MSG_MENU_LODED;
			handlerLogin.sendMessage(msg);

			super.onPostExecute(result);

		}
	}

	/**
	 * Looks up the flight key response and reports one of two messages. It is started next to
	 * MenuAsync, on the thread pool.
	 */
	class FlightAppIdKeyAsync extends AsyncTask<Void, Void, Void> {

		private NetworkServiceHandler serviceHandler = null;
		private String URL = null;
		private String responseStr = null;

		@Override
		protected void onPreExecute() {

			serviceHandler = new NetworkServiceHandler();
			URL = Utility.flightAppIdKeyURL;
			ShowLog.e(TAG, "URL VersionAsync->>" + URL);
		}

		@Override
		protected Void doInBackground(Void... params) {

			/*
			 * wait until VersionAsync has loaded the responses
			 */
			try {
				// The latch is already open when this task starts, because it is started only
				// after the version message, so the wait returns at once.
				cl.await();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		if(reqResponse!=null)
		{
			responseStr = reqResponse.get(URL);
		}

			// An empty lookup ends the wait at once. A found response removes the flight key's one
			// count from the starting 5.
			if (responseStr == null || responseStr.trim().length() == 0) {

				ShowLog.e(TAG,"NO RESPONSE FROM SERVER");

				Message m = new Message();
				m.what = MSG_FLIGHT_APPID_KEY_LOADED;
				handlerLogin.sendMessage(m);
			} else {
				Message m = new Message();
				m.what = MSG_FLIGHT_STATS_KEY_LOADED;
				handlerLogin.sendMessage(m);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
		}
	}

	/**
	 * One task runs per eligible menu item. The handler adds one to serviceCount before starting
	 * it, and onPostExecute removes that one via MSG_CARD_DETAILS_LODED whether or not a response
	 * was found.
	 */
	class CardDetailsAsync extends AsyncTask<Void, Void, Void> {

		private String projectId, URL;
		private NetworkServiceHandler serviceHandler = null;
		private String responseStr = null;
		private String menuId = null;

		public CardDetailsAsync(NavDrawerItem drawerMenu) {

			// Read in the constructor, on the main thread, so each task keeps its own menu id.
			menuId = drawerMenu.getId();
		}

		@Override
		protected void onPreExecute() {

			serviceHandler = new NetworkServiceHandler();
			projectId = prjIdVersion.getProjectId();
			URL = Utility.cardDetailsURL.trim() + "projectId=" + projectId
					+ "&menuId=" + menuId;
			ShowLog.e(TAG, "count->>CardDetailsAsync URL->" + URL);
		}

		@Override
		protected Void doInBackground(Void... params) {

			if(reqResponse!=null)
			{
				responseStr = reqResponse.get(URL);
			}
			if (responseStr != null && responseStr.trim().length() != 0) {

				CardDetailsManager cardDetailsMgr = CardDetailsManager
						.getInstance();

				try {
					JSONArray jsObjArray = new JSONArray(responseStr);
					// Stores the cards under this menu id. CardDetailsManager is reset in the
					// MSG_MENU_LODED case before any of these tasks start.
					cardDetailsMgr.setJSON(jsObjArray, menuId);

				} catch (JSONException e) {
					e.getMessage();
				}
			} else {
				ShowLog.e(TAG,"NO RESPONSE FROM SERVER11");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Message msg = new Message();
			msg.what = MSG_CARD_DETAILS_LODED;
			handlerLogin.sendMessage(msg);

			super.onPostExecute(result);
		}

	}

	/**
	 * Loads home cards into HomeCardManager and reports MSG_HOME_LODED, which removes one of the
	 * starting 5.
	 */
	class HomeCardDetailsAsync extends AsyncTask<Void, Void, Void> {

		private String projectId, URL;
		private NetworkServiceHandler serviceHandler = null;
		private String responseStr = null;

		@Override
		protected void onPreExecute() {

			serviceHandler = new NetworkServiceHandler();
			projectId = prjIdVersion.getProjectId();
			URL = Utility.homeDetailsURL.trim() + "projectId=" + projectId;
			ShowLog.e(TAG, "URL->>" + URL);
			// Cleared on the main thread before the lookup; init runs later only when a response
			// exists.
			HomeCardManager.getInstance().destoy();
		}

		@Override
		protected Void doInBackground(Void... params) {

			if(reqResponse!=null)
			{
				responseStr = reqResponse.get(URL);
			}
			if (responseStr != null && responseStr.trim().length() != 0) {

				HomeCardManager homeMgr = HomeCardManager.getInstance();
				homeMgr.init();

				try {
					JSONArray jsObjArray = new JSONArray(responseStr);
					homeMgr.setJSON(jsObjArray);

				} catch (JSONException e) {
					e.getMessage();
				}
			} else {
				ShowLog.e(TAG,"NO RESPONSE FROM SERVER");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Message msg = new Message();
			msg.what = MSG_HOME_LODED;
			handlerLogin.sendMessage(msg);

			super.onPostExecute(result);
		}

	}

	/**
	 * Loads hotel info cards and also puts their list into CardDetailsManager's menu map under the
	 * hotel info key, so the list sits in the same map as the per-menu cards.
	 */
	class HotelInfoCardDetailsAsync extends AsyncTask<Void, Void, Void> {

		private String projectId, URL;
		private NetworkServiceHandler serviceHandler = null;
		private String responseStr = null;

		@Override
		protected void onPreExecute() {

			serviceHandler = new NetworkServiceHandler();
			projectId = prjIdVersion.getProjectId();
			URL = Utility.hotelInfoCardDetailsURL.trim() + "projectId="
					+ projectId;
			ShowLog.e(TAG, "URL ->>" + URL);
			InfoCardManager.getInstance().destoy();
		}

		@Override
		protected Void doInBackground(Void... params) {

			if(reqResponse!=null)
			{
				responseStr = reqResponse.get(URL);
			}
			if (responseStr != null && responseStr.trim().length() != 0) {

				InfoCardManager hotelInfoMgr = InfoCardManager.getInstance();
				hotelInfoMgr.init();

				try {
					JSONArray jsObjArray = new JSONArray(responseStr);
					hotelInfoMgr.setJSON(jsObjArray);

					
					// This task starts after the MSG_MENU_LODED reset, so that reset does not
					// remove the entry added here. The card loaders skip the hotel info key, so
					// none of them writes this key.
					Map<String, List<Card>> hMap = CardDetailsManager
							.getInstance().getMenuIdCardDetailsListMap();
					ShowLog.e(TAG, "HASH map ->." + hMap);

					ProjectIdVersion prjVersion = ProjectVersionManager
							.getInstance().getProjectVersion();
					ShowLog.e(TAG, "Project version  -- ->." + prjVersion);
					ShowLog.e(TAG, "Project version Key -- ->."
							+ prjVersion.getHotelInfoKey());
					ShowLog.e(TAG, "Project Hotel Info list -- ->."
							+ hotelInfoMgr.getmHotelInfoList());
					hMap.put(prjVersion.getHotelInfoKey(),
							hotelInfoMgr.getmHotelInfoList());

				} catch (JSONException e) {
					e.getMessage();
				}
			} else {
				ShowLog.e(TAG,"NO RESPONSE FROM SERVER");

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Message msg = new Message();
			msg.what = MSG_HOTEL_INFO_LODED;
			handlerLogin.sendMessage(msg);

			super.onPostExecute(result);
		}

	}

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread creating the
	 * activity, the main thread. Cases therefore never overlap with each other, while Progress
	 * reads serviceCount from another thread.
	 */
	private Handler handlerLogin = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_PROJECT_VERSION_LOADED: {
				
				currentProjVer = prjIdVersion.getProjectVersion();

				// A version of null or the text "null" ends the wait at once. Progress then stays
				// on this screen, because prjIdVersion is set and the version is not usable.
				if(prjIdVersion!=null && ( currentProjVer == null  || currentProjVer.equalsIgnoreCase("null"))  )
				{
					serviceCount.set(0);
				}
				else{
				String previousVersion =  mPref.getString("version", null);

				// A version that differs from the saved one, or no saved one at all, clears the
				// image cache before the new value is saved below.
				if(!currentProjVer.equalsIgnoreCase(previousVersion)) { 
					ImageLoadManager.getInsatnce().clearCache();
				}
				
				if (currentProjVer == null ) {
					Toast.makeText(LoginActivity.this,
							"Project is not created at server! ",
							Toast.LENGTH_SHORT).show();
				} else {

					SharedPreferences.Editor edit = mPref.edit();
					edit.putString("version", currentProjVer);
					edit.commit();

					// The menu runs on the serial executor and the flight key on the pool, so they
					// can run together. Example count: 5 becomes 4 here, then the menu, home,
					// hotel info and flight stats messages bring it to 0, with each card loader
					// adding and removing one on top.
					new MenuAsync().executeOnExecutor(
							AsyncTask.SERIAL_EXECUTOR);
					new FlightAppIdKeyAsync().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
					serviceCount.decrementAndGet();
				}

				}

			}
				break;
			// Ends the wait with isDataFetched false, so Progress does not open the home screen.
			case MSG_PROJECT_VERSION_NOT_LOADED: {
				isDataFetched = false;
				serviceCount.set(0);
			}
				break;
			case MSG_MENU_LODED: {

				isDataFetched = true;
				// At this point the home and hotel info counts are still outstanding, so the count
				// stays at least 2 while card loaders are added and cannot reach zero early.
				serviceCount.decrementAndGet();

				// Reset here, before any card loader or the hotel info task starts.
				CardDetailsManager.getInstance().destroy();
				CardDetailsManager.getInstance().init();

				List<NavDrawerItem> ll = MenuManager
						.getInstance().getNavDrawerItemsList();
				if (ll != null) {
					Iterator<NavDrawerItem> it = ll.iterator();

					ProjectIdVersion prjVersion = ProjectVersionManager
							.getInstance().getProjectVersion();
					while (it.hasNext()) {
						NavDrawerItem drawerMenu = it.next();
						String menuId = drawerMenu.getId();
						// Only type 1 items get a card loader. "Setting" and the flight, home,
						// hotel info and weather keys are excluded, and the home and hotel info
						// lists are loaded by their own tasks.
						if (drawerMenu.getType() == 1
								&& !menuId.equalsIgnoreCase("Setting")
								&& !menuId.equalsIgnoreCase(prjVersion
										.getFlightKey())
								&& !menuId.equalsIgnoreCase(prjVersion
										.getHomeKey())
								&& !menuId.equalsIgnoreCase(prjVersion
										.getHotelInfoKey())
								&& !menuId.equalsIgnoreCase(prjVersion
										.getWeatherKey())) {

							// Added before the task starts, matching the one that its
							// MSG_CARD_DETAILS_LODED removes.
							serviceCount.incrementAndGet();
							ShowLog.e(TAG,
									"SERVICE COUNT->>"
											+ String.valueOf(serviceCount));
							new CardDetailsAsync(drawerMenu)
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				}
				new HomeCardDetailsAsync().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
				new HotelInfoCardDetailsAsync()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
				break;
			case MSG_FLIGHT_APPID_KEY_LOADED: {

				// Set true so that, in the no-version case where prjIdVersion is null, Progress
				// still opens the home screen.
				isDataFetched = true;
				serviceCount.set(0);
			}
				break;
			case MSG_FLIGHT_STATS_KEY_LOADED: {

				isDataFetched = true;
				serviceCount.decrementAndGet();
				ShowLog.e(TAG,
						"FLIGHT STATS KEY SERVICE COUNT->>"
								+ String.valueOf(serviceCount));
			}
				break;
			case MSG_CARD_DETAILS_LODED: {

				isDataFetched = true;
				serviceCount.decrementAndGet();
				ShowLog.e(TAG,
						"MSG_CARD_DETAILS_LODED SERVICE COUNT->>"
								+ String.valueOf(serviceCount));
			}
				break;
			case MSG_HOME_LODED: {

				isDataFetched = true;
				serviceCount.decrementAndGet();
				ShowLog.e(TAG,
						"MSG_HOME_LODED SERVICE COUNT->>"
								+ String.valueOf(serviceCount));
			}
				break;
			case MSG_HOTEL_INFO_LODED: {

				isDataFetched = true;
				serviceCount.decrementAndGet();
				ShowLog.e(TAG,
						"MSG_HOTEL_INFO_LODED SERVICE COUNT->>"
								+ String.valueOf(serviceCount));
			}
				break;
			}
		};
	};

	/**
	 * Waits on a pool thread until serviceCount is zero or below. Then, on the main thread, it
	 * opens HomeScreenActivity and finishes this one if isDataFetched is true and either no
	 * version was loaded or the version is a real value.
	 */
	class Progress extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
				// wait until every pending service has reported back
				while (serviceCount.get() > 0) {

				}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			// Example: no version response leaves prjIdVersion null and isDataFetched true, so the
			// home screen opens. A version of "null" passes this test in neither way, so the login
			// screen stays.
			if (prjIdVersion == null || (currentProjVer != null && !(currentProjVer.equalsIgnoreCase("null")))) {
				
				if (isDataFetched) {
					startActivity(new Intent(LoginActivity.this,HomeScreenActivity.class));
					// Finishing removes the login screen, so Back from the home screen does not
					// return to it.
					finish();
				}
				super.onPostExecute(result);
			}
		}
	}

}
