/*
 * Runs the home screen's bottom sliding panel, which shows either a bookmark list or the schedule
 * list for one chosen day. After construction, onCreateBottomDrawerView must run once: it attaches
 * the panel listener, looks up the child views of rootView and wires the tab, edit, add and date
 * buttons, and every other method uses the views it finds. setBackgroundLayout picks the visible
 * tab, and the static HomeScreenActivity.Panel_View remembers it (1 for bookmarks, any other value
 * for schedule). The shown schedule day is held in variableCalender and stored as the last
 * selected date in Utility.scheduledBookmarkUtility. Drag or removal edits in the schedule list
 * are written to the DB by persistChanges before the tab, the date or the screen changes.
 */
package com.belvitec.geekibuti.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.BookmarkEditAdapter;
import com.belvitec.geekibuti.adapter.BookmarkListAdapter;
import com.belvitec.geekibuti.adapter.ScheduleEditAdapter;
import com.belvitec.geekibuti.db.DBAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.belvitec.geekibuti.lib.SwipeDismissListViewTouchListener;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.ScheduleData;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.detail.DetailView;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This is a custom view to handle Bookmark and Schedule tab
 */
public class BottomDrawerView extends View {

    /**
     * Inflated layout that holds the panel; every child view below is found in it by id.
     */
    private View rootView;
    private Context mContext;
    private SlidingUpPanelLayout mLayout;
    private DrawerLayout mDrawerLayout;

    private TextView cityName;
    private ImageView arrow_btn;
    private TextView whetherDetail;
    private TextView temprature;

    private RelativeLayout bookmark;
    private TextView mbookmarkText;
    private RelativeLayout schedule;
    private TextView mScheduleText;

    /**
     * Bookmark rows from the DB, shared by the bookmark adapter, the swipe callback, the click
     * handlers and the EditBookmark fragments; onPanelSlide and updateList replace it with a fresh
     * DB read.
     */
    private List<BookmarkData> mBookmarkList;
    private BookmarkListAdapter bookmarkListAdapter;
    private ListView mBookmarkListView;
    /**
     * Used for most fragment transactions here; only the date label handler uses the activity's
     * own fragment manager instead.
     */
    private FragmentManager fragmentManager;
    /**
     * When true, the next onPanelSlide call reloads the bookmarks from the DB and then clears it,
     * so one drag gesture reloads only once; the constructor, onPanelExpanded and onPanelCollapsed
     * set it again.
     */
    private boolean invokeBookmark;
    private RelativeLayout edit;
    private RelativeLayout addFromBookmark;
    /**
     * Schedule action bar, made visible only together with the schedule list.
     */
    private RelativeLayout scheduleEditSubactionBar;

    private ImageView backDate;
    private ImageView nextDate;
    private TextView currentDate;

    private DragSortListView scheduleListView;
    private ScheduleListAdapter scheduleAdapter;
    /**
     * Day whose schedule is shown; nextDate and backDate move it in place by one day, and each
     * change is also stored as the last selected date.
     */
    private Calendar variableCalender;
    private String TAG = BottomDrawerView.class.getSimpleName();
    /**
     * Scroll speed used while a schedule item is dragged near the list edge.
     */
    private DragSortListView.DragScrollProfile ssProfile = new DragSortListView.DragScrollProfile() {

        @Override
        public float getSpeed(float w, long t) {
            // Above 0.8 the speed is the item count divided by 0.001 (5 items give 5000),
            // otherwise it grows linearly, so w = 0.5 gives 5.
            if (w > 0.8f) {
                // Maximum speed
                return scheduleAdapter.getCount() / 0.001f;
            } else {
                return 10.0f * w;
            }
        }
    };

    /**
     * Only stores the collaborators and loads the bookmarks; views are not looked up until
     * onCreateBottomDrawerView runs.
     */
    public BottomDrawerView(Context context, SlidingUpPanelLayout mLayout, View rootView, FragmentManager fragmentManager, DrawerLayout mDrawerLayout) {
        super(context);
        this.mLayout = mLayout;
        this.mContext = context;
        this.rootView = rootView;
        this.fragmentManager = fragmentManager;
        mBookmarkList = DBAdapter.getAllBookmarkData();
        invokeBookmark = true;
        this.mDrawerLayout = mDrawerLayout;
    }

