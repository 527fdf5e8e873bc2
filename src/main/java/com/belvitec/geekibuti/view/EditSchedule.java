/*
 * Shows a checkable list of scheduled items and lets the user delete or move the selected ones,
 * reusing the bookmark edit layout with the move label changed. onAttach stores the host as the
 * OnFragmentChanged callback that onCreateView and updateDrawer rely on. onCreateView hands the
 * widgets and list to a ScheduleEditAdapter and restores the header from that adapter's class-wide
 * selection count. Delete asks for confirmation and removes each selected schedule. Move copies
 * the selected schedules into BookmarkData objects and opens the calendar.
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

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.ScheduleEditAdapter;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.ScheduleData;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class EditSchedule extends Fragment implements OnDrawerUpdate,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private OnFragmentChanged fragmentChanged ;
	/**
	 * Shared with the adapter; the selected positions it reports index into this list. The
	 * no-argument constructor leaves it null.
	 */
	private List<ScheduleData> cardList ;
	private CheckBox selectAll;
	private TextView selectText;
	private TextView countSelected;
	private RelativeLayout delete;
	private RelativeLayout move_to_another;
	private TextView popupText ;
	private ScheduleEditAdapter editAdapter;
	private ListView listView;
	private TextView selectedDate;
	
	public EditSchedule(List<ScheduleData> cardList) { 
		// A null list becomes an empty one so the adapter and the reset loop always have a list.
		if(cardList!=null){
			this.cardList = cardList;	
		}else{
			this.cardList = new ArrayList<ScheduleData>() ;
		}
		
	}
	
	public EditSchedule(){
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.edit_bookmark,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.bookmarkList);
		// Unlike the bookmark screen, select-all always comes from the layout and both delete and
		// move stay wired.
		selectAll = (CheckBox)rootView.findViewById(R.id.selectAllButton);
		selectText = (TextView)rootView.findViewById(R.id.selected);
		countSelected = (TextView)rootView.findViewById(R.id.selectCount);
		delete = (RelativeLayout)rootView.findViewById(R.id.deleteButtonLayout);
		move_to_another= (RelativeLayout)rootView.findViewById(R.id.moveButtonLayout);
		TextView move = (TextView)rootView.findViewById(R.id.moveText);
		selectedDate = (TextView)rootView.findViewById(R.id.selectedDate);
		// The layout is shared with the bookmark screen, so only the move button's label is
		// replaced here.
		move.setText(getString(R.string.move_to_another));
		delete.setOnClickListener(this);
		move_to_another.setOnClickListener(this);
		
		fragmentChanged.setIsPanelVisible(true);
		Bundle args = getArguments();
		if(args != null)
		{
			((HomeScreenActivity)getActivity()).setActionBarTranslation(0);
			String date = args.getString("Bundle_date");
			// Written whenever arguments exist, even when "Bundle_date" is absent.
			selectedDate.setText(date);
		}
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setDisplayUseLogoEnabled(false);
		getActivity().getActionBar().setDisplayShowHomeEnabled(false);
		
		
		editAdapter = new ScheduleEditAdapter(getActivity(),selectAll,countSelected,selectText,delete,move_to_another,cardList);

		listView.setAdapter(
				editAdapter
				);
		listView.setOnItemClickListener(this);
		// count is read through the class, so it carries over from earlier adapter instances; the
		// delete confirm resets it. If all rows are selected, select-all starts checked.
		int count = ScheduleEditAdapter.count;
		if(count > 0 )
		{
			selectText.setVisibility(View.VISIBLE);
			countSelected.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			move_to_another.setVisibility(View.VISIBLE);
			countSelected.setText(String.valueOf(count));
			Log.d(getTag(), "editAdapter.getCount()"+editAdapter.getCount()+"count"+count);
			if(count == editAdapter.getCount())
				selectAll.setChecked(true);
			else
				selectAll.setChecked(false);
		}
		else{
			// With nothing selected, every schedule's checked flag is cleared so the list agrees
			// with the hidden counter.
			selectText.setVisibility(View.INVISIBLE);
			countSelected.setVisibility(View.INVISIBLE);
			delete.setVisibility(View.GONE);
			move_to_another.setVisibility(View.GONE);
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
		fragmentChanged.onFragmentUpdated( getString(R.string.editSchedule), 1,-1);
		
		fragmentChanged.setDrawerGone();
		fragmentChanged.setHomeIcon(false);
		selectAll.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.deleteButtonLayout:{
			// The confirmation layout is inflated into an empty FrameLayout that serves as the
			// dialog's view.
			final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			FrameLayout frameView = new FrameLayout(getActivity());
			builder.setView(frameView);
			final android.app.AlertDialog alertDialog = builder.create();
			LayoutInflater inflater = alertDialog.getLayoutInflater();
			View popupView=inflater.inflate(R.layout.delete_confirmation_dialog, frameView);
			popupText = (TextView)popupView.findViewById(R.id.TextView_message);
			popupText.setText(getResources().getString(R.string.delete_schedule_text));
			alertDialog.show();
	
			{
				// Unlike bookmarks, there is no select-all shortcut: each selected schedule is
				// deleted individually, even when all are selected.
				popupView.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener(){
					public void onClick(View view){
						List<Integer> checkedItemPositions = editAdapter.getItemSelectedList();
						for(int i = 0 ; i<checkedItemPositions.size(); i++)
						{
							int selectedItem = checkedItemPositions.get(i);
							Log.d(getTag(), "selected items "+selectedItem);
							// The null check skips empty entries only; an out-of-range position
							// would still throw.
							if(cardList.get(selectedItem)!=null){
								ScheduleData schedule = cardList.get(selectedItem);
								Utility.deleteSchedule(schedule,false);
							}
						}	
						getFragmentManager().popBackStack();
						selectText.setVisibility(View.INVISIBLE);
						countSelected.setVisibility(View.INVISIBLE);
						// The shared counter is reset so the next edit screen starts with no
						// selection.
						ScheduleEditAdapter.count = 0;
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
		case R.id.moveButtonLayout: {
			List<Integer> checkedItemPositions = editAdapter.getItemSelectedList();
			List<BookmarkData> cardListToSend = new ArrayList<BookmarkData>();
			// Positions are walked last to first, so for [1, 4] cardListToSend holds the card at 4
			// and then the card at 1. Each one is a new BookmarkData built from the ScheduleData,
			// because the calendar takes a BookmarkData list.
			for(int i =checkedItemPositions.size()-1 ; i>= 0; i--)
			{
				int selectedItem = checkedItemPositions.get(i);
				Log.d(getTag(), "selected items "+selectedItem);
				if(cardList.get(selectedItem)!=null){
					BookmarkData bookmarkData = new BookmarkData(cardList.get(selectedItem));
					cardListToSend .add(bookmarkData);
				}
			}	
			// The action bar is shown again before the calendar replaces this fragment. Back
			// returns here through the back stack entry.
			getActivity().getActionBar().show();
			Fragment fragment = new CalenderFragment(cardListToSend,1);
			
			Bundle bundle = new Bundle();
			bundle.putSerializable("Calendar_Scheduled_Dates", Utility.getScheduledDates());
			fragment.setArguments(bundle);
			
			String tag = "CalendarTagSchedule";
			getFragmentManager().beginTransaction()
			.replace(R.id.frame_container, fragment, tag).addToBackStack(null).commit();
		}
		break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// The row's checkbox is toggled first and then the adapter is told which position changed,
		// so both stay in step.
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
