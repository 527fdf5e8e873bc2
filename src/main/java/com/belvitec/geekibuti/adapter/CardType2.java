/*
 * Builds one row from the card_2 layout for a Card, showing its category icon, title, telephone
 * number and bookmark checkbox, and handles clicks on it. getView inflates the layout and caches
 * its children in a ViewHolder kept as the view's tag, or reuses a recycled view's holder. It then
 * writes the card's data and registers this object as click listener. onClick dispatches on view
 * id: the call area starts a phone call, the checkbox stores or removes the bookmark, and when
 * isHome is set the category icon swaps the main frame for a CardListFragment.
 */
package com.belvitec.geekibuti.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * One instance wraps one Card and is the listener for every clickable child, so onClick tells them
 * apart only by view id.
 */
public class CardType2 implements Row , View.OnClickListener{
	protected String Tag = CardType2.class.getSimpleName();
	private final Card card;
	private final Context mContext;
	private final LayoutInflater inflater;
	private final boolean isHome ;
	private final FragmentManager fragmentManager;
	private DrawerLayout mDrawerLayout;
	
	/**
	 * ctx is kept only to start the call activity; menu_Id is not stored.
	 */
	public CardType2(LayoutInflater li,Card c, Context ctx, boolean isHome,
			FragmentManager fm,DrawerLayout drawerLayout, String menu_Id) {
		this.card = c;
        mContext = ctx;
        inflater = li;
        this.fragmentManager = fm;
        this.isHome = isHome;
        mDrawerLayout = drawerLayout;
        
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_2.ordinal();
	}
	
	@Override
	public View getView(View convertView) {
		final View v;
		final ViewHolder viewHolder;
		// A null convertView means nothing can be reused, so the layout is inflated without a
		// parent and its children are looked up once.
		if (convertView == null) {
			final ViewGroup viewGroup = (ViewGroup) inflater.inflate(
					R.layout.card_2, null);
			viewHolder = new ViewHolder(
					(TextView)viewGroup.findViewById(R.id.myImageViewText),
					(ImageView)viewGroup.findViewById(R.id.iconTxtCard2),
					(TextView)viewGroup.findViewById(R.id.TxtTitleCard2),
					(TextView)viewGroup.findViewById(R.id.TxtBody2Card2),
					(CheckBox)viewGroup.findViewById(R.id.iconFavCard),
					(RelativeLayout)viewGroup.findViewById(R.id.call_layout));
			// The else branch casts this tag back, so any convertView handed in must come from
			// this getView or the cast throws ClassCastException.
			viewGroup.setTag(viewHolder);
			v = viewGroup;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			v = convertView;
		}
		viewHolder.titleIcon.setImageResource(card.getCategoryIcon());
		viewHolder.countIcon.setText("10");
		
		if(isHome){
			viewHolder.titleIcon.setOnClickListener(this);
		}
		
		// Checked state is read from the database on each bind, so a recycled checkbox shows this
		// card's stored bookmark, not the previous card's.
		boolean isBookmarked = DBAdapter.isBookmarked(card.getId());
		viewHolder.isFavourite.setChecked(isBookmarked);
		viewHolder.isFavourite.setOnClickListener(this);
				
		// Null, empty or whitespace-only titles become empty text, which also clears a recycled
		// row's old title.
		if(card.getTitle()!=null&&card.getTitle().trim().length()>0){
			viewHolder.title.setText(card.getTitle());
		}else{
			viewHolder.title.setText("");
		}
		if(card.getTelephoneNumber()!=null&&card.getTelephoneNumber().trim().length()>0){
			viewHolder.telephoneNumber.setText(card.getTelephoneNumber());
			// A recycled row may have been disabled for a card without a number.
			viewHolder.contactLayout.setEnabled(true);
		}else{
			viewHolder.telephoneNumber.setText("");
			viewHolder.contactLayout.setClickable(false);
			viewHolder.contactLayout.setEnabled(false);
		}
		
		// Set in both branches; a disabled view does not call its click listener, so a card
		// without a number cannot start a call.
		viewHolder.contactLayout.setOnClickListener(this);
		
		return v;
	}
	
	private static class ViewHolder {
		final TextView countIcon;
		final ImageView titleIcon;
		final TextView title;
		final TextView telephoneNumber;
		final CheckBox isFavourite;
		final RelativeLayout contactLayout;
		
		private ViewHolder(TextView countIcon,ImageView titleIcon,TextView title,
				TextView telephoneNumber,CheckBox isFavourite,RelativeLayout btn) {
			super();
			this.countIcon = countIcon;
			this.titleIcon = titleIcon;
			this.title = title;
			this.telephoneNumber = telephoneNumber;
			this.isFavourite = isFavourite;
			this.contactLayout = btn;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_layout:
			final Intent intentp = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + card.getTelephoneNumber()));
			// Starting an activity from a context that is not an activity throws without NEW_TASK,
			// and mContext may be any context.
			intentp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intentp);
          break;
		case R.id.iconFavCard:
			CheckBox cb = (CheckBox)v;			
			// The checkbox has already toggled when onClick runs, so isChecked is the new state:
			// true adds the bookmark, false removes it.
			boolean  isChecked = cb.isChecked();
			card.setBookmarkEnabled(isChecked);
			if(isChecked){
				Log.d(Tag, "checked ");
				Utility.addBookMark(card);
			}else{
				Log.d(Tag, "unchecked ");
				Utility.uncheckBookmark(card);
			}
			break;
		case R.id.iconTxtCard2:
			Log.d(Tag, "icon on clicked!!2");
			Bundle args = new Bundle();
			Fragment fragment = null;
			NavDrawerItem nd = null;
			// These categories all belong to the hotel information list
			if(card.getCategory().equalsIgnoreCase("Address") || card.getCategory().equalsIgnoreCase("Contact")
					|| card.getCategory().equalsIgnoreCase("Transport")|| card.getCategory().equalsIgnoreCase("Introduction")){
				
				fragment = new CardListFragment(ProjectVersionManager.getInstance().getProjectVersion()
						.getHotelInfoKey(),mDrawerLayout,false,true);
				nd = Utility.menuIdMap.get(ProjectVersionManager.getInstance().getProjectVersion()
						.getHotelInfoKey());
				args.putString("title", "Hotel Information");
				
			}else {
				// Any other category opens the list for the card's server id, titled by its drawer
				// item or, when menuIdMap has no entry, by the category name; getCategory must not
				// be null for the checks above.
				fragment = new CardListFragment(card.getServerId(),mDrawerLayout,false,true);
				nd = Utility.menuIdMap.get(card.getServerId());
				args.putString("title", nd != null ? nd.getTitle() : card.getCategory());
			}
			// position is put only when a drawer item was found; isBottomUp is always 1 from this
			// row.
			if(nd !=null)
				args.putInt("position", nd.getMenu_position());
			args.putInt("isBottomUp", 1);
			fragment.setArguments(args);
			// The list replaces frame_container's content and is pushed on the back stack under
			// the category name, so Back returns to the previous screen.
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).addToBackStack(card.getCategory()).commit();
			
			break;
		default:
			break;
		}
	}
}
