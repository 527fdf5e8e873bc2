/*
 * Shows a month grid driven by DateControllerImpl and turns a chosen day into shared state for the
 * scheduling screens. onCreateView passes any scheduled dates from the arguments to the
 * controller, builds its cells, registers this fragment as the cell listener and wires previous,
 * today, next and confirm buttons, each refreshing the two header labels. The confirm button asks
 * the controller to select or schedule the current cell depending on calenderType, and the
 * listener callbacks onDateSelected and onDateScheduled write the date into
 * Utility.scheduledBookmarkUtility and pop the back stack. Type 0 schedules the cards in cardList,
 * 1 moves them, 2 only picks a date.
 */
package com.belvitec.geekibuti.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.BookmarkEditAdapter;
import com.belvitec.geekibuti.adapter.ScheduleEditAdapter;
import com.belvitec.geekibuti.listner.IDateController;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.util.Utility;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The suppression covers the data-taking constructors; a fragment recreated by the system goes
 * through the no-argument constructor, leaving cardList null and calenderType 0.
 */
@SuppressLint("ValidFragment")
public class CalenderFragment extends Fragment implements OnDrawerUpdate,
		DateControllerImpl.OnDateCellActionListener {

	private OnFragmentChanged fragmentChanged;
	private String mTitle;
	private TextView monthIntView;
	private TextView monthYearView;
	private IDateController dateController;
	private final String TAG = CalenderFragment.class.getSimpleName();
	List<BookmarkData> cardList;
	/**
	 * Chooses behaviour: 0 and 1 act on cardList in onDateScheduled, while 2 drives onDateSelected
	 * and the confirm button's selectCurrentCell call.
	 */
	int calenderType;

	public CalenderFragment() {
	}

	@SuppressLint("ValidFragment")
	public CalenderFragment(List<BookmarkData> cardList, int calenderType) {
		this.cardList = cardList;
		this.calenderType = calenderType;
	}

	/**
	 * Leaves cardList null, which suits calenderType 2 because only types 0 and 1 read the list.
	 */
	public CalenderFragment(int calenderType) {
		this(null, calenderType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Initialize the date controller with current activity root view
		View rootView = inflater
				.inflate(R.layout.calender_layout, container, false);
		getActivity().getActionBar().show();

		monthIntView = (TextView) rootView.findViewById(R.id.textView1);
		monthYearView = (TextView) rootView.findViewById(R.id.textView2);
		dateController = new DateControllerImpl(getActivity(), rootView);
		Bundle b = getArguments();

		if (b != null) {
			// When present, the argument must be an int[][][]; any other serializable type throws
			// ClassCastException here. It is handed to the controller before initCells builds the
			// cells.
			int[][][] scheduleDates = ((int[][][]) getArguments()
					.getSerializable("Calendar_Scheduled_Dates"));
			if (scheduleDates != null) {

				dateController.setSchedulingData(scheduleDates);
			}
		}
		// Initialize all cells
		dateController.initCells();
		dateController.setDateCellActionListener(this);
		// monthIntView gets the numeric month and monthYearView the month name, a period and the
		// year; every navigation handler and onDateCellTouched repeat this same refresh.
		monthIntView.setText(dateController.getSelectedMonth() + "");
		monthYearView.setText(dateController.getMonthString(dateController
				.getSelectedMonth()) + ". " + dateController.getSelectedYear());
		// previous control
		ImageView previous = (ImageView) rootView.findViewById(R.id.imageView2);
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The returned month feeds monthIntView, while the longer label is re-read from
				// the controller's selection.
				int month = dateController.showPreviousMonth();
				monthIntView.setText(month + "");
				monthYearView.setText(dateController.getMonthString(dateController
						.getSelectedMonth()) + ". " + dateController.getSelectedYear());
			}
		});

		ImageView today = (ImageView) rootView.findViewById(R.id.imageView1);
		today.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int month = dateController.showToday();
				monthIntView.setText(month + "");
				monthYearView.setText(dateController.getMonthString(dateController
						.getSelectedMonth()) + ". " + dateController.getSelectedYear());
			}
		});

		// next control
		ImageView next = (ImageView) rootView.findViewById(R.id.imageView3);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int month = dateController.showNextMonth();
				monthIntView.setText(month + "");
				monthYearView.setText(dateController.getMonthString(dateController
						.getSelectedMonth()) + ". " + dateController.getSelectedYear());
			}
		});

		LinearLayout button = (LinearLayout) rootView
				.findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Panel_View and the two adapter counts are static fields shared with other
				// screens, updated around the controller call.
				HomeScreenActivity.Panel_View = 2;
				if (calenderType == 2) {
					dateController.selectCurrentCell();

				} else {
					dateController.scheduleCurrentSelected();
				}
				BookmarkEditAdapter.count = 0;
				ScheduleEditAdapter.count = 0;
			}
		});

		if (b != null) {
			// Without arguments mTitle stays null.
			mTitle = getArguments().getString("title");
		}

		return rootView;
	}

	@Override
	public void onDateCellTouched(DateControllerImpl.DateCell cell, MotionEvent event) {
		// The header is rebuilt from the controller's current selection rather than from the
		// touched cell.
		int month = dateController.getSelectedMonth();
		monthIntView.setText(month + "");
		monthYearView.setText(dateController.getMonthString(dateController
				.getSelectedMonth()) + ". " + dateController.getSelectedYear());
	}

	@Override
	public void onDateScheduled(DateControllerImpl.DateCell cell) {
		String msg = "Scheduled Date = D:" + cell.getDate() + ", M:"
				+ cell.getMonth() + ", Y:" + cell.getYear();
		Log.i(TAG, msg);
		// One toast is created empty and reused; each outcome sets its text before showing it.
		Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
		boolean alreadyPresent = false;
		int allReadySchedulecount = 0;
		// Every non-null card not yet on the date is passed to moveToSchedule; ones already there
		// are counted and skipped. listSize counts null entries too, so the "all present" check
		// compares against that full size. For example, with 3 cards of which 2 are present you
		// get the "Some items" toast and the screen closes, while 3 of 3 returns without closing.
		if (calenderType == 0) {
			final int listSize = cardList.size();
			for (BookmarkData card : cardList) {
				if (card != null) {
					// The cell carries a full year and a month that the code treats as 1-based,
					// while this Date constructor takes years since 1900 and a 0-based month,
					// hence the -1900 and -1.
					if (Utility.isCardAlreadyScheduled(card, new Date(
							cell.getYear() - 1900, cell.getMonth() - 1,
							cell.getDate()))) {
						alreadyPresent = true;

						// A single card already on the date ends the callback here, so no date is
						// stored and the screen stays open.
						if (listSize == 1) {
							toast.setText("Card is already scheduled to this date.");
							toast.show();
							return;
						} else if (listSize > 1) {
							allReadySchedulecount++;
						}
						continue;
					}
					Utility.moveToSchedule(card, new Date(
							cell.getYear() - 1900, cell.getMonth() - 1,
							cell.getDate()));

				}
			}
			if (alreadyPresent && allReadySchedulecount < listSize) {
				toast.setText("Some items cannot be added as they were already present.");
				toast.show();
			} else if (alreadyPresent && allReadySchedulecount == listSize) {

				toast.setText("All items are already present. Choose different date.");
				toast.show();
				return;
			}

		} else if (calenderType == 1) {
			// Same counting as the type 0 branch, but the check is isMovingScheduledToSameDate and
			// the action moveToAnother.
			final int listSize = cardList.size();
			for (BookmarkData card : cardList) {
				if (card != null) {
					if (Utility.isMovingScheduledToSameDate(card, new Date(
							cell.getYear() - 1900, cell.getMonth() - 1,
							cell.getDate()))) {
						alreadyPresent = true;
						if (listSize == 1) {
							toast.setText("Card already present on this date. Choose different date.");
							toast.show();
							return;
						} else if (listSize > 1) {
							allReadySchedulecount++;
						}
						continue;
					}
					Utility.moveToAnother(card, new Date(cell.getYear() - 1900,
							cell.getMonth() - 1, cell.getDate()));

				}
			}
			if (alreadyPresent && allReadySchedulecount < listSize) {
				toast.setText("Some items cannot be moved as they were already present.");
				toast.show();
			} else if (alreadyPresent && allReadySchedulecount == listSize) {

				toast.setText("All items are already present. Choose different date.");
				toast.show();

				return;
			}
		}

		// Only year, month and day are set, so the time of day stays at the moment of this call;
		// Calendar months are 0-based as well.
		Calendar calanderSelectedDate = Calendar.getInstance();
		calanderSelectedDate.set(cell.getYear(), cell.getMonth() - 1,
				cell.getDate());

		// Both setters receive the same Calendar instance.
		Utility.scheduledBookmarkUtility
				.setLastSelectedDate(calanderSelectedDate);
		Utility.scheduledBookmarkUtility
				.setScheduledBookmarkDate(calanderSelectedDate);
		// The tag records which calendar produced the date, and
		// setShowScheduledBookmarkForDate(true) flags it for display.
		Utility.scheduledBookmarkUtility.setFromCalendarTag(this.getTag());
		Utility.scheduledBookmarkUtility
				.setShowScheduledBookmarkForDate(true);

		// Two back stack entries are removed here, against one in onDateSelected.
		getFragmentManager().popBackStack();
		getFragmentManager().popBackStack();
	}

	@Override
	public void onDateSelected(DateControllerImpl.DateCell cell) {
		// Only the picking calendar reacts; for types 0 and 1 a selection does nothing here.
		if (calenderType == 2) {
			Log.e(TAG, "TAG === " + this.getTag());
			// getTag() must be non-null, so this fragment has to be added with a tag; only the
			// CalendarTagPickScheduled tag makes the panel visible again.
			if (this.getTag().equalsIgnoreCase("CalendarTagPickScheduled"))
				fragmentChanged.setIsPanelVisible(true);
			Calendar selectedDate = Calendar.getInstance();
			selectedDate.set(cell.getYear(), cell.getMonth() - 1, cell.getDate());
			Utility.scheduledBookmarkUtility.setScheduledBookmarkDate(selectedDate);
			Utility.scheduledBookmarkUtility.setFromCalendarTag(this.getTag());
			Utility.scheduledBookmarkUtility
					.setShowScheduledBookmarkForDate(true);

			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void updateDrawer() {
		// Unlike AddNotes, nothing here depends on panel state: the action bar translation returns
		// to 0, the drawer is hidden, the home icon is turned off and the adapter counts are
		// cleared as the confirm button does.
		fragmentChanged.onFragmentUpdated("Calender", 1, -1);
		((HomeScreenActivity) getActivity()).setActionBarTranslation(0.0F);
		fragmentChanged.setDrawerGone();
		fragmentChanged.setHomeIcon(false);

		BookmarkEditAdapter.count = 0;
		ScheduleEditAdapter.count = 0;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnFragmentChanged, or this cast throws
		// ClassCastException when the fragment attaches.
		fragmentChanged = (OnFragmentChanged) getActivity();
	}

}
