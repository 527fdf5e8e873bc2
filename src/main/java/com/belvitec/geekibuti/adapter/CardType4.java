/*
 * Builds one row from the card_4 layout for a Card, showing its category icon, title, text, an
 * optional map image and a bookmark checkbox, and handles clicks on it. getView inflates or reuses
 * the view through a ViewHolder tag, picks the map source, fills the texts and registers this
 * object as listener. onClick dispatches on view id: the checkbox stores or removes the bookmark,
 * the icon opens the category list when isHome is set, and the map opens the location in the maps
 * app, falling back to its store listing. The mapimg field connects the two: getView sets it and
 * onClick reads it.
 */
package com.belvitec.geekibuti.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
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
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.model.RowTypes;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CardListFragment;

public class CardType4 implements Row, View.OnClickListener {
	
	private final String Tag = CardType4.class.getSimpleName();
	private final LayoutInflater inflater;
	private final Card card;
	private final boolean isHome;
	private final FragmentManager fragmentManager;
	private DrawerLayout mDrawerLayout;
	/**
	 * Written by each getView call and read in onClick; null means the last bound card has no
	 * server map, so a map click does nothing.
	 */
	private  MapImg mapimg = null;

	/**
	 * ctx and menu_Id are not stored; map intents are started through Utility.mContext instead.
	 */
	public CardType4(LayoutInflater li, Card c, Context ctx, boolean isHome,
			FragmentManager fm,DrawerLayout drawerLayout, String menu_Id) {
		this.card = c;
		inflater = li;
		this.isHome = isHome;
		this.fragmentManager = fm;
		mDrawerLayout = drawerLayout;
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_4.ordinal();
	}

	@Override
	public View getView(View convertView) {
		final View v;
		final ViewHolder viewHolder;
		if (convertView == null) {
			final ViewGroup viewGroup = (ViewGroup) inflater.inflate(
					R.layout.card_4, null);
			viewHolder = new ViewHolder(
					(ImageView) viewGroup.findViewById(R.id.iconTxtCard4),
					(TextView) viewGroup.findViewById(R.id.TxtTitleCard4),
					(TextView) viewGroup.findViewById(R.id.TxtBodyCard4),
					(CheckBox) viewGroup.findViewById(R.id.iconFavCard),
					(ImageView) viewGroup.findViewById(R.id.mapCard4));
			viewGroup.setTag(viewHolder);
			v = viewGroup;
		} else {
			// Casting the tag relies on convertView having been built by this getView.
			viewHolder = (ViewHolder) convertView.getTag();
			v = convertView;
		}

		viewHolder.titleIcon.setImageResource(card.getCategoryIcon());
			
		// Map source order: a server MapImg is loaded from Utility.serverIP plus its path at photo
		// size. Otherwise getMapImage is parsed as a drawable resource id and must be numeric, or
		// parseInt throws NumberFormatException. With neither, the image is hidden; a recycled row
		// hidden so before shows it again for a card with a map.
		viewHolder.gMap.setVisibility(View.VISIBLE);
		mapimg = card.getMapImageobj();
		if (mapimg != null){
			// The URL is Utility.serverIP and getMapPath joined as they are, with no separator
			// added; the image is requested at the Constants photo size.
			ImageLoadManager.getInsatnce().loadImage(Utility.serverIP+mapimg.getMapPath(),viewHolder.gMap,
					null,Constants.photoWidth,Constants.photoHeight);
		}else if(card.getMapImage()!=null){
			viewHolder.gMap.setImageResource(Integer.parseInt(card.getMapImage()));
		}else{
			viewHolder.gMap.setVisibility(View.GONE);
		}
		
		// Blank titles and contents become empty text, clearing a recycled row's old values.
		if (card.getTitle() != null && card.getTitle().trim().length() > 0) {
			viewHolder.title.setText(card.getTitle());
		} else {
			viewHolder.title.setText("");
		}
		if (card.getTextContent() != null
				&& card.getTextContent().trim().length() > 0) {
			viewHolder.content.setText(card.getTextContent());
		} else {
			viewHolder.content.setText("");
		}	
		
      
		if (isHome) {
			viewHolder.titleIcon.setOnClickListener(this);
		}
		// The map always gets the listener, even when hidden or showing a resource image; onClick
		// acts only when mapimg is set.
		viewHolder.gMap.setOnClickListener(this);
		// Bookmark state comes from the database on each bind, not from the recycled checkbox.
		boolean isBookmarked = DBAdapter.isBookmarked(card.getId());
		viewHolder.isFavourite.setChecked(isBookmarked);
		viewHolder.isFavourite.setOnClickListener(this);

		return v;
	}

