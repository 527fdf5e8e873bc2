/*
 * Declares the calls a calendar screen makes on its month grid: month navigation returning an int,
 * selecting and scheduling the current cell, the selected month and year, three-level scheduling
 * data and month names.
 */
package com.belvitec.geekibuti.listner;

import com.belvitec.geekibuti.view.DateControllerImpl;

/**
 * Calendar grid controller used by CalenderFragment.
 */
public interface IDateController {
	void setDateCellActionListener(DateControllerImpl.OnDateCellActionListener listner);
	void initCells();
	int showPreviousMonth();
	int showToday();
	int showNextMonth();
	void scheduleCurrentSelected();
	void selectCurrentCell();
	int getSelectedMonth();
	int getSelectedYear();
	void setSchedulingData(int[][][] mScheduled);
	String getMonthString(int month);
}
