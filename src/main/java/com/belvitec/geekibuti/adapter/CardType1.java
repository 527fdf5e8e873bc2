/*
 * Renders a content card as a list row with a category icon, a count badge, a title, a body and
 * two checkboxes that mark the card as bookmarked or on the read list. getView looks up both
 * states through DBAdapter on each bind, so recycled views show the stored state, and registers
 * this object for clicks. onClick dispatches on the view id. On the home screen a tap on the
 * category icon replaces the frame container with a CardListFragment, either for the
 * hotel-information menu or for the card's own category, and puts the step on the back stack.
 */
package com.belvitec.geekibuti.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.model.RowTypes;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CardListFragment;

public class CardType1 implements Row, View.OnClickListener {
	
	private final LayoutInflater inflater;
	private final FragmentManager fragmentManager;
	private final Card card;
	protected String Tag = CardType1.class.getSimpleName();
	private final boolean isHome;
	/**
	 * Value shown in the count badge, set once by the constructor.
	 */
	int count;
	private DrawerLayout mDrawerLayout;

	public CardType1(LayoutInflater inflater, Card card, Context mContext, boolean isHome, FragmentManager fragmentManager, DrawerLayout mDrawerLayout, String menuID, int count) {
		super();
		this.card = card;
		this.inflater = inflater;
		this.fragmentManager = fragmentManager;
		this.isHome = isHome;
		this.mDrawerLayout = mDrawerLayout;
		this.count =  count;
	}

	@Override
	public View getView(View convertView) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.card_1, null);

			holder = new ViewHolder((TextView) convertView.findViewById(R.id.myImageViewText),(ImageView) convertView.findViewById(R.id.iconTxtCard1),
					(TextView) convertView.findViewById(R.id.TxtTitleCard1),
					(TextView) convertView.findViewById(R.id.TxtBodyCard1),
					(CheckBox) convertView.findViewById(R.id.iconFavCard),
					(CheckBox) convertView.findViewById(R.id.iconReadCard));
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleIcon.setImageResource(card.getCategoryIcon());
		// Integer.toString is needed because setText with an int would be read as a string
		// resource id.
		holder.countIcon.setText(Integer.toString(count));

		// The icon gets this click listener, which opens the category list, only when isHome.
		if(isHome)
			holder.titleIcon.setOnClickListener(this);
		

		// Bookmark and read-list states come from the database, not from the Card fields that
		// onClick sets.
		boolean isBookmark = DBAdapter.isBookmarked(card.getId());
		holder.isFavourite.setChecked(isBookmark);
		holder.isFavourite.setOnClickListener(this);

		boolean isRead = DBAdapter.isReadListed(card.getId());
		holder.isRead.setChecked(isRead);
		holder.isRead.setOnClickListener(this);


		if(card.getTitle() != null && card.getTitle().trim().length() > 0){
			holder.title.setText(Html.fromHtml(card.getTitle()));
		}else{
			holder.title.setText("");
		}

		if(card.getTextContent() != null && card.getTextContent().trim().length() > 0){
			holder.content.setText(Html.fromHtml(card.getTextContent()));
		}else{
			holder.content.setText("");
		}
		return convertView;
	}

	private static class ViewHolder {
		final TextView countIcon;
		final ImageView titleIcon;
		final TextView title;
		final TextView content;
		final CheckBox isFavourite;
		final CheckBox isRead;

		private ViewHolder(TextView countIcon, ImageView titleIcon, TextView title, TextView content,
				CheckBox isFavourite, CheckBox isRead) {

			this.countIcon = countIcon;
			this.titleIcon = titleIcon;
			this.title = title;
			this.content = content;
			this.isFavourite = isFavourite;
			this.isRead = isRead;
		}
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_1.ordinal();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.iconTxtCard1:
			Log.d(Tag, "icon on clicked!!1");
			Fragment fragment = null;
			Bundle bundle = new Bundle();
			NavDrawerItem nd = null;
			
			// Address, Contact, Transport and Introduction cards, compared ignoring case, open the
			// hotel-information list instead of their own category; a card of category contact
			// goes there titled Hotel Information.
			if(card.getCategory().equalsIgnoreCase("Address") || card.getCategory().equalsIgnoreCase("Contact") || card.getCategory().equalsIgnoreCase("Transport")  || card.getCategory().equalsIgnoreCase("Introduction")){
				// show hotel information
				fragment = new CardListFragment(ProjectVersionManager.getInstance().getProjectVersion().getHotelInfoKey(), mDrawerLayout, false, true);
				nd = Utility.menuIdMap.get(ProjectVersionManager.getInstance().getProjectVersion().getHotelInfoKey());
				bundle.putString("title","Hotel Information");
			}else{
				// category search from home
				fragment = new CardListFragment(card.getServerId(), mDrawerLayout, false, true);
				// A server id missing from menuIdMap falls back to the card's category as title.
				nd = Utility.menuIdMap.get(card.getServerId()) ;
				bundle.putString("title", nd != null ? nd.getTitle() : card.getCategory());
				
			}
			// When there is no menu entry, the position argument is left out of the bundle.
			if(nd != null)
				bundle.putInt("position", nd.getMenu_position());
			
			bundle.putInt("isBottomUp", 1);
			fragment.setArguments(bundle);
			// The back stack entry is named after the card's category, so Back returns to the list
			// that was showing.
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(card.getCategory()).commit();

			break;
			
		case R.id.iconFavCard:
			// The click has already toggled the box, so isChecked gives its new state; that state
			// is copied to the card and then stored by adding or removing the bookmark through
			// Utility.
			CheckBox box = (CheckBox)view;
			boolean isChecked = box.isChecked();
			card.setBookmarkEnabled(isChecked);
			if(isChecked){
				Log.d(Tag, "checked ");
				Utility.addBookMark(card);
			}
			else{
				Log.d(Tag, "unchecked ");
				Utility.uncheckBookmark(card);
			}
			break;
		case R.id.iconReadCard:
			// Read-list clicks follow the same pattern as bookmarks, through Utility's read-list
			// calls.
			CheckBox isRead = (CheckBox)view;
			boolean isReadListed = isRead.isChecked();
			card.setReadListEnabled(isReadListed);
			if(isReadListed){
				Log.d(Tag, "checked ");
				Utility.addReadList(card);
			}
			else{
				Log.d(Tag, "unchecked ");
				Utility.uncheckReadList(card);
			}
			break;
		}
	}
}
