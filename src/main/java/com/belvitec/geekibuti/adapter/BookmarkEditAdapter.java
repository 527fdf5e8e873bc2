/*
 * Backs the bookmark edit screen: a list of checkable rows, plus a select-all checkbox, a
 * selected-count label and delete and move-to-schedule controls supplied by the caller. Selection
 * lives in three places that the click handlers keep in step: each BookmarkData's checked flag,
 * the selectedItemList of row positions, and the static count. onClick sends a tap either to the
 * select-all logic or, for a row checkbox, to checkboxChanged. Both paths finish with setLayout,
 * which shows or hides the count and action controls, and notifyDataSetChanged, which makes
 * getView redraw rows from the checked flags.
 */
package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.model.BookmarkData;

import java.util.ArrayList;
import java.util.List;

public class BookmarkEditAdapter  extends BaseAdapter implements View.OnClickListener{


	private Context mContext;
	private List<BookmarkData> mData;
	private List<Integer> selectedItemList;
	private LayoutInflater mInflater;
	private String Tag = BookmarkEditAdapter.class.getSimpleName();
	/**
	 * Number of selected rows, static and therefore shared by every instance; the constructor
	 * resets it to zero, so creating an adapter clears any earlier count.
	 */
	public static int count = 0;
	private CheckBox check_all;
	private TextView selectText, selectedCount;
	private RelativeLayout delete, moveToSchedule; 

	/**
	 * Title colours for unselected and selected rows, built once in the constructor as strings
	 * that Color.parseColor reads.
	 */
	private String textColor_n = null;
	private String textColor_s = null;

