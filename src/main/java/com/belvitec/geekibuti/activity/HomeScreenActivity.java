/*
 * Hosts the main screen: a navigation drawer whose items come from MenuManager, and a frame
 * container whose fragment is swapped as items are picked. On a fresh start it adds a
 * CardListFragment for the project version's home key. Later picks go through displayView, which
 * replaces the fragment and tags it with the item title. Fragments call back through
 * OnFragmentChanged to set the title, action bar visibility, drawer lock and the static
 * isPanelVisible flag, which the back-stack listener and onBackPressed also recompute from the top
 * fragment's tag. Like its base class, it saves the process id and returns to LoginActivity when
 * the state is restored into another process.
 */
package com.belvitec.geekibuti.activity;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.adapter.BookmarkEditAdapter;
import com.belvitec.geekibuti.adapter.NavDrawerListAdapter;
import com.belvitec.geekibuti.adapter.ScheduleEditAdapter;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.model.MenuManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectIdVersion;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.service.LocationFromWiFi;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.util.WeatherData;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.SettingView;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.List;

public class HomeScreenActivity extends BaseActivity implements
		OnFragmentChanged {

	private static final String TAG = HomeScreenActivity.class.getSimpleName();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private List<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	private RelativeLayout navDrawerLayout;

	private FragmentManager mFragmentManager;
	private int mIconHome;
	private LocationFromWiFi locWifi;
	public static int Panel_View = 1;

	/**
	 * Static flag, true while the top fragment carries one of four panel tags; fragments read and
	 * set it through isPanelVisible and setIsPanelVisible.
	 */
	public static boolean isPanelVisible = false;

	protected boolean isFilledByGPS;
	/**
	 * Separate from the base class field of the same name, but restored the same way from the
	 * saved "PID".
	 */
	private int mPid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			DBAdapter.init(this);

			super.onCreate(savedInstanceState);

			Window wn = getWindow();
			// Converts 238 by 328 dp to pixels for the shared photo size; for example, at density
			// 2.0 this gives 476 by 656 px.
			Constants.photoHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 238, getResources()
							.getDisplayMetrics());
			Constants.photoWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 328, getResources()
							.getDisplayMetrics());

			// requestFeature must come before setContentView, or Android throws; overlay mode lets
			// the action bar sit over the content instead of pushing it down.
			if (wn != null)
				wn.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			setContentView(R.layout.activity_main);

			if (savedInstanceState != null)
				mPid = savedInstanceState.getInt("PID");
			else
				mPid = android.os.Process.myPid();
			Log.d(TAG, "PID" + android.os.Process.myPid());
			// Same check as in BaseActivity.onCreate: a pid that differs from the saved one sends
			// the user back to LoginActivity, and none of the drawer setup below runs.
			if (mPid != android.os.Process.myPid()) {
				Log.d(TAG, "PIDlaunch app again");
				finish();
				registerBroadCastReceivers();
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {

				utility = new Utility();
				utility.init(this);

				// Settings live in the private "SettingPrefs" file; the temperature unit is
				// applied only when it was stored earlier.
				sharedpreferences = getSharedPreferences("SettingPrefs",
						Context.MODE_PRIVATE);

				// The fallback is never used because the key is checked first.
				if (sharedpreferences.contains("Temperature_Unit"))
					Utility.setTemperatureUnitSetting(sharedpreferences.getInt(
							"Temperature_Unit", WeatherData.FAHRENHEIT));

				mTitle = mDrawerTitle = getTitle();

				// load slide menu items
				navMenuTitles = getResources().getStringArray(
						R.array.nav_drawer_items);

				// nav drawer icons from resources
				navMenuIcons = getResources().obtainTypedArray(
						R.array.nav_drawer_icons);
				// Read before navMenuIcons.recycle() below, after which the TypedArray must not be
				// used; -1 if the first entry has no resource.
				mIconHome = navMenuIcons.getResourceId(0, -1);

				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				navDrawerLayout = (RelativeLayout) findViewById(R.id.user_nameLayout);
				mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

				// Positions in this list match the drawer ListView rows, so onItemClick and
				// onFragmentUpdated index it by row position.
				navDrawerItems = MenuManager.getInstance().getNavDrawerItemsList();

				mFragmentManager = getFragmentManager();

				// recycling resource
				navMenuIcons.recycle();

				// setting the nav drawer list adapter
				mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

				adapter = new NavDrawerListAdapter(getApplicationContext(),
						navDrawerItems);
				mDrawerList.setAdapter(adapter);


				ActionBar actionBar = getActionBar();
				// enabling action bar app icon and behaving it as toggle button
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setIcon(android.R.color.transparent);

				// On each open or close the toggle swaps the action bar title between mDrawerTitle
				// and mTitle and invalidates the options menu; opening also hides the keyboard.
				mDrawerToggle = new ActionBarDrawerToggle(this, /*
																 * host
																 * Activity
																 */
				mDrawerLayout, /* DrawerLayout object */
				R.drawable.btn_action_home_n, /* nav drawer image to replace 'Up' caret */
				R.string.app_name, /* "open drawer" description for accessibility */
				R.string.app_name /* "close drawer" description for accessibility */
				) {
					public void onDrawerClosed(View view) {
						getActionBar().setTitle(mTitle);
						// calling onPrepareOptionsMenu() to show action bar
						// icons
						invalidateOptionsMenu();
					}

					public void onDrawerOpened(View drawerView) {
						getActionBar().setTitle(mDrawerTitle);
						Utility.hideKeyboard();
						// calling onPrepareOptionsMenu() to hide action bar
						// icons
						invalidateOptionsMenu();
					}
				};
				mDrawerLayout.setDrawerListener(mDrawerToggle);

				// Only on a fresh start; after recreation the fragment manager restores the
				// previous fragment itself.
				if (savedInstanceState == null) {
					// on first launch show the home fragment of the project version

					ProjectIdVersion pVer = ProjectVersionManager.getInstance()
							.getProjectVersion();
					if (pVer != null) {

						// If the home key matches no menu item, no fragment is added, but the
						// first drawer row is still checked and its title shown.
						NavDrawerItem navDrawerItem = Utility.menuIdMap.get(pVer
								.getHomeKey());
						Fragment fragment = null;
						if (navDrawerItem != null) {

							fragment = new CardListFragment(navDrawerItem.getId(),
									mDrawerLayout, true, false);
						}
						Bundle bundle = new Bundle();
						bundle.putInt("isBottomUp", 1);
						if (fragment != null) {
							fragment.setArguments(bundle);
							mFragmentManager.beginTransaction()
									.add(R.id.frame_container, fragment).commit();
						}

						mDrawerList.setItemChecked(0, true);
						mDrawerList.setSelection(0);
						setTitle(navMenuTitles[0]);
						mDrawerLayout.closeDrawer(navDrawerLayout);
					}
				}

				// After each back-stack change, the top fragment refreshes the drawer and
				// isPanelVisible is recomputed from its tag; the cast throws if that fragment does
				// not implement OnDrawerUpdate.
				mFragmentManager
						.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

							@Override
							public void onBackStackChanged() {

								Log.d(TAG, getClass().getName());
								Fragment f = mFragmentManager
										.findFragmentById(R.id.frame_container);

								if (f != null) {
									((OnDrawerUpdate) f).updateDrawer();
								}

								if (f != null
										&& f.getTag() != null
										&& (f.getTag()
												.equalsIgnoreCase(
														"BookmarkPanelLayout")
												|| f.getTag()
														.equalsIgnoreCase(
																"SchedulePanelLayout")
												|| f.getTag()
														.equalsIgnoreCase(
																"CalendarTagSchedule") || f
												.getTag()
												.equalsIgnoreCase(
														"CalendarTagPickScheduled"))) {
									isPanelVisible = true;
								} else {
									isPanelVisible = false;

								}
							}
						});



			}
		} catch (RuntimeException e) {
			// Setup exceptions are only logged, so fields such as mDrawerToggle may stay null;
			// onPostCreate checks it for that reason.
			Log.d(TAG, "PID123" + e.getMessage() + "");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Stores this process's id for the pid comparison in onCreate.
		int pid = android.os.Process.myPid();
		outState.putInt("PID", pid);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * Type 1 items open a fragment through displayView, type 2 items only show a toast, and
		 * any other type is ignored.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// display view for selected nav drawer item
			if (navDrawerItems.get(position).getType() == 1) {
				displayView(navDrawerItems.get(position), position);
			} else if (navDrawerItems.get(position).getType() == 2) {
				Toast.makeText(HomeScreenActivity.this, "under development",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...

		switch (item.getItemId()) {
		// With a back stack, the home button acts as back; with none, it turns the drawer
		// indicator back on and hides the home icon.
		case android.R.id.home:
			FragmentManager fm = getFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				onBackPressed();
			} else {
				mDrawerToggle
						.setDrawerIndicatorEnabled(true);
				getActionBar().setDisplayShowHomeEnabled(false);
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;

	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */

	private void displayView(NavDrawerItem navDrawerItem, int position) {
		// update the main content by replacing fragments

		String tag = navDrawerItem.getTitle();

		ProjectIdVersion pVer = ProjectVersionManager.getInstance()
				.getProjectVersion();
		Fragment fragment = null;
		// The "Setting" item opens SettingView only when a project version exists; every other
		// case builds a CardListFragment whose third argument is true only for position 0.
		if (pVer != null
				&& navDrawerItem.getId().equalsIgnoreCase("Setting")) {

			fragment = new SettingView(mDrawerLayout);

		} else {

			if (position == 0) {
				fragment = new CardListFragment(navDrawerItem.getId(),
						mDrawerLayout, true, false);
			} else {
				fragment = new CardListFragment(navDrawerItem.getId(),
						mDrawerLayout, false, false);
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", navDrawerItem.getTitle());
		bundle.putInt("position", position);
		bundle.putInt("isBottomUp", 1);
		fragment.setArguments(bundle);

		FragmentManager fragmentManager = getFragmentManager();
		// replace without addToBackStack, so switching drawer items does not grow the back stack;
		// the item title becomes the fragment tag.
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, fragment, tag).commit();

		// update selected item and title, then close the drawer
		mDrawerList.setItemChecked(position, true);
		mDrawerList.setSelection(position);
		// Every drawer title is prefixed with the home_action_space string.
		setTitle(getString(R.string.home_action_space)+navDrawerItem.getTitle());
		mDrawerLayout.closeDrawer(navDrawerLayout);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored so that the drawer toggle can restore it when the drawer closes.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (mDrawerToggle != null) {
			mDrawerToggle.syncState();
		}

	}

	@Override
	public void onBackPressed() {

		FragmentManager fm = getFragmentManager();
		// popBackStack is asynchronous, so the count and fragment read just after it still show
		// the state before the pop; a count of 1 means this pop empties the stack.
		if (fm != null && fm.getBackStackEntryCount() > 0) {

			fm.popBackStack();
			if (fm.getBackStackEntryCount() == 1) {
				Fragment f = fm.findFragmentById(R.id.frame_container);
				if (f.getTag() != null
						&& (f.getTag().equalsIgnoreCase("BookmarkPanelLayout")
								|| f.getTag().equalsIgnoreCase(
										"SchedulePanelLayout")
								|| f.getTag().equalsIgnoreCase(
										"CalendarTagSchedule") || f.getTag()
								.equalsIgnoreCase("CalendarTagPickScheduled"))) {
					isPanelVisible = true;
				} else {
					isPanelVisible = false;

				}
			}
		} else {
			// With an empty back stack, back closes the activity.
			finish();
		}

		// Resets both edit adapters' static counters on every back press, whether or not a
		// fragment was popped.
		BookmarkEditAdapter.count = 0;
		ScheduleEditAdapter.count = 0;

	}

	@Override
	public void onFragmentUpdated(String appTitle, int isBottomBarUp,
			int position) {

		// Position -1 means the fragment is not a drawer item: the title comes from appTitle, the
		// action bar shows only when isBottomBarUp is nonzero, and the drawer indicator is turned
		// off. Otherwise the row is checked, and a nonzero isBottomBarUp shows the bar with zero
		// translation.
		if (position != -1) {
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			setTitle(getString(R.string.home_action_space)+navDrawerItems.get(position).getTitle());

			if (isBottomBarUp != 0) {
				getActionBar().show();
				setActionBarTranslation(0);
			}
		} else {
			if (appTitle != null) {
				setTitle(getString(R.string.home_action_space)+appTitle);
				if (isBottomBarUp != 0) {
					getActionBar().show();
				} else {
					getActionBar().hide();
				}
			} else {

				getActionBar().hide();
			}
			
				mDrawerToggle
						.setDrawerIndicatorEnabled(false);
		}

		mDrawerLayout.closeDrawer(navDrawerLayout);

	}

	/**
	 * Resolves the theme's actionBarSize to pixels, or 0 if the theme lacks it; for example, 56dp
	 * at density 3.0 gives 168.
	 */
	public int getActionBarHeight() {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		return actionBarHeight;
	}

	/**
	 * Shifts every sibling of the content view, which holds the action bar, by y pixels, and hides
	 * them once y reaches minus the bar height. Example: with a height of 168, y = -200 hides them
	 * and y = -50 moves them up 50 px.
	 */
	public void setActionBarTranslation(float y) {

		Log.d(TAG, "float translation" + y);
		// Figure out the actionbar height
		int actionBarHeight = getActionBarHeight();
		// A hack to add the translation to the action bar
		ViewGroup content = ((ViewGroup) findViewById(android.R.id.content)
				.getParent());
		int children = content.getChildCount();
		for (int i = 0; i < children; i++) {
			View child = content.getChildAt(i);
			if (child.getId() != android.R.id.content) {
				if (y <= -actionBarHeight) {
					child.setVisibility(View.GONE);
				} else {
					child.setVisibility(View.VISIBLE);
					// nineoldandroid to position the ActionBar
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						child.setTranslationY(y);
					} else {
						AnimatorProxy.wrap(child).setTranslationY(y);
					}
				}
			}
		}
	}

	@Override
	public void setIsPanelVisible(boolean flag) {
		isPanelVisible = flag;

	}

	@Override
	public boolean isPanelVisible() {
		return isPanelVisible;
	}

	@Override
	public void setDrawerGone() {
		// LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and ignores swipe gestures until
		// setDrawerVisible unlocks it.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void setDrawerVisible() {
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public void setHomeIcon(boolean flag) {

		// Whatever the flag, the home icon itself stays hidden; only the drawer indicator is
		// switched.
		mDrawerToggle.setDrawerIndicatorEnabled(flag);
		getActionBar().setDisplayShowHomeEnabled(false);

	}

	public Utility utility;

	SharedPreferences sharedpreferences;
	/**
	 * A separate field from BaseActivity's handler, which the base receiver posts to; a
	 * NETWORK_DISABLE message here shows a toast instead of a dialog.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			switch (b.getInt("what")) {
			case WeatherData.NETWORK_DISABLE:
				Toast.makeText(
						HomeScreenActivity.this,
						getResources().getString(R.string.CHECK_NETWORK_CONN),
						Toast.LENGTH_LONG).show();

				break;
			case 888:
				Message m = new Message();
				Bundle b1 = new Bundle();
				b1.putInt("what", 888);
				m.setData(b1);
				break;

			}

		}
	};
}