    /**
     * Casts mContext to Activity, so the view must be built with an Activity context.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) mContext).getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so it returns.
        if (v == null) return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses mContext from the constructor rather than its context argument for all adapters and
     * casts.
     */
    public void onCreateBottomDrawerView(Context context) {

        // The panel listener is attached before the views are looked up; this works because its
        // callbacks only run once the panel moves.
        panelListner(mLayout);

        cityName = (TextView) rootView.findViewById(R.id.cityNameBottom);
        arrow_btn = (ImageView) rootView.findViewById(R.id.up_downArrow);
        temprature = (TextView) rootView.findViewById(R.id.temprature);
        whetherDetail = (TextView) rootView.findViewById(R.id.whether);
        mbookmarkText = (TextView) rootView.findViewById(R.id.bookmark);
        mScheduleText = (TextView) rootView.findViewById(R.id.schedule);
        edit = (RelativeLayout) rootView.findViewById(R.id.editButtonLayout);
        addFromBookmark = (RelativeLayout) rootView.findViewById(R.id.addButtonLayout);
        scheduleEditSubactionBar = (RelativeLayout) rootView.findViewById(R.id.scheduleEditLayout);
        backDate = (ImageView) rootView.findViewById(R.id.backdate);
        nextDate = (ImageView) rootView.findViewById(R.id.nextdate);
        currentDate = (TextView) rootView.findViewById(R.id.selectedDate);

        // Both branches show the same title; they differ only in the city label, which is shown
        // and blanked when the panel is not visible and removed from layout otherwise.
        if (!HomeScreenActivity.isPanelVisible) {
            temprature.setText("Bookmarks");
            cityName.setVisibility(View.VISIBLE);
            cityName.setText("");
        } else {
            temprature.setText("Bookmarks");
            cityName.setVisibility(View.GONE);
        }

        whetherDetail.setText("");

        mBookmarkListView = (ListView) rootView.findViewById(R.id.bookmarkList);
        bookmarkListAdapter = new BookmarkListAdapter(mBookmarkList, mContext);
        mBookmarkListView.setAdapter(bookmarkListAdapter);
        // Swipe-to-dismiss for bookmark rows; positions arrive in descending order, so removing,
        // say, 4 and then 1 never shifts an index still to be removed.
        SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(
                mBookmarkListView,
                new SwipeDismissListViewTouchListener.OnDismissCallback() {
                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                        // Removes each row from both the adapter and mBookmarkList; this callback
                        // makes no DB call.
                        for (int position : reverseSortedPositions) {
                            bookmarkListAdapter.remove(position);
                            mBookmarkList.remove(position);
                        }
                        bookmarkListAdapter.notifyDataSetChanged();
                    }
                });
        // Both the touch listener and its scroll listener are installed, so the swipe helper sees
        // scroll state as well as touches.
        mBookmarkListView.setOnTouchListener(touchListener);
        mBookmarkListView.setOnScrollListener(touchListener.makeScrollListener());
        arrow_btn.setImageResource(R.drawable.btn_ic_up);


        // Restores the last chosen day so the schedule tab reopens on it.
        variableCalender = Utility.scheduledBookmarkUtility.getLastSelectedDate();


