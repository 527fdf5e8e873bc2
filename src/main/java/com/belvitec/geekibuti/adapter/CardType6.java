/*
 * Builds and binds the list row for a type-6 card: a category icon, title, body text, a map image,
 * a horizontal photo pager and a bookmark checkbox. getView inflates card_6 once per new view and
 * caches its child views in a ViewHolder stored as the view's tag. Recycled views reuse that
 * holder and are fully rebound from the card. Clicks on the icon, map and checkbox all go to
 * onClick. There the code toggles the bookmark, opens a card list fragment, or starts a map view
 * at the map image's coordinates. The pager's selected page is saved per card through Utility, so
 * a rebound row reopens on the same photo.
 */
package com.belvitec.geekibuti.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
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
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.model.ProjectVersionManager;
import com.belvitec.geekibuti.model.RowTypes;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CardListFragment;
import com.belvitec.geekibuti.view.CustomViewPager;

import java.util.List;

/**
 * Card Type : 6
 */
public class CardType6 implements Row, View.OnClickListener {

	/**
	 * Handed to the CardListFragment that the category icon opens.
	 */
	private DrawerLayout mDrawerLayout;
	private final Card card;
	private final Context mContext;
	private final LayoutInflater inflater;
	private ImageView next, prev;
	private final boolean isHome;
	/**
	 * Refreshed from the card on every getView and read by onClick, so a map click uses the map of
	 * this row's card, or nothing when the card has no server map.
	 */
	private MapImg mapimg = null;
	private final FragmentManager fragmentManager;
	private final String Tag = CardType6.class.getSimpleName();

	/**
	 * menuID is accepted for the shared row constructor signature but is not stored.
	 */
	public CardType6(final LayoutInflater inflater, final Card card,
			final Context context, final boolean isHome,
			final FragmentManager fm, final DrawerLayout mDrawerLayout,
			final String menuID) {
		this.card = card;
		this.inflater = inflater;
		this.mContext = context;
		this.isHome = isHome;
		this.fragmentManager = fm;
		this.mDrawerLayout = mDrawerLayout;

	}