	public BookmarkEditAdapter(Context context, CheckBox check_all, TextView selectedCount, TextView selectText, RelativeLayout delete, RelativeLayout moveToSchedule, List<BookmarkData> cardList) {
		if(cardList !=null)
			mData = cardList;
		else
			mData = new ArrayList<BookmarkData>();
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.check_all = check_all;
		this.selectText = selectText;
		this.selectedCount = selectedCount;
		this.delete = delete;
		this.moveToSchedule = moveToSchedule;
		selectedItemList = new ArrayList<Integer>(mData.size());

		// The colour resource is read as a string, its first three characters are dropped and a
		// '#' is put in front; getView parses the result on every call.
		textColor_n = "#" + mContext.getResources().getString(R.color.card_title_n).substring(3);
		textColor_s = "#" + mContext.getResources().getString(R.color.card_title_f).substring(3);

		BookmarkEditAdapter.count = 0;
		// Select-all is disabled when there is nothing to select.
		if(mData.size() <=0)
			this.check_all.setEnabled(false);
		else
			this.check_all.setEnabled(true);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		int newViewType = 1;
		switch (position) {
		case 3:
			newViewType = 3;

			break;
		default:
			newViewType = 1;

			break;
		}
		return newViewType;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		int viewTyp = getItemViewType(mData.get(position).getType());

		Log.d(Tag, "viewType"+viewTyp+"card type"+getItemViewType(mData.get(position).getType()));
		
		// Every call inflates a new row rather than reusing convertView, so the checkbox tag and
		// listener below are always set on a fresh view.
		convertView = mInflater.inflate(R.layout.edit_bookmark_item, parent, false);
		TextView mText = (TextView) convertView.findViewById(R.id.EditTxtTitle);
		CheckBox isChecked = (CheckBox) convertView.findViewById(R.id.IsCheckedItem);

		TextView mTextBody = (TextView) convertView.findViewById(R.id.EditTxtBody);
		mText.setText(Html.fromHtml(mData.get(position).getTitle()));
		isChecked.setChecked(mData.get(position).isChecked());

		// Type 2 bookmarks hold a telephone number, so their body starts with the telephone label
		// and the tab-space string before the number.
		if(mData.get(position).getType() == 2)
			mTextBody.setText(Html.fromHtml(mContext.getString(R.string.telephone) + mContext.getString(R.string.tab_space) + "\n" + mData.get(position).getTextContent()));
		else
			mTextBody.setText(Html.fromHtml(mData.get(position).getTextContent()));
		if(mData.get(position).isChecked())mText.setTextColor(Color.parseColor(textColor_s));
		else mText.setTextColor(Color.parseColor(textColor_n));

		isChecked.setOnClickListener(this);
		// The position tag lets onClick find which bookmark a tapped checkbox belongs to.
		isChecked.setTag(position);
		check_all.setOnClickListener(this);
		Log.d(Tag, "current count"+ BookmarkEditAdapter.count);
		if(BookmarkEditAdapter.count >0){
			selectText.setVisibility(View.VISIBLE);
			selectedCount.setVisibility(View.VISIBLE);
			selectedCount.setText(String.valueOf(BookmarkEditAdapter.count));

		}else{
			selectText.setVisibility(View.INVISIBLE);
			selectedCount.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The click has already toggled select-all, so isChecked gives its new state; every row is
		// set to match, and selectedItemList gains or loses each position without duplicates. With
		// 3 bookmarks, checking it sets count to 3 and the list to 0, 1, 2.
		if(view.equals(check_all)){
			if(check_all.isChecked()){
				check_all.setChecked(true);
				BookmarkEditAdapter.count = mData.size();
				
				for(int i =0; i < mData.size(); i++){
					mData.get(i).setChecked(check_all.isChecked());
					
					if(selectedItemList.contains(i))
						continue;
					else
						selectedItemList.add(i);
				}
			}
			else{
				check_all.setChecked(false);
				BookmarkEditAdapter.count = 0;
				for(int i =0; i < mData.size(); i++){
					mData.get(i).setChecked(check_all.isChecked());
					// Boxing the index makes remove drop the element with that value, not the
					// element at that index; for the list [2, 0] and i = 0 it removes 0 and leaves
					// [2].
					if(selectedItemList.contains(i))
						selectedItemList.remove(Integer.valueOf(i));
					else
						continue;
				}
			}
			notifyDataSetChanged();
			setLayout();
		}
		else {
			CheckBox checked = ((CheckBox) view);
			int position = (Integer) checked.getTag();
			checkboxChanged(checked, position);
		}
	}

	/**
	 * 
	 * @return List<Integer> of selected items position
	 */

	public List<Integer> getItemSelectedList(){
		// Returns the live list rather than a copy, with positions in the order they were
		// selected.
		return selectedItemList;
	}
	
	public void checkboxChanged(CheckBox checked, int position){
		
		// Checking adds one to count; when count reaches the number of bookmarks select-all is
		// ticked, e.g. the third of three rows.
		if(checked.isChecked()){
			mData.get(position).setChecked(true);
			count++;
			if(count == mData.size())
				check_all.setChecked(true);
			
			Log.d(Tag, "selectedItemList--if "+selectedItemList.size());
			if(!selectedItemList.contains(position)){
				selectedItemList.add(position);
			}
			Log.d(Tag, "single--if "+count);
		}
		
		else {
			// Unchecking a row while select-all is on clears select-all and leaves every other
			// bookmark checked, because the loop marks all rows checked and the tapped one
			// unchecked.
			if(check_all.isChecked()){
				check_all.setChecked(false);
				for(int i =0; i< mData.size(); i++){
					mData.get(i).setChecked(true);
					mData.get(position).setChecked(false);
				}
				if(selectedItemList.contains(position))
					selectedItemList.remove(Integer.valueOf(position));
			}
			else {
				mData.get(position).setChecked(false);
				if(selectedItemList.contains(position))
					selectedItemList.remove(Integer.valueOf(position));
			}
			// count drops by one in both branches.
			count--;
			Log.d(Tag, "single--else"+count);
		}
		setLayout();
		notifyDataSetChanged();
	}

	/**
	 * Hiding uses INVISIBLE for the labels, which keep their space, but GONE for delete and
	 * move-to-schedule, which give theirs up.
	 */
	private void setLayout(){
		if(count>0){
			selectText.setVisibility(View.VISIBLE);
			selectedCount.setVisibility(View.VISIBLE);
			selectedCount.setText(String.valueOf(BookmarkEditAdapter.count));
			delete.setVisibility(View.VISIBLE);
			moveToSchedule.setVisibility(View.VISIBLE);
		}
		else {
			selectText.setVisibility(View.INVISIBLE);
			selectedCount.setVisibility(View.INVISIBLE);
			delete.setVisibility(View.GONE);
			moveToSchedule.setVisibility(View.GONE);
		}
	}
}
