/*
 * Drives a 6-by-7 month calendar placed in an existing layout. Each grid slot holds a DateCell
 * whose inflated view shows a day number, focus and today backgrounds, and a marker for scheduled
 * days. MonthDisplayHelper supplies the shown month and its day digits; fillCellData copies them
 * into the cells, and resetCells clears, refills and redraws every cell when the month changes.
 * Touching a day of the shown month moves focus to it, and touching a spill-over day switches to
 * the neighbouring month. Scheduled days live in a year/month/day array that the caller can
 * replace, and touches, selections and schedulings go to the registered listener. initCells must
 * run before any method that walks or redraws the cells.
 */
package com.belvitec.geekibuti.view;

import android.app.Activity;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.listner.IDateController;

import java.util.Calendar;
import java.util.Date;

public class DateControllerImpl implements IDateController {
	// ===========================================================
	// Fields
	// ===========================================================

	private MonthDisplayHelper mHelper;

	/**
	 * Receives every touch, selection and scheduling, so it has to be set before the first of
	 * these happens.
	 */
	private OnDateCellActionListener cellActionListener;

	/**
	 * Taken once at construction, so "today" and the current month stay those of that moment.
	 */
	private Calendar mRightNow = null;

	/**
	 * Indexed [year][1-based month][day]; indexes must stay within years 0-2099, months 1-12 and
	 * days 1-31. A value of 1 marks a scheduled day.
	 */
	public int[][][] mScheduled = new int[2100][13][32];

	/**
	 * Set by fillCellData to the cell whose day equals defaultSelectDate, and moved by touches on
	 * days of the shown month.
	 */
	private DateCell currentFocusedCell = null;

	/**
	 * Day of the shown month that the next fill focuses; it is set before each month change.
	 */
	private int defaultSelectDate = Calendar.getInstance().get(Calendar.DATE);

	private Activity activityContext = null;

	private View xmlLayout = null;

	/**
	 * Rows are weeks and columns are weekdays, matching the rows and columns of
	 * MonthDisplayHelper.
	 */
	private DateCell[][] cells = new DateCell[6][7];

	// ===========================================================
	// Constructors
	// ===========================================================

	public DateControllerImpl(Activity ctx, View xmlLayout) {
		this.activityContext = ctx;
		this.xmlLayout = xmlLayout;

		mRightNow = Calendar.getInstance();

		// MonthDisplayHelper takes a 0-based Calendar month, so January is 0.
		mHelper = new MonthDisplayHelper(mRightNow.get(Calendar.YEAR),
				mRightNow.get(Calendar.MONTH));
	}

	// ===========================================================
	// Methods for/from Super Classes/Interfaces
	// ===========================================================