	private static class ViewHolder {
		final ImageView titleIcon;
		final TextView title;
		final TextView content;
		final CheckBox isFavourite;
		final ImageView gMap;

		private ViewHolder(ImageView titleIcon, TextView title,
				TextView content, CheckBox isFavourite, ImageView gMap) {
			super();
			this.titleIcon = titleIcon;
			this.title = title;
			this.content = content;
			this.isFavourite = isFavourite;
			this.gMap = gMap;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iconFavCard:
			CheckBox cb = (CheckBox) v;
			// The checkbox has already toggled when onClick runs, so isChecked is the new state:
			// true adds the bookmark, false removes it.
			boolean isChecked = cb.isChecked();
			card.setBookmarkEnabled(isChecked);
			if (isChecked) {
				Log.d(Tag, "checked ");
				Utility.addBookMark(card);
			} else {
				Log.d(Tag, "unchecked ");
				Utility.uncheckBookmark(card);
			}
			break;
		  case R.id.iconTxtCard4:
				Log.d(Tag, "icon on clicked!!4");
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
					// Other categories open the list for the card's server id, titled by its
					// drawer item or, with no menuIdMap entry, by the category; getCategory must
					// not be null for the checks above.
					fragment = new CardListFragment(card.getServerId(),mDrawerLayout,false,true);
					nd = Utility.menuIdMap.get(card.getServerId());
					args.putString("title", nd != null ? nd.getTitle() : card.getCategory());
				}
				if(nd !=null)
					args.putInt("position", nd.getMenu_position());
				args.putInt("isBottomUp", 1);
				fragment.setArguments(args);
				// Replaces frame_container's content and pushes the change under the category
				// name, so Back restores the previous screen.
				fragmentManager.beginTransaction()
						.replace(R.id.frame_container, fragment).addToBackStack(card.getCategory()).commit();
				
				break;
		case R.id.mapCard4:
			// Only a server MapImg carries coordinates, so rows whose map came from a resource id
			// do nothing on click.
			if(mapimg !=null){

				try {
			        // When Google Maps App is installed
			        String uri = "http://maps.google.com/maps?q=loc:"+mapimg.getLatitude()+","+mapimg.getLongitude()+" ()";    
			        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			        // Pinning the class makes startActivity throw ActivityNotFoundException when
			        // that app is missing, which moves control to the store fallback.
			        intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
			        Utility.mContext.startActivity(intent);
			    } catch(ActivityNotFoundException ex) {
			        try {
			            // When Google Maps App is not installed
			            Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
			                    Uri.parse("market://details?id=com.google.android.apps.maps"));
			            // The market: scheme asks an installed store app to show the maps app's
			            // listing.
			            Utility.mContext.startActivity(unrestrictedIntent);
			        } catch (ActivityNotFoundException innerEx) {
			            // When the Play Store is not installed either
			            Intent appStoreIntent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(
			                          "http://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
			            // This last attempt opens the listing as a web page; it is not wrapped, so
			            // a failure here leaves onClick with the exception.
			            Utility.mContext.startActivity(appStoreIntent);
			        }
			        ex.getMessage();
			    }				    
				 
				Log.d(Tag, "gMap on clicked!!4");
			}
			
			break;
		default:
			break;
		}
	}
}
