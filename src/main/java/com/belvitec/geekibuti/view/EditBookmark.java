/*
 * Shows a checkable list of bookmarks and acts on the selected ones, in one of two modes chosen by
 * viewType at construction. onAttach stores the host activity as the OnFragmentChanged callback,
 * which onCreateView and updateDrawer use later, so the host must implement that interface.
 * onCreateView wires the widgets, hands them and the list to a BookmarkEditAdapter, and restores
 * the header from the adapter's class-wide selection count. Row taps go through onItemClick to the
 * adapter. Button taps go to onClick, which deletes after a confirmation dialog, schedules onto a
 * date taken from the arguments, or opens a calendar to pick one.
 */
package com.belvitec.geekibuti.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.BookmarkEditAdapter;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The no-argument constructor leaves cardList null and viewType 0, so such an instance takes the
 * non-edit branch in onCreateView and the calendar branch in onClick.
 */
@SuppressLint("ValidFragment")
public class EditBookmark extends Fragment implements OnDrawerUpdate,
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Set in onAttach by casting the host activity, so a host that does not implement
	 * OnFragmentChanged fails there with a ClassCastException.
	 */
	private OnFragmentChanged fragmentChanged ;
	/**
	 * The same list is given to the adapter, and the positions the adapter reports as selected are
	 * used as indexes into it.
	 */
	private List<BookmarkData> cardList ;
	private CheckBox selectAll;
	private TextView selectText;
	private TextView countSelected;
	private TextView selectedDate;
	private RelativeLayout delete;
	private RelativeLayout move_to_schedule;
	private BookmarkEditAdapter editAdapter;
	private ListView listView;
	private TextView popupText;
	/**
	 * Only 1 and 2 are tested: onCreateView checks for 1, the move handler in onClick checks for
	 * 2, and any other value takes the else branch in both.
	 */
	private int viewType;
	private RelativeLayout deleteMoveLayoutView;
	private RelativeLayout MoveLayoutView;
	
	@SuppressLint("ValidFragment")
	public EditBookmark(List<BookmarkData> cardList,int viewType) {
		
		// A null list becomes an empty one, so the size loops and the adapter below always get a
		// usable list.
		if(cardList!=null){
			this.cardList = cardList;	
		}else{
			this.cardList = new ArrayList<BookmarkData>();
		}
		
		this.viewType = viewType;
	}
	
	public EditBookmark(){
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.edit_bookmark,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.bookmarkList);
		selectText = (TextView)rootView.findViewById(R.id.selected);
		countSelected = (TextView)rootView.findViewById(R.id.selectCount);
		deleteMoveLayoutView =  (RelativeLayout)rootView.findViewById(R.id.deleteMoveLayoutView);
		selectedDate = (TextView)rootView.findViewById(R.id.selectedDate);
		MoveLayoutView =  (RelativeLayout)rootView.findViewById(R.id.MoveLayoutView);
		delete = (RelativeLayout)rootView.findViewById(R.id.deleteButtonLayout);
		// A single space is the placeholder; it is replaced only when the arguments carry a
		// non-null "Bundle_date".
		selectedDate.setText(" ");
		
		// viewType 1 (edit) puts the select-all checkbox in the action bar and offers delete and
		// move to schedule. viewType 2 (add from bookmark) takes select-all from the layout and
		// offers only the move that schedules onto the passed date.
		if(viewType==1){
			getActivity().getActionBar().setDisplayShowCustomEnabled(true);
			getActivity().getActionBar().setCustomView(R.layout.action_bar_checkbox_bookmark);
			selectAll = (CheckBox) getActivity().getActionBar().getCustomView().findViewById(R.id.action_bar_check_bookmark);
			rootView.findViewById(R.id.selectAllButton).setVisibility(View.GONE);
			move_to_schedule = (RelativeLayout)rootView.findViewById(R.id.moveButtonLayout);
			MoveLayoutView.setVisibility(View.GONE);
			deleteMoveLayoutView.setVisibility(View.VISIBLE);
		}else{
			selectAll = (CheckBox)rootView.findViewById(R.id.selectAllButton);
			move_to_schedule = (RelativeLayout)rootView.findViewById(R.id.moveFromBookmark);
			MoveLayoutView.setVisibility(View.VISIBLE);
			deleteMoveLayoutView.setVisibility(View.GONE);
		}
		delete.setOnClickListener(this);
		move_to_schedule.setOnClickListener(this);
		
		// Relies on onAttach having run first, which the Fragment lifecycle ensures before
		// onCreateView.
		fragmentChanged.setIsPanelVisible(true);
		Bundle args = getArguments();
		if(args != null)
		{
			((HomeScreenActivity)getActivity()).setActionBarTranslation(0);
			String date = args.getString("Bundle_date");
			if(date != null)
				selectedDate.setText(date);
		}
		
		
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setDisplayUseLogoEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(false);
		
		
		// The header widgets this method sets below are handed to the adapter together with the
		// list.
		editAdapter = new BookmarkEditAdapter(getActivity(),selectAll,countSelected,selectText,delete,move_to_schedule,cardList);

		listView.setAdapter(
				editAdapter
				);
		listView.setOnItemClickListener(this);
		// count is read through the class, not through editAdapter, so it outlives this fragment's
		// views; the delete handlers reset it to 0. With 3 rows, a count of 3 checks select-all
		// and a count of 2 leaves it unchecked.
		int count = BookmarkEditAdapter.count;
		if(count > 0 )
		{
			selectText.setVisibility(View.VISIBLE);
			countSelected.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			move_to_schedule.setVisibility(View.VISIBLE);
			countSelected.setText(String.valueOf(count));
			Log.d(getTag(), "editAdapter.getCount()"+editAdapter.getCount()+"count"+count);
			if(count == editAdapter.getCount())
				selectAll.setChecked(true);
			else
				selectAll.setChecked(false);
		}
		else{
			// With no selection recorded, the checked flag on every card is also cleared, so the
			// list model agrees with the hidden counter.
			selectText.setVisibility(View.INVISIBLE);
			countSelected.setVisibility(View.INVISIBLE);
			delete.setVisibility(View.GONE);
			move_to_schedule.setVisibility(View.GONE);
			selectAll.setChecked(false);
			if(cardList!=null){
				for(int i=0;i<cardList.size();i++){
					cardList.get(i).setChecked(false);
				}
			}
			
		}
		
		return rootView;
	}	
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		fragmentChanged =(OnFragmentChanged)getActivity();
	}
	
	@Override
	public void updateDrawer() {
		String title ;
		if(viewType==1){
			title = getString( R.string.editBookmark );
		}else{
			title = getString(R.string.add_from_Bookmark);
		}
		
		// The title depends on the mode: the edit title for viewType 1, the add-from-bookmark
		// title otherwise.
		fragmentChanged.onFragmentUpdated(title, 1,-1);	
		fragmentChanged.setDrawerGone();
		fragmentChanged.setHomeIcon(false);
		selectAll.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.deleteButtonLayout:{
			// The dialog is built around an empty FrameLayout, and the confirmation layout is
			// inflated into it so the yes and no buttons can be found on popupView.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			FrameLayout frameView = new FrameLayout(getActivity());
			builder.setView(frameView);
			final android.app.AlertDialog alertDialog = builder.create();
			LayoutInflater inflater = alertDialog.getLayoutInflater();
			View popupView=inflater.inflate(R.layout.delete_confirmation_dialog, frameView);
			popupText = (TextView)popupView.findViewById(R.id.TextView_message);
			popupText.setText(getResources().getString(R.string.delete_bookmark_text));
			alertDialog.show();
	
			// Select-all is read when the dialog opens, not when yes is pressed. If it is
			// unchecked, each selected bookmark is deleted by id; if it is checked, one
			// deleteBookmark call with 0 and true is made instead.
			if(! selectAll.isChecked())
			{
				popupView.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener(){
					public void onClick(View view){
						List<Integer> checkedItemPositions = editAdapter.getItemSelectedList();
						for(int i = 0 ; i<checkedItemPositions.size(); i++)
						{
							int selectedItem = checkedItemPositions.get(i);
							Log.d(getTag(), "selected items "+selectedItem);
							// The null check only skips empty entries; a position outside cardList
							// would still throw from get.
							if(cardList.get(selectedItem)!=null){
								BookmarkData bookmark = cardList.get(selectedItem);
								Utility.deleteBookmark(bookmark.getId(),false);
							}
						}	
						getFragmentManager().popBackStack();
						selectText.setVisibility(View.INVISIBLE);
						countSelected.setVisibility(View.INVISIBLE);
						// Both confirm paths reset the shared counter, so the next fragment built
						// with this adapter starts with nothing selected.
						BookmarkEditAdapter.count = 0;
						alertDialog.dismiss();				
					}
				});
				popupView.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener(){
					public void onClick(View view){
						alertDialog.dismiss();
					}
				});
			}
			else
			{
				popupView.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener(){
					public void onClick(View view){
						Utility.deleteBookmark(0,true);
						getFragmentManager().popBackStack();
						selectText.setVisibility(View.INVISIBLE);
						countSelected.setVisibility(View.INVISIBLE);
						BookmarkEditAdapter.count = 0;
						alertDialog.dismiss();
					}
				});
				popupView.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener(){
					public void onClick(View view){
						alertDialog.dismiss();
					}
				});
			}
			
		}
		break;
		
		// Both move buttons share this case, and viewType decides whether to schedule at once or
		// open the calendar.
		case R.id.moveFromBookmark:
		case R.id.moveButtonLayout: {
			List<Integer> checkedItemPositions = editAdapter.getItemSelectedList();
			List<BookmarkData> cardListToSend = new ArrayList<BookmarkData>();
			if(viewType==2){
				// Positions are walked from last to first, so for selected positions [0, 2, 5]
				// cardListToSend holds cards 5, 2, 0.
				for(int i =checkedItemPositions.size()-1 ; i>= 0; i--)
				{
					int selectedItem = checkedItemPositions.get(i);
					Log.d(getTag(), "selected items "+selectedItem);
					if(cardList.get(selectedItem)!=null){
						cardListToSend .add(cardList.get(selectedItem));
					}
				}
				// Without arguments the date stays 0, 0, 0. Later, year - 1900 is used because the
				// Date constructor counts years from 1900, and month is zero-based in both Date
				// and Calendar.
				int year=0, month=0, date=0;
				Bundle args = getArguments();
				if(args != null)
				{
					year = args.getInt("Bundle_year");
					month = args.getInt("Bundle_month");
					date = args.getInt("Bundle_day");
				}
				
				// if message is true, a message will be displayed on UI regarding failure
				boolean message = false;
				// One Toast is created with empty text and its text is set only when there is a
				// message to show.
				Toast toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
				int countCardList = cardListToSend.size();
				int countOfFailed = 0;
				for(BookmarkData card : cardListToSend)
				{
					if(card != null)
					{
						if(Utility.isCardAlreadyScheduled(card,new Date(year - 1900,month,date)))
						{
							message = true;
							// With exactly one card, a duplicate shows the message and returns at
							// once, so the fragment stays on screen and the shared schedule state
							// below is not set.
							if(countCardList == 1)
							{
								toast.setText("Card is already scheduled to this date.");
								toast.show();
								return;
							}
							else if(countCardList > 1)
									countOfFailed++;
							// A card already on the date is not scheduled again.
							continue;
						}
						Utility.moveToSchedule(card,new Date(year - 1900,month,date));
					}
				}
				
				// For 3 cards with 1 already scheduled, countOfFailed is 1 < 3 and the partial
				// message shows; if all 3 were present it is 3 == 3 and the all-present message
				// shows.
				if(message && countOfFailed < countCardList)
				{
					toast.setText("Some items cannot be added as they were already present.");
					toast.show();
				}
				else if(message && countOfFailed == countCardList)
				{
					toast.setText("Any items cannot be added as all were already present.");
					toast.show();
				}
				// Calendar.set changes only year, month and day and keeps the current time of day.
				// The date, this fragment's tag and the show flag are stored on
				// Utility.scheduledBookmarkUtility before the back stack is popped.
				Calendar selectedCalender = Calendar.getInstance();
				selectedCalender.set(year, month, date);
				Utility.scheduledBookmarkUtility.setScheduledBookmarkDate(selectedCalender);
				Utility.scheduledBookmarkUtility.setFromCalendarTag(getTag());
				Utility.scheduledBookmarkUtility.setShowScheduledBookmarkForDate(true);
				
				getFragmentManager().popBackStack();
			}
			else{
				
			
			for(int i =checkedItemPositions.size()-1 ; i>= 0; i--)
			{
				int selectedItem = checkedItemPositions.get(i);
				Log.d(getTag(), "selected items "+selectedItem);
				if(cardList.get(selectedItem)!=null){
					cardListToSend .add(cardList.get(selectedItem));
				}
			}	
			// The calendar gets the selected cards and, through its arguments, the already
			// scheduled dates. addToBackStack lets Back return to this list.
			Fragment fragment = new CalenderFragment(cardListToSend,0);
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("Calendar_Scheduled_Dates", Utility.getScheduledDates());
			fragment.setArguments(bundle);
			
			String tag = "CalendarTagSchedule";
			getFragmentManager().beginTransaction()
			.replace(R.id.frame_container, fragment, tag).addToBackStack(null).commit();
			}
		}
		break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// Each row layout must contain IsCheckedItem. The row's checkbox is toggled first, then
		// the adapter is told which position changed.
		CheckBox cb = (CheckBox)v.findViewById(R.id.IsCheckedItem);
		if(cb.isChecked()){
			cb.setChecked(false);
		}
		else{
			cb.setChecked(true);
		}
		
		editAdapter.checkboxChanged(cb,position);
	}

	
}