	@Override
	public View getView(final View convertView) {
		View view;
		ViewHolder holder;
		if (convertView == null) {
			final ViewGroup viewGroup = (ViewGroup) inflater.inflate(
					R.layout.card_6, null);
			// The next/previous arrows are also kept in fields, so they point at the buttons of
			// the last view this row inflated.
			next = (ImageView) viewGroup.findViewById(R.id.next);
			prev = (ImageView) viewGroup.findViewById(R.id.previous);
			final CustomViewPager pager = (CustomViewPager) viewGroup
					.findViewById(R.id.horizontal_ScrollViewCard6);
			pager.setOnPageChangeListener(new pageChangeListener(pager));
			final ViewPagerAdapter adapter = new ViewPagerAdapter(
					Utility.mContext, card, 1);

			pager.setAdapter(adapter);
			pager.setCurrentItem(Utility.getImagePosition(card));
			// 10 dp converted to pixels for the current screen; at density 2.0 this gives 20 px,
			// and the cast drops any fraction.
			final int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, Utility.mContext
							.getResources().getDisplayMetrics());
			pager.setPageMargin(pageMargin);
			pager.setbuttons(next, prev);
			view = viewGroup;
			holder = new ViewHolder(
					(ImageView) view.findViewById(R.id.iconTxtCard6),
					(TextView) view.findViewById(R.id.TxtTitleCard6),
					(TextView) view.findViewById(R.id.TxtBodyCard6),
					(CheckBox) view.findViewById(R.id.iconFavCard), pager,
					(ImageView) view.findViewById(R.id.mapCard6),
					(ImageView) view.findViewById(R.id.loadingViewMap),
					next,
					prev,
					(RelativeLayout)view.findViewById(R.id.relLayout5));
			// Storing the holder as the tag lets recycled views skip every findViewById lookup.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.titleIcon.setImageResource(card.getCategoryIcon());

		// A null or blank title or body clears the TextView.
		if (card.getTitle() != null && card.getTitle().trim().length() > 0) {
			holder.title.setText(card.getTitle());
		} else {
			holder.title.setText("");
		}

		if (card.getTextContent() != null
				&& card.getTextContent().trim().length() > 0) {
			holder.content.setText(card.getTextContent());
		} else {
			holder.content.setText("");
		}

		// Image download
		mapimg = card.getMapImageobj();
		// A server map image takes priority. Otherwise getMapImage is parsed as a drawable
		// resource id, and a non-numeric value throws NumberFormatException. A recycled row hidden
		// for a card without a map shows the map again.
		holder.gMap.setVisibility(View.VISIBLE);
		holder.mapLayout.setVisibility(View.VISIBLE);
		if (mapimg != null) {
			// The full image URL is Utility.serverIP followed by the map path, and loadAnimMap is
			// passed in as the loading indicator while the image downloads.
			ImageLoadManager.getInsatnce().loadImage(Utility.serverIP + mapimg.getMapPath(), holder.gMap,holder.loadAnimMap,
					Constants.photoWidth, Constants.photoHeight);
		} else {
			if (card.getMapImage() != null	&& card.getMapImage().trim().length() > 0) {
				holder.gMap.setImageResource(Integer.parseInt(card.getMapImage()));
			} else {
				holder.gMap.setVisibility(View.GONE);
				holder.mapLayout.setVisibility(View.GONE);
			}
		}
		
		// The pager is rebound on every call because a recycled view may still hold another card's
		// photos; a null or empty photo list hides it.
		List<String> photolist = card.getPhotoList();
		if (photolist != null && photolist.size() > 0) {
			holder.pager.setVisibility(View.VISIBLE);
			ViewPagerAdapter adapter = new ViewPagerAdapter(Utility.mContext, card, 1);

			holder.pager.setAdapter(adapter);
			holder.pager.setOnPageChangeListener(new pageChangeListener(
					holder.pager));
			// Restores the page last saved for this card by pageChangeListener.onPageSelected.
			holder.pager.setCurrentItem(Utility.getImagePosition(card));
			int pageMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 10, Utility.mContext
							.getResources().getDisplayMetrics());
			holder.pager.setPageMargin(pageMargin);
			holder.pager.setbuttons(holder.nextBtn, holder.prevBtn);
		} else {
			holder.pager.setVisibility(View.GONE);
		}

		
		// The category icon only acts as a link when the row is shown on the home list.
		if (isHome) {
			holder.titleIcon.setOnClickListener(this);
		}
		holder.gMap.setOnClickListener(this);
		// Bookmark state is read from the database on each bind, so it reflects bookmarks changed
		// on other screens.
		final boolean isBookmarked =  DBAdapter.isBookmarked(card.getId());
		holder.isFavourite.setChecked(isBookmarked);
		holder.isFavourite.setOnClickListener(this);
		return view;
	}

	/**
	 * The ordinal of ROW_TYPE_6 makes the ListView recycle only type-6 views into this row, and it
	 * stays below RowsListAdapter.getViewTypeCount, which is the number of RowTypes values.
	 */
	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_6.ordinal();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iconFavCard:
			CheckBox favourite = (CheckBox) v;
			// A CheckBox toggles itself before the click callback runs, so isChecked is already
			// the new state, and both the card flag and the stored bookmark follow it.
			boolean checked = favourite.isChecked();
			card.setBookmarkEnabled(checked);
			if (checked) {
				Log.d(Tag, "checked ");
				Utility.addBookMark(card);
			} else {
				Log.d(Tag, "unchecked ");
				Utility.uncheckBookmark(card);
			}
			break;
		case R.id.iconTxtCard6:
			Log.d(Tag, "icon on clicked!!6");
			Fragment f;
			NavDrawerItem nd;
			Bundle bundle = new Bundle();

			// The four categories are matched ignoring case and all open the hotel-information
			// list under a fixed title; any other category opens the list for the card's own
			// server id, titled from its menu entry when one exists.
			if (card.getCategory().equalsIgnoreCase("Address")
					|| card.getCategory().equalsIgnoreCase("Contact")
					|| card.getCategory().equalsIgnoreCase("Transport")
					|| card.getCategory().equalsIgnoreCase("Introduction")) {
				f = new CardListFragment(ProjectVersionManager.getInstance()
						.getProjectVersion().getHotelInfoKey(), mDrawerLayout,
						false, true);
				nd = Utility.menuIdMap.get(ProjectVersionManager.getInstance()
						.getProjectVersion().getHotelInfoKey());
				bundle.putString("title", "Hotel Information");
			} else {
				f = new CardListFragment(card.getServerId(), mDrawerLayout,
						false, true);
				nd = Utility.menuIdMap.get(card.getServerId());
				if (nd != null) {
					bundle.putString("title", nd.getTitle());
				}
			}

			// The menu position is only sent when a menu entry was found for the key.
			if (nd != null) {
				bundle.putInt("position", nd.getMenu_position());
			}

			bundle.putInt("isBottomUp", 1);
			f.setArguments(bundle);
			// Replacing the content frame and adding the transaction to the back stack under the
			// category name lets Back return to this list.
			fragmentManager.beginTransaction().replace(R.id.frame_container, f)
					.addToBackStack(card.getCategory()).commit();
			break;
		case R.id.mapCard6:
			// Maps drawn from a local resource have no server map object, so clicking them does
			// nothing.
			if (mapimg != null) {
				try {

					// The query is built from the coordinates; latitude 11.5 and longitude 43.1
					// give loc:11.5,43.1 followed by " ()".
					String strUri = "http://maps.google.com/maps?q=loc:"
							+ mapimg.getLatitude() + ","
							+ mapimg.getLongitude() + " ()";
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
							Uri.parse(strUri));
					// Naming the maps activity explicitly makes startActivity throw
					// ActivityNotFoundException when that app is not installed, which leads into
					// the store fallbacks below.
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					Utility.mContext.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					// Maps app missing: open its store page instead
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
						Utility.mContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Used when no store app can handle the market link, so the store page
						// opens in a browser instead.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps"));
						Utility.mContext.startActivity(intent);
					}

				}
				Log.d(Tag, "gMap on clicked!!6");
			}
			break;

		}

	}

	/**
	 * Saves each newly selected page for the card so the next bind restores it, then passes the
	 * index to the pager.
	 */
	private class pageChangeListener implements ViewPager.OnPageChangeListener {
		CustomViewPager cp;

		public pageChangeListener(CustomViewPager cp) {
			this.cp = cp;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageSelected(int arg0) {
			Utility.saveImagePosition(card, arg0);
			cp.notifyPageChanged(arg0);
		}
	}
	/**
	 * The constructor takes pager before gMap, which differs from the field order, so call sites
	 * must follow the parameter list.
	 */
	private static class ViewHolder {
		final ImageView titleIcon;
		final TextView title;
		final TextView content;
		final CheckBox isFavourite;
		final ImageView gMap;
		final CustomViewPager pager;
		final ImageView loadAnimMap;
		final ImageView nextBtn;
		final ImageView prevBtn;
		final RelativeLayout mapLayout;
        
		private ViewHolder(final ImageView titleIcon, final TextView title,
				final TextView content, final CheckBox isFavourite,
				final CustomViewPager pager, final ImageView gMap,
				final ImageView loadAnimMap,
				final ImageView nextBtn,
				final ImageView prevBtn,
				RelativeLayout mapLayout) {
			this.titleIcon = titleIcon;
			this.title = title;
			this.content = content;
			this.isFavourite = isFavourite;
			this.pager = pager;
			this.gMap = gMap;
			this.loadAnimMap = loadAnimMap;
			this.nextBtn = nextBtn;
			this.prevBtn = prevBtn;
			this.mapLayout = mapLayout;
			
		}
	}

}
