/*
 * List adapter for editing schedule entries with a checkbox per row and a select-all checkbox.
 * Selection is kept in three places that the click handlers update together: each ScheduleData's
 * checked flag, selectedItemList of positions, and the static count. Row clicks go through onClick
 * to checkboxChanged. Select-all clicks mark or clear every item directly. Both paths then call
 * setLayout, which shows the count label and the delete and move controls only while count is
 * above zero, and call notifyDataSetChanged to redraw rows. Callers read the chosen positions
 * through getItemSelectedList.
 */
package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.model.ScheduleData;

import java.util.ArrayList;
import java.util.List;

public class ScheduleEditAdapter extends BaseAdapter implements View.OnClickListener {
	private String Tag = ScheduleEditAdapter.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ScheduleData> mData = new ArrayList<ScheduleData>();
	private CheckBox check_all;
	/**
	 * Static, so it is shared by every instance; the constructor resets it to zero.
	 */
	public static  int count = 0;
	/**
	 * Holds positions as Integer, so removals use Integer.valueOf to remove by value instead of by
	 * index.
	 */
	private List<Integer> selectedItemList;
	private String textColor_n = null; 
	private String textColor_s = null; 
	private TextView selectedCount, selectText;
	private RelativeLayout delete, moveToSchedule;

	public ScheduleEditAdapter(Context context, CheckBox check_all, TextView selectedCount, TextView selectText, RelativeLayout delete, RelativeLayout move, List<ScheduleData> cardList){
		if(cardList != null){
			this.mData = cardList;
		} else{
			this.mData = new ArrayList<ScheduleData>();
		}
		count = 0;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.check_all = check_all;
		this.selectText = selectText;
		this.selectedCount = selectedCount;
		this.delete = delete;
		this.moveToSchedule = move;
		selectedItemList = new ArrayList<Integer>(mData.size());
		// color resources are "#AARRGGBB"; keep only the RGB part
		textColor_n = "#"+mContext.getResources().getString(R.color.card_title_n).substring(3);
		textColor_s = "#"+mContext.getResources().getString(R.color.card_title_f).substring(3);
		// With no entries there is nothing to select, so select-all is disabled.
		if (mData.size() <= 0) {
			this.check_all.setEnabled(false);
		} else {
			this.check_all.setEnabled(true);
		}
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps 3 to type 3 and everything else to 1, both within the four types declared above.
		return position == 3 ? 3 : 1;
	}


	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(mData.get(position).getType());
		Log.d(Tag, "viewType"+viewType+"card type"+getItemViewType(mData.get(position).getType()));
		// A new row is inflated on every call and convertView is ignored, so no widget state
		// carries over between rows.
		convertView = mInflater.inflate(R.layout.edit_bookmark_item, parent, false);

		TextView title = (TextView)convertView.findViewById(R.id.EditTxtTitle);
		CheckBox isChecked = (CheckBox)convertView.findViewById(R.id.IsCheckedItem);
		TextView content = (TextView)convertView.findViewById(R.id.EditTxtBody);
		
		title.setText(mData.get(position).getTitle());
		isChecked.setChecked(mData.get(position).isChecked());
		content.setText(mData.get(position).getTextContent());
		

		// Checked rows use the card_title_f colour and unchecked rows use card_title_n.
		if(mData.get(position).isChecked()){
			title.setTextColor(Color.parseColor(textColor_s));
		} else{
			title.setTextColor(Color.parseColor(textColor_n));
		}
		isChecked.setOnClickListener(this);
		// The position tag is read back in onClick to find which item was toggled.
		isChecked.setTag(position);
		check_all.setOnClickListener(this);
		Log.d(Tag, "current count"+count);
		if(count > 0){
			selectText.setVisibility(View.VISIBLE);
			selectedCount.setVisibility(View.VISIBLE);  
			selectedCount.setText(String.valueOf(count));
		} else{
			selectText.setVisibility(View.INVISIBLE);
			selectedCount.setVisibility(View.INVISIBLE);
		}
		return convertView; 
	}

	@Override
	public void onClick(View v) {
		// The CheckBox has already toggled, so a checked select-all marks every item, sets count
		// to the list size and adds each missing position; an unchecked one clears all three.
		if(v.equals(check_all)){
			if(check_all.isChecked()){
				check_all.setChecked(true);
				count = mData.size();
				for(int i = 0; i<mData.size(); i++){
					mData.get(i).setChecked(check_all.isChecked());
					if(!selectedItemList.contains(i)){
						selectedItemList.add(i);
					}
				}
			} else{
				check_all.setChecked(false);
				count = 0;
				for(int i = 0; i<mData.size(); i++){
					mData.get(i).setChecked(check_all.isChecked());
					if(selectedItemList.contains(i)){
						selectedItemList.remove(Integer.valueOf(i));
					}
				}
			}
			notifyDataSetChanged();
			setLayout();
		} else{
			CheckBox checkBox = (CheckBox)v;
			// A row checkbox: its tag is the position set in getView.
			int position = (Integer)checkBox.getTag();
			checkboxChanged(checkBox, position);
		}

	}

	public List<Integer> getItemSelectedList(){
		return selectedItemList;
	}
	
	/**
	 * Worked case: with 3 items all selected through select-all, unchecking position 1 marks every
	 * item checked, then unchecks item 1, clears select-all, drops 1 from the list and lowers
	 * count from 3 to 2.
	 */
	public void checkboxChanged(CheckBox checkBox, int position){
		if (checkBox.isChecked()){
			mData.get(position).setChecked(true);
			count++;
			// Selecting the last unchecked item turns select-all on; with 3 items, the third
			// selection brings count to 3.
			if(count == mData.size()){
				check_all.setChecked(true);
			} 
			Log.d(Tag, "selectedItemList--if "+selectedItemList.size());
			if(!selectedItemList.contains(position)){
				selectedItemList.add(position);
			}
			Log.d(Tag, "single--if "+count);
		} else{ 
			if(check_all.isChecked()){
				check_all.setChecked(false);
				for(int i = 0; i<mData.size(); i++){
					mData.get(i).setChecked(true);
					mData.get(position).setChecked(false);
				}
				selectedItemList.remove(Integer.valueOf(position));
			} else{
				this.mData.get(position).setChecked(false);
				selectedItemList.remove(Integer.valueOf(position));
			}
			count--;
			Log.d(Tag, "single--else"+count);
		} 
		setLayout(); 
		notifyDataSetChanged();
	}
	
	/**
	 * Action buttons use GONE so they take no space, while the count labels use INVISIBLE and keep
	 * their place in the header.
	 */
	private void setLayout(){
		if (count > 0) {
			selectText.setVisibility(View.VISIBLE);
			selectedCount.setVisibility(View.VISIBLE);  
			selectedCount.setText(String.valueOf(count)); 
			delete.setVisibility(View.VISIBLE);
			moveToSchedule.setVisibility(View.VISIBLE);
		} else {
			selectText.setVisibility(View.INVISIBLE);
			selectedCount.setVisibility(View.INVISIBLE);
			delete.setVisibility(View.GONE);
			moveToSchedule.setVisibility(View.GONE);
		}

	}
}