        // A long press on any row opens the bookmark editor in mode 1, as the edit button does;
        // the pressed position is not passed on.
        mBookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> listView, View itemView, int position, long id) {
                Fragment frag = new EditBookmark(mBookmarkList, 1);
                Bundle bundle = new Bundle();
                frag.setArguments(bundle);
                String fragmentTag = "BookmarkPanelLayout";
                // The tag BookmarkPanelLayout is one of those updateList checks, and the back
                // stack entry lets Back return to this panel.
                fragmentManager.beginTransaction().replace(R.id.frame_container, frag, fragmentTag).addToBackStack(null).commit();
                return true;
            }
        });


        // The tapped position indexes mBookmarkList directly, so the list and the adapter must
        // stay in the same order.
        mBookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                DetailView detailView = new DetailView(mContext);
                detailView.savedDetailView(mBookmarkList.get(position), fragmentManager, 2);
            }
        });

        // Schedule rows come from a drag-sort list so they can be reordered or removed.
        scheduleListView = (DragSortListView) rootView.findViewById(R.id.scheduleListview);
        scheduleListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        bookmark = (RelativeLayout) rootView.findViewById(R.id.bookmarkButtonLayout);
        schedule = (RelativeLayout) rootView.findViewById(R.id.scheduleButtonLayout);


        // Restores the tab that was showing, from the static Panel_View.
        setBackgroundLayout(HomeScreenActivity.Panel_View);

        // Switches to bookmarks and writes pending schedule edits to the DB, since the schedule
        // list is being left.
        bookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG, "bookmark button clicked");
                setBackgroundLayout(1);
                HomeScreenActivity.Panel_View = 1;

                //whenever clicked on different tab persist the schedule list changes
                if (scheduleAdapter != null) {
                    scheduleAdapter.persistChanges();
                }

            }
        });

        // Acts only when the schedule list is hidden, so tapping the open tab does nothing.
        schedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!scheduleListView.isShown()) {
                    Log.d(TAG, "schedule button clicked");
                    setBackgroundLayout(2);
                    HomeScreenActivity.Panel_View = 2;
                    Calendar todaysDate = Calendar.getInstance();
                    int date = todaysDate.get(Calendar.DATE);
                    // Calendar.MONTH is zero-based, hence the +1; the label is zero-padded
                    // "MM.dd", so the seventh day of the third month shows as 03.07.
                    int thismonth = todaysDate.get(Calendar.MONTH) + 1;
                    String mMonth = String.format("%02d", thismonth);
                    String mDate = String.format("%02d", date);
                    currentDate.setText(mMonth + "." + mDate);
                    // Opening the tab always jumps to today and resets the selected day, whatever
                    // day was chosen before.
                    displayScheduleListForToday();
                }
            }
        });

        // On the bookmark tab this opens the bookmark editor; on the schedule tab it opens the
        // schedule editor for the selected day.
        edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!scheduleListView.isShown()) {
                    Log.d(TAG, "edit bookmark clicked");

                    Fragment frag = new EditBookmark(mBookmarkList, 1);
                    Bundle bundle = new Bundle();
                    frag.setArguments(bundle);
                    String fragmentTag = "BookmarkPanelLayout";
                    fragmentManager.beginTransaction().replace(R.id.frame_container, frag, fragmentTag).addToBackStack(null).commit();
                } else {

                    if (scheduleAdapter != null) {
                        // Persisted first so the DB read below already holds the current order and
                        // removals.
                        scheduleAdapter.persistChanges();
                    }

                    Date selectedDay = variableCalender.getTime();
                    Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String selectedDayString = formatter.format(selectedDay);
                    // Rows are looked up by the day as "yyyy-MM-dd" text in the US locale, so the
                    // digits do not depend on the device language.
                    List<ScheduleData> schduleList = DBAdapter.getScheduleDataByDate(selectedDayString);

                    String fragmentTag = "SchedulePanelLayout";
                    Fragment frag = new EditSchedule(schduleList);


                    Bundle bundle = new Bundle();
                    String month = String.format("%02d", (variableCalender.get(Calendar.MONTH) + 1));
                    String date = String.format("%02d", (variableCalender.get(Calendar.DATE)));
                    String dateLabel = month + "." + date;
                    bundle.putString("Bundle_date", dateLabel);
                    frag.setArguments(bundle);

                    fragmentManager.beginTransaction().replace(R.id.frame_container, frag, fragmentTag).addToBackStack(null).commit();
                }
            }
        });

        // Adding bookmarks to a schedule is only offered while the bookmark list is hidden, that
        // is, on the schedule tab.
        addFromBookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mBookmarkListView.isShown()) {
                    // Allowed when the selected time is not before now or falls on today;
                    // yesterday shows the toast, while today is allowed even if its stored time
                    // has passed.
                    if (!(!variableCalender.getTime().before(Calendar.getInstance().getTime()) || DateUtils.isToday(variableCalender.getTimeInMillis())))
                        Toast.makeText(Utility.mContext, "Scheduling can only be done on future dates.", Toast.LENGTH_LONG).show();
                    else {
                        Log.d(TAG, "add from bookmark clicked");

                        Fragment frag = new EditBookmark(mBookmarkList, 2);
                        Bundle bundle = new Bundle();
                        String month = String.format("%02d", (variableCalender.get(Calendar.MONTH) + 1));
                        String date = String.format("%02d", (variableCalender.get(Calendar.DATE)));
                        String dateLabel = month + "." + date;
                        bundle.putString("Bundle_date", dateLabel);
                        // Besides the "MM.dd" label, the fragment gets the year, the zero-based
                        // month and the day as separate numbers.
                        bundle.putInt("Bundle_year", variableCalender.get(Calendar.YEAR));
                        bundle.putInt("Bundle_month", variableCalender.get(Calendar.MONTH));
                        bundle.putInt("Bundle_day", variableCalender.get(Calendar.DATE));
                        frag.setArguments(bundle);
                        String fragmentTag = "BookmarkPanelLayout";
                        fragmentManager.beginTransaction().replace(R.id.frame_container, frag, fragmentTag).addToBackStack(null).commit();
                    }
                }
            }
        });


        // Persists schedule edits, then opens the calendar in mode 2 with a table marking every
        // day that has scheduled items.
        currentDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // persist the schedule list changes before opening the calendar
                if (scheduleAdapter != null) {
                    scheduleAdapter.persistChanges();
                }

                CalenderFragment frag = new CalenderFragment(2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Calendar_Scheduled_Dates", getScheduledDates());

                frag.setArguments(bundle);

                // This tag is one of those updateList checks when the calendar returns with a
                // chosen day.
                String fragmentTag = "CalendarTagPickScheduled";
                ((Activity) mContext).getFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, frag, fragmentTag).addToBackStack(null)
                        .commit();
            }
        });

        // Moves the shown schedule forward one day.
        nextDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // persist the schedule list changes before switching the date
                if (scheduleAdapter != null) {
                    // Must run before the date changes, because the adapter's cursor still holds
                    // the old day's rows and their edits would otherwise be lost.
                    scheduleAdapter.persistChanges();
                }

                // Calendar.add rolls over month and year ends, so a label of 01.31 becomes 02.01.
                variableCalender.add(Calendar.DATE, 1);

                Utility.scheduledBookmarkUtility.setLastSelectedDate(variableCalender);


                int date = variableCalender.get(Calendar.DATE);
                int thismonth = variableCalender.get(Calendar.MONTH) + 1;
                String mMonth = String.format("%02d", thismonth);
                String mDate = String.format("%02d", date);
                currentDate.setText(mMonth + "." + mDate);
                displayScheduleList(variableCalender);
            }
        });

        // Moves the shown schedule back one day, persisting edits first for the same reason as
        // nextDate.
        backDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // persist the schedule list changes before switching the date
                if (scheduleAdapter != null) {
                    scheduleAdapter.persistChanges();
                }

                variableCalender.add(Calendar.DATE, -1);
                Utility.scheduledBookmarkUtility.setLastSelectedDate(variableCalender);

                int date = variableCalender.get(Calendar.DATE);
                int thismonth = variableCalender.get(Calendar.MONTH) + 1;
                String mMonth = String.format("%02d", thismonth);
                String mDate = String.format("%02d", date);
                currentDate.setText(mMonth + "." + mDate);
                displayScheduleList(variableCalender);
            }
        });

        // Panel_View is static, so when the schedule tab was last open its list is filled here
        // directly; the tab click handler would not run.
        if (HomeScreenActivity.Panel_View == 2) {

            int date = variableCalender.get(Calendar.DATE);
            int thismonth = variableCalender.get(Calendar.MONTH) + 1;
            String mMonth = String.format("%02d", thismonth);
            String mDate = String.format("%02d", date);
            currentDate.setText(mMonth + "." + mDate);
            displayScheduleList(variableCalender);
        }
    }

    // Reads the dates that have scheduled bookmarks from the DB and
    // marks each of them in a [year][month][day] table for the calendar.
    private int[][][] getScheduledDates() {
        // Each row's first column is read as a "yyyy-MM-dd" day; rows that fail to parse are
        // skipped.
        Cursor dateCursor = DBAdapter.getAllBookMarkDates();
        List<Date> dates = new ArrayList<Date>();
        if (dateCursor.moveToFirst()) {
            do {
                String date = dateCursor.getString(0);
                Log.i("EditBookmark", "======= BOOKMARK DATES -- " + date);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date parsedate;
                try {
                    parsedate = formatter.parse(date);
                    dates.add(parsedate);
                } catch (ParseException e) {
                    e.getMessage();
                }
            } while (dateCursor.moveToNext());
        }

        // The cursor is closed as soon as all dates are read.
        if (!dateCursor.isClosed()) {
            dateCursor.close();
        }

        // These arrays only supply the table sizes: years 0 to 2099, months 1 to 12 and days 1 to
        // 31, with index 0 of month and day left unused.
        int year[] = new int[2100];
        int month[] = new int[13];
        int day[] = new int[32];

        int[][][] ymd = new int[year.length][month.length][day.length];

        for (Date val : dates) {
            Log.e("EditBookmark", "******** YEAR = " + val.getYear());
            // Date.getYear counts from 1900 and getMonth from zero, so day 5 of the third month of
            // year Y is marked at [Y][3][5].
            ymd[val.getYear() + 1900][val.getMonth() + 1][val.getDate()] = 1;
        }
        return ymd;
    }

    /**
     * Resets the selected day to now, stores it as the last selected date and shows its schedule.
     */
    private void displayScheduleListForToday() {
        Calendar todaysDate = Calendar.getInstance();
        variableCalender = Calendar.getInstance();
        Utility.scheduledBookmarkUtility.setLastSelectedDate(variableCalender);
        displayScheduleList(todaysDate);
    }

    /**
     * Builds a new adapter on every call with a null cursor, attaches it, and then swaps in the
     * day's rows; icon, title and textContent map to the row's icon, title and body views.
     */
    private void displayScheduleList(Calendar day) {
        String[] from = new String[]{"icon", "title", "textContent"};
        Format formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dayString = formatter.format(day.getTime());
        Log.i(TAG, "======= todayString - " + dayString);

        Cursor cursor = DBAdapter.getItemRecordsByDate(dayString);

        // Kept so its cursor can be closed once the list uses the new adapter.
        ScheduleListAdapter previous = scheduleAdapter;
        scheduleAdapter = new ScheduleListAdapter(
                mContext, R.layout.bookmark_item, null, from,
                new int[]{R.id.iconBookmark, R.id.TxtBookmark, R.id.TxtBodyBookmark}, 0);

        // Set again on each call along with the new adapter.
        scheduleListView.setDragScrollProfile(ssProfile);
        scheduleListView.setAdapter(scheduleAdapter);
        scheduleAdapter.changeCursor(cursor);
        // Nothing reads the replaced adapter's cursor any more, so it is closed.
        if (previous != null)
            previous.changeCursor(null);
        scheduleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {

                // The adapter returns its cursor moved to the tapped row; _id is read as text and
                // parsed to a long to load the full schedule item, which opens in mode 3.
                Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                String key = cursor.getString(cursor.getColumnIndex("_id"));
                Long idLong = Long.parseLong(key);
                ScheduleData scheduleData = DBAdapter.getScheduleData(idLong);

                DetailView detailView = new DetailView(mContext);
                detailView.savedDetailView(scheduleData, fragmentManager, 3);
            }
        });
    }


    /**
     * Makes panelLayout the drag handle and reacts to slide, expand and collapse.
     */
    public void panelListner(final SlidingUpPanelLayout mLayout) {
        View dragView = rootView.findViewById(R.id.panelLayout);

        mLayout.setDragView(dragView);
        mLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
                ((HomeScreenActivity) mContext).setActionBarTranslation(mLayout.getCurrentParalaxOffset());
                // Reloads bookmarks from the DB at the start of a slide, so rows saved by other
                // screens appear.
                if (invokeBookmark) {
                    mBookmarkList = DBAdapter.getAllBookmarkData();
                    bookmarkListAdapter = new BookmarkListAdapter(mBookmarkList, mContext);
                    mBookmarkListView.setAdapter(bookmarkListAdapter);
                    bookmarkListAdapter.notifyDataSetChanged();
                    invokeBookmark = false;
                }

                // Exact comparisons: only fully collapsed (0) or fully expanded (1) offsets change
                // the header, and an offset such as 0.5 leaves it as it is.
                if (Float.compare(slideOffset, 0.000000f) == 0) {
                    temprature.setText("Bookmarks");
                    cityName.setVisibility(View.VISIBLE);
                    arrow_btn.setImageResource(R.drawable.btn_ic_up);
                }
                if (Float.compare(slideOffset, 1.000000f) == 0) {
                    temprature.setText("Bookmarks");
                    cityName.setVisibility(View.INVISIBLE);
                    // The keyboard is hidden once the panel is fully open.
                    hideKeyboard();
                    arrow_btn.setImageResource(R.drawable.btn_ic_down);
                }
            }

            // Re-arms the bookmark reload and locks the navigation drawer closed while the panel
            // is open.
            @Override
            public void onPanelExpanded(View panel) {
                Log.i(TAG, "onPanelExpanded");
                invokeBookmark = true;

                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                bookmarkListAdapter.notifyDataSetChanged();
                // The expanded arrow uses a platform drawable, while the slide handler sets the
                // app's own down arrow.
                arrow_btn.setImageResource(android.R.drawable.arrow_down_float);
            }

            @Override
            public void onPanelCollapsed(View panel) {
                // Re-arms the reload and unlocks the navigation drawer again.
                invokeBookmark = true;
                Log.i(TAG, "onPanelCollapsed");
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onPanelAnchored(View panel) {
                Log.i(TAG, "onPanelAnchored");
            }

            @Override
            public void onPanelHidden(View panel) {
                Log.i(TAG, "onPanelHidden");
            }
        });
    }

    /**
     * Refreshes the panel in one of three ways and always ends by hiding the keyboard and showing
     * the down arrow.
     */
    public void updateList() {

        // Taken when a day was picked for scheduled bookmarks and the source tag is one of three;
        // getFromCalendarTag must not return null here, since equals is called on it.
        if (Utility.scheduledBookmarkUtility.isShowScheduledBookmarkForDate()
                && (Utility.scheduledBookmarkUtility.getFromCalendarTag().equals("CalendarTagPickScheduled") || Utility.scheduledBookmarkUtility.getFromCalendarTag().equals("CalendarTagSchedule") || Utility.scheduledBookmarkUtility.getFromCalendarTag().equals("BookmarkPanelLayout"))
                ) {

            Log.e(TAG, "inside =========== Update List isShowScheduledBookmarkForDate = true");
            // Cleared first so the request is handled once and later calls take the other
            // branches.
            Utility.scheduledBookmarkUtility.setShowScheduledBookmarkForDate(false);
            setBackgroundLayout(2);
            Calendar cal = Utility.scheduledBookmarkUtility.getScheduledBookmarkDate();
            // The picked Calendar becomes the selected day itself and is stored again as the last
            // selected date.
            variableCalender = cal;
            Utility.scheduledBookmarkUtility.setLastSelectedDate(variableCalender);
            int date = cal.get(Calendar.DATE);
            int thismonth = cal.get(Calendar.MONTH) + 1;

            String mMonth = String.format("%02d", thismonth);
            String mDate = String.format("%02d", date);
            currentDate.setText(mMonth + "." + mDate);
            displayScheduleList(cal);

            // Each branch resets the static count of the matching edit adapter to 0.
            ScheduleEditAdapter.count = 0;
        } else if (HomeScreenActivity.Panel_View == 1) {
            Log.e(TAG, "inside =========== Update List Panel_View == Constants.BOOKMARK_DISPLAYED");
            setBackgroundLayout(1);

            // Re-reads all bookmarks and attaches a new adapter, replacing mBookmarkList.
            mBookmarkList = DBAdapter.getAllBookmarkData();
            bookmarkListAdapter = new BookmarkListAdapter(mBookmarkList, mContext);
            mBookmarkListView.setAdapter(bookmarkListAdapter);
            bookmarkListAdapter.notifyDataSetChanged();
            BookmarkEditAdapter.count = 0;
        } else {
            // Any Panel_View other than 1 reshows the schedule for the current selected day.
            Log.e(TAG, "inside =========== Update List Panel_View != Constants.BOOKMARK_DISPLAYED");
            setBackgroundLayout(2);

            int date = variableCalender.get(Calendar.DATE);
            int thismonth = variableCalender.get(Calendar.MONTH) + 1;

            String mMonth = String.format("%02d", thismonth);
            String mDate = String.format("%02d", date);
            currentDate.setText(mMonth + "." + mDate);
            displayScheduleList(variableCalender);
            ScheduleEditAdapter.count = 0;
        }
        hideKeyboard();
        arrow_btn.setImageResource(R.drawable.btn_ic_down);

    }

    /**
     * i equal to 1 selects the bookmark tab and any other value the schedule tab; it sets the tab
     * colours and which list and action bar are visible.
     */
    public void setBackgroundLayout(int i) {
        // Color resources read as text come back as "#AARRGGBB", and substring(3) drops "#" and
        // the alpha, so "#ffffffff" becomes "#ffffff"; each value must have that 8-digit form.
        String bgColor_n = "#" + getResources().getString(R.color.tab_bg_n).substring(3);
        String bgColor_s = "#" + getResources().getString(R.color.white).substring(3);

        String textColour_n = "#" + getResources().getString(R.color.bookmark_text).substring(3);
        String textColour_s = "#" + getResources().getString(R.color.card_title_f).substring(3);

        if (i == 1) {
            bookmark.setBackgroundColor(Color.parseColor(bgColor_s));
            mbookmarkText.setTextColor(Color.parseColor(textColour_s));

            schedule.setBackgroundColor(Color.parseColor(bgColor_n));
            mScheduleText.setTextColor(Color.parseColor(textColour_n));

            // The isShown checks in the click handlers depend on these visibilities to tell which
            // tab is open.
            mBookmarkListView.setVisibility(View.VISIBLE);
            scheduleListView.setVisibility(View.GONE);
            scheduleEditSubactionBar.setVisibility(View.GONE);
        } else {
            bookmark.setBackgroundColor(Color.parseColor(bgColor_n));
            mbookmarkText.setTextColor(Color.parseColor(textColour_n));

            schedule.setBackgroundColor(Color.parseColor(bgColor_s));
            mScheduleText.setTextColor(Color.parseColor(textColour_s));

            // The bookmark list is made INVISIBLE and keeps its layout space, while the schedule
            // list in the other branch is GONE.
            mBookmarkListView.setVisibility(View.INVISIBLE);
            scheduleListView.setVisibility(View.VISIBLE);
            scheduleEditSubactionBar.setVisibility(View.VISIBLE);
        }
    }

    // Drag-sort adapter for the schedule list
    private class ScheduleListAdapter extends SimpleDragSortCursorAdapter {

        public ScheduleListAdapter(Context context, int layout,
                                   Cursor c, String[] from, int[] to, int flags) {
            super(context, layout, c, from, to, flags);
            mContext = context;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            return super.getView(pos, convertView, parent);
        }

        /**
         * Walks every row of the current cursor and, for each, deletes it or stores its new list
         * position; dragging the third of rows A, B, C to the top stores C as 0, A as 1 and B as
         * 2.
         */
        public void persistChanges() {
            Cursor mCursor = this.getCursor();
            // The list may have left the cursor on any row, so it is moved before the first row to
            // make the loop visit every one.
            mCursor.moveToPosition(-1);
            while (mCursor.moveToNext()) {
                // getListPosition maps a cursor row to where it now sits in the dragged list. A
                // value of REMOVED means the row was swiped or dropped out of the list.
                int listPosition = this.getListPosition(mCursor.getPosition());
                if (listPosition == SimpleDragSortCursorAdapter.REMOVED) {
                    // Item was removed from the list: delete it from the database
                    DBAdapter.deleteItemRecord(Long.parseLong(mCursor.getString(mCursor.getColumnIndex("_id"))));
                } else {
                    // Every row left gets its list position, so untouched rows keep their order.
                    DBAdapter.updateItemPosition(
                            Long.parseLong(mCursor.getString(mCursor.getColumnIndex("_id"))), listPosition);
                }
            }
        }
    }
}