	@Override
	public void setDateCellActionListener(OnDateCellActionListener listner) {
		cellActionListener = listner;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void onDateCellTouched(DateCell cell, MotionEvent e) {
		// Days outside the shown month that are 15 or less belong to the next month, and higher
		// ones to the previous month. Example: touching a spill-over 30 moves back one month and
		// focuses the 30th there.
		if (cell.isThisMonth == false) {
			if (cell.date <= 15) {
				defaultSelectDate = cell.date;
				mHelper.nextMonth();
				resetCells();
			} else {
				defaultSelectDate = cell.date;
				mHelper.previousMonth();
				resetCells();
			}
		} else {
			// The old cell is unfocused and redrawn before the touched one is focused and redrawn,
			// so only one cell shows focus.
			currentFocusedCell.isFocused = false;
			currentFocusedCell.displayViews();
			currentFocusedCell = cell;
			currentFocusedCell.isFocused = true;
			currentFocusedCell.displayViews();
		}
		// The listener hears of every touch, including those that changed the month.
		cellActionListener.onDateCellTouched(cell, e);
	}
	
	@Override
	public void initCells() {
		// Maps the 42 slots, row by row, to the layout's cell containers.
		cells[0][0] = new DateCell(R.id.relativeLayout3);
		cells[0][1] = new DateCell(R.id.relativeLayout4);
		cells[0][2] = new DateCell(R.id.relativeLayout5);
		cells[0][3] = new DateCell(R.id.relativeLayout6);
		cells[0][4] = new DateCell(R.id.relativeLayout7);
		cells[0][5] = new DateCell(R.id.relativeLayout8);
		cells[0][6] = new DateCell(R.id.relativeLayout9);

		cells[1][0] = new DateCell(R.id.relativeLayout10);
		cells[1][1] = new DateCell(R.id.relativeLayout11);
		cells[1][2] = new DateCell(R.id.relativeLayout12);
		cells[1][3] = new DateCell(R.id.relativeLayout13);
		cells[1][4] = new DateCell(R.id.relativeLayout14);
		cells[1][5] = new DateCell(R.id.relativeLayout15);
		cells[1][6] = new DateCell(R.id.relativeLayout16);

		cells[2][0] = new DateCell(R.id.relativeLayout17);
		cells[2][1] = new DateCell(R.id.relativeLayout18);
		cells[2][2] = new DateCell(R.id.relativeLayout19);
		cells[2][3] = new DateCell(R.id.relativeLayout20);
		cells[2][4] = new DateCell(R.id.relativeLayout21);
		cells[2][5] = new DateCell(R.id.relativeLayout22);
		cells[2][6] = new DateCell(R.id.relativeLayout23);

		cells[3][0] = new DateCell(R.id.relativeLayout24);
		cells[3][1] = new DateCell(R.id.relativeLayout25);
		cells[3][2] = new DateCell(R.id.relativeLayout26);
		cells[3][3] = new DateCell(R.id.relativeLayout27);
		cells[3][4] = new DateCell(R.id.relativeLayout28);
		cells[3][5] = new DateCell(R.id.relativeLayout29);
		cells[3][6] = new DateCell(R.id.relativeLayout30);

		cells[4][0] = new DateCell(R.id.relativeLayout31);
		cells[4][1] = new DateCell(R.id.relativeLayout32);
		cells[4][2] = new DateCell(R.id.relativeLayout33);
		cells[4][3] = new DateCell(R.id.relativeLayout34);
		cells[4][4] = new DateCell(R.id.relativeLayout35);
		cells[4][5] = new DateCell(R.id.relativeLayout36);
		cells[4][6] = new DateCell(R.id.relativeLayout37);

		cells[5][0] = new DateCell(R.id.relativeLayout38);
		cells[5][1] = new DateCell(R.id.relativeLayout39);
		cells[5][2] = new DateCell(R.id.relativeLayout40);
		cells[5][3] = new DateCell(R.id.relativeLayout41);
		cells[5][4] = new DateCell(R.id.relativeLayout42);
		cells[5][5] = new DateCell(R.id.relativeLayout43);
		cells[5][6] = new DateCell(R.id.relativeLayout44);

		// Data is filled before addView so that each cell's first draw already shows its day.
		fillCellData();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				cells[i][j].addView();
			}
		}
	}
	
	/**
	 * Each cell is cleared before the refill because fillCellData sets the focus and today flags
	 * but never clears them, and displayViews shows the scheduled marker but never hides it.
	 */
	public void resetCells(){
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				cells[i][j].reset();
			}
		}
		fillCellData();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				cells[i][j].displayViews();
			}
		}
	}

	/**
	 * Fills the cells with the dates of the displayed month
	 */
	private void fillCellData() {
		// Only days inside the shown month receive a month and year; spill-over cells keep the
		// values they already had, and displayViews never shows a marker for them.
		for (int i = 0; i < cells.length; i++) {
			int[] digits = mHelper.getDigitsForRow(i);
			for (int j = 0; j < digits.length; j++) {
				if (mHelper.isWithinCurrentMonth(i, j)) {
					// Stored 1-based so that it matches the second index of mScheduled and the
					// value of getSelectedMonth.
					cells[i][j].month = mHelper.getMonth() + 1;
					cells[i][j].year = mHelper.getYear();
					cells[i][j].date = digits[j];
					cells[i][j].isThisMonth = true;
					if (digits[j] == defaultSelectDate) {
						cells[i][j].isFocused = true;
						currentFocusedCell = cells[i][j];
					}
					// Today is found by comparing with the construction-time calendar, turning the
					// cell month back into a 0-based month.
					if (cells[i][j].date == mRightNow.get(Calendar.DATE)
							&& (cells[i][j].month - 1) == mRightNow
									.get(Calendar.MONTH)
							&& cells[i][j].year == mRightNow
									.get(Calendar.YEAR)) {
						cells[i][j].isToday = true;
					}
				} else {
					cells[i][j].date = digits[j];
					cells[i][j].isThisMonth = false;
				}

			}

		}
	}

	@Override
	public int showPreviousMonth() {
		mHelper.previousMonth();
		// Focus goes to the construction-time day when the move lands on the current month, and to
		// the 1st otherwise. Example: from helper month 0 the helper wraps to month 11 of the year
		// before, and 12 is returned.
		if (mHelper.getMonth() == mRightNow.get(Calendar.MONTH)
				&& mHelper.getYear() == mRightNow.get(Calendar.YEAR)) {
			defaultSelectDate = mRightNow.get(Calendar.DATE);
		} else {
			defaultSelectDate = 1;
		}
		resetCells();
		return mHelper.getMonth() + 1;
	}

	@Override
	public int showToday() {
		// A new helper is built for the construction-time month instead of stepping month by
		// month.
		mHelper = new MonthDisplayHelper(mRightNow.get(Calendar.YEAR),
				mRightNow.get(Calendar.MONTH));
		defaultSelectDate = mRightNow.get(Calendar.DATE);
		resetCells();
		return mHelper.getMonth() + 1;
	}

	@Override
	public int showNextMonth() {
		mHelper.nextMonth();
		if (mHelper.getMonth() == mRightNow.get(Calendar.MONTH)
				&& mHelper.getYear() == mRightNow.get(Calendar.YEAR)) {
			defaultSelectDate = mRightNow.get(Calendar.DATE);
		} else {
			defaultSelectDate = 1;
		}
		resetCells();
		return mHelper.getMonth() + 1;
	}

	@Override
	public void scheduleCurrentSelected() {
		// Acts on the focused cell set by fillCellData or by a touch.
		currentFocusedCell.schedule();
	}

	@Override
	public void selectCurrentCell() {
		currentFocusedCell.select();
	}

	@Override
	public int getSelectedMonth() {
		return mHelper.getMonth() + 1;
	}

	@Override
	public int getSelectedYear() {
		return mHelper.getYear();
	}

	@Override
	public void setSchedulingData(int[][][] mScheduled) {
		this.mScheduled = mScheduled;
	}

	@Override
	public String getMonthString(int month) {
		// Maps 1-12 to a three-letter name; any other value gives "Not Known".
		String MON = "Not Known";

		switch (month) {
		case 1:
			MON = "JAN";
			break;
		case 2:
			MON = "FEB";
			break;
		case 3:
			MON = "MAR";
			break;
		case 4:
			MON = "APR";
			break;
		case 5:
			MON = "MAY";
			break;
		case 6:
			MON = "JUN";
			break;
		case 7:
			MON = "JUL";
			break;
		case 8:
			MON = "AUG";
			break;
		case 9:
			MON = "SEP";
			break;
		case 10:
			MON = "OCT";
			break;
		case 11:
			MON = "NOV";
			break;
		case 12:
			MON = "DEC";
			break;
		}
		return MON;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public class DateCell {
		// ===========================================================
		// Fields
		// ===========================================================

		private int date;
		private int month;
		private int year;

		private boolean isThisMonth = false;
		private boolean isToday;
		private boolean isFocused;

		private int parantResourceID;

		private ViewGroup parentLayout;

		private View cellView;

		// ===========================================================
		// Constructors
		// ===========================================================

		public DateCell(int id) {
			this.parantResourceID = id;
			// The slot must exist in xmlLayout as a RelativeLayout. The cell view is inflated
			// without a parent and is attached later by addView.
			parentLayout = (RelativeLayout) xmlLayout.findViewById(parantResourceID);
			this.cellView = LayoutInflater.from(activityContext).inflate(
					R.layout.calender_cell, null, false);
			parentLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					// Fires for every motion event the container receives; returning false leaves
					// the event unconsumed.
					DateControllerImpl.this.onDateCellTouched(DateCell.this, arg1);
					return false;
				}
			});
		}

		// ===========================================================
		// Getters & Setters
		// ===========================================================

		public int getDate() {
			return date;
		}

		public int getMonth() {
			return month;
		}

		public int getYear() {
			return year;
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public void displayViews() {
			RelativeLayout background = (RelativeLayout) cellView
					.findViewById(R.id.background);
			// Only days of the shown month show the scheduled marker, in its focused or normal
			// form.
			if (mScheduled[year][month][date] == 1 && isThisMonth == true) {
				ImageView iv = (ImageView) cellView.findViewById(R.id.imageView1);
				iv.setVisibility(View.VISIBLE);
				if (isFocused) {
					iv.setImageResource(R.drawable.ic_shcedule_date_f);
				} else {
					iv.setImageResource(R.drawable.ic_schedule_date_n);
				}
			}
			// Focus and today together pick one of four backgrounds.
			if (isFocused) {
				if (isToday) {
					background.setBackground(activityContext.getResources()
							.getDrawable(R.drawable.focus_line_today));
				} else {
					background.setBackground(activityContext.getResources()
							.getDrawable(R.drawable.focus_line));
				}
			} else {
				if (isToday) {
					background.setBackground(activityContext.getResources()
							.getDrawable(R.drawable.today_bg));
				} else {
					background.setBackground(activityContext.getResources()
							.getDrawable(R.drawable.no_focus_line));
				}
			}
			TextView tv = (TextView) cellView.findViewById(R.id.textView1);
			tv.setText(date + "");
			// Spill-over days get their own text color.
			if (isThisMonth == false) {
				tv.setTextColor(activityContext.getResources().getColor(
						R.color.Last_Next_Month_Date_Color));
			} else {
				tv.setTextColor(activityContext.getResources().getColor(
						R.color.Current_Month_Date_Color));
			}

		}

		public void addView() {
			// Removing old children first keeps a repeated initCells from stacking cell views.
			if (parentLayout.getChildCount() > 0)
				parentLayout.removeAllViews();
			displayViews();
			parentLayout.addView(cellView);
		}

		public void removeViews() {
			parentLayout.removeAllViews();
		}

		public void reset() {
			// Placeholder values; fillCellData gives every cell a new date right after this.
			date = 1;
			isThisMonth = false;
			isToday = false;
			isFocused = false;
			TextView tv = (TextView) cellView.findViewById(R.id.textView1);
			tv.setText("0");
			tv.setTextColor(activityContext.getResources().getColor(
					R.color.Current_Month_Date_Color));
			RelativeLayout background = (RelativeLayout) cellView
					.findViewById(R.id.background);
			background.setBackground(activityContext.getResources().getDrawable(
					R.drawable.no_focus_line));
			ImageView iv = (ImageView) cellView.findViewById(R.id.imageView1);
			iv.setVisibility(View.INVISIBLE);
		}

		public void schedule() {
			// The Calendar keeps the current time of day and is read after "today", so a cell for
			// today is not before now and can be scheduled; only past days are refused, with a
			// toast.
			Date today = new Date();
			Calendar selectedCalender = Calendar.getInstance();
			selectedCalender.set(getYear(), getMonth()-1, getDate());
			if(selectedCalender.getTime().before(today)) {
				Toast.makeText(activityContext, "Sorry You can Only Schedule to future Date", Toast.LENGTH_SHORT).show();
			} else {
				// Marks the day, shows the marker in its focused or normal form and tells the
				// listener.
				mScheduled[year][month][date] = 1;
				ImageView iv = (ImageView) cellView.findViewById(R.id.imageView1);
				if (isFocused) {
					iv.setImageResource(R.drawable.ic_shcedule_date_f);
				} else {
					iv.setImageResource(R.drawable.ic_schedule_date_n);
				}
				iv.setVisibility(View.VISIBLE);
				cellActionListener.onDateScheduled(this);
			}
		}

		public void select() {
			// Selection is only reported; focus does not change here.
			cellActionListener.onDateSelected(this);
		}

	}

	// ===========================================================
	// Listeners
	// ===========================================================

	public interface OnDateCellActionListener {
		void onDateCellTouched(DateCell cell, MotionEvent e);

		void onDateSelected(DateCell cell);

		void onDateScheduled(DateCell cell);
	}

}
