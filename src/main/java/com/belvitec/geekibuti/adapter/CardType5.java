/*
 * Builds one row from the card_5 layout for a Card, showing its category icon, title, text, a
 * swipeable pager of the card's photos with next and previous arrows, and a bookmark checkbox.
 * getView sets up the pager when it inflates the layout. Then, on each bind with photos, it gives
 * the pager a fresh adapter and restores the saved photo, or else hides the pager.
 * pageChangeListener saves every selected page through Utility.saveImagePosition, and getView
 * reads it back with getImagePosition, so the row reopens on the last shown photo. onClick handles
 * the bookmark toggle and, when isHome is set, opening the category list.
 */
package com.belvitec.geekibuti.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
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
import com.belvitec.geekibuti.view.CustomViewPager;

import java.util.List;

public class CardType5 implements Row, View.OnClickListener {
	private final String Tag = CardType5.class.getSimpleName();
	private final LayoutInflater inflater;
	private final Card card;
	private final Context mContext;
	private final boolean isHome;
	private final FragmentManager fragmentManager;
	private DrawerLayout mDrawerLayout;
	/**
	 * Set only when a layout is inflated, so they hold the arrows of the latest inflated row;
	 * binds read the arrows from the holder instead.
	 */
	private ImageView next,prev;

	public CardType5(LayoutInflater li, Card c, Context ctx, boolean isHome,
			FragmentManager fm, DrawerLayout drawerLayout, String menu_Id) {
		this.card = c;
		inflater = li;
		mContext = ctx;
		this.isHome = isHome;
		this.fragmentManager = fm;
		mDrawerLayout = drawerLayout;
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_5.ordinal();
	}

	@Override
	public View getView(View convertView) {
		final View v;
		final ViewHolder viewHolder;
		if (convertView == null) {
			final ViewGroup viewGroup = (ViewGroup) inflater.inflate(
					R.layout.card_5, null);
			next = (ImageView)viewGroup.findViewById(R.id.next);
			prev = (ImageView)viewGroup.findViewById(R.id.previous);
			
			CustomViewPager pager = (CustomViewPager) viewGroup
					.findViewById(R.id.horizontal_ScrollView);
			
			pager.setOnPageChangeListener(new pageChangeListener(pager));
			ViewPagerAdapter mpagerAdapter = new ViewPagerAdapter(
					Utility.mContext, card, 1);
			pager.setAdapter(mpagerAdapter);
			pager.setCurrentItem(Utility.getImagePosition(card));
			
			// 10 dp converted to pixels for the screen density and truncated by the cast, e.g. 20
			// px at density 2.0 and 15 px at 1.5.
			int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					Utility.mContext.getResources().getDisplayMetrics());
			
			pager.setPageMargin(pageMargin);
			pager.setbuttons(next, prev);
			
			viewHolder = new ViewHolder(
					(ImageView) viewGroup.findViewById(R.id.iconTxtCard5),
					(TextView) viewGroup.findViewById(R.id.TxtTitleCard5),
					(TextView) viewGroup.findViewById(R.id.TxtBodyCard5),
					(CheckBox) viewGroup.findViewById(R.id.iconFavCard),
					pager,next,prev);
			viewGroup.setTag(viewHolder);
			v = viewGroup;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			v = convertView;
		}
		viewHolder.titleIcon.setImageResource(card.getCategoryIcon());
		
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

		// Repeats the inflate-time setup on every bind with photos, so a recycled pager gets this
		// card's adapter, listener and saved position instead of the previous card's.
		List<String> list = card.getPhotoList();
		// A null or empty list hides the pager; the VISIBLE call restores one hidden by an earlier
		// bind.
		if (list != null && list.size() > 0) {
			viewHolder.pager.setVisibility(View.VISIBLE);
			ViewPagerAdapter mpagerAdapter = new ViewPagerAdapter(Utility.mContext, card,1);
			viewHolder.pager.setAdapter(mpagerAdapter);
			viewHolder.pager.setOnPageChangeListener(new pageChangeListener(viewHolder.pager));
			viewHolder.pager.setCurrentItem(Utility.getImagePosition(card));
			
			int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					Utility.mContext.getResources().getDisplayMetrics());
			
			viewHolder.pager.setPageMargin(pageMargin);
			// The arrows come from the holder, so they belong to this row's own layout, not to the
			// next and prev fields.
			viewHolder.pager.setbuttons(viewHolder.nextBtn, viewHolder.prevBtn);
		}else{
			viewHolder.pager.setVisibility(View.GONE);
		}
		if (isHome) {
			viewHolder.titleIcon.setOnClickListener(this);
		}
		boolean isBookmarked = DBAdapter.isBookmarked(card.getId());
		viewHolder.isFavourite.setChecked(isBookmarked);
		viewHolder.isFavourite.setOnClickListener(this);

		return v;
	}
	
	// Remembers the shown image of the card and updates the pager's buttons
	class pageChangeListener implements ViewPager.OnPageChangeListener{
		/**
		 * The pager this listener was attached to, so each listener notifies only its own pager.
		 */
		CustomViewPager cp ;
			public pageChangeListener(CustomViewPager cp_) {
			cp = cp_;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Positions count from 0, e.g. swiping to the third photo saves 2 for this card, which
			// the next getView passes to setCurrentItem.
			Utility.saveImagePosition(card, arg0);
			cp.notifyPageChanged(arg0);
		}
		
	}

	private static class ViewHolder {
		final ImageView titleIcon;
		final TextView title;
		final TextView content;
		final CheckBox isFavourite;
		final  CustomViewPager pager;
		/**
		 * Arrow buttons of this row's layout, handed to the pager through setbuttons on each bind
		 * with photos.
		 */
		final ImageView nextBtn,prevBtn;

		private ViewHolder(ImageView titleIcon, TextView title,
				TextView content, CheckBox isFavourite,
				CustomViewPager pager,ImageView nextBtn,ImageView prevBtn) {
			super();
			this.titleIcon = titleIcon;
			this.title = title;
			this.content = content;
			this.isFavourite = isFavourite;
			this.pager = pager;
			this.nextBtn = nextBtn;
			this.prevBtn = prevBtn;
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
		case R.id.iconTxtCard5:
			Log.d(Tag, "icon on clicked!!5");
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
				// Other categories open the list for the card's server id, titled by its drawer
				// item or, when menuIdMap has none, by the category; getCategory must not be null
				// for the checks above.
				fragment = new CardListFragment(card.getServerId(),mDrawerLayout,false,true);
				nd = Utility.menuIdMap.get(card.getServerId());
				args.putString("title", nd != null ? nd.getTitle() : card.getCategory());
			}
			if(nd !=null)
				args.putInt("position", nd.getMenu_position());
			args.putInt("isBottomUp", 1);
			fragment.setArguments(args);
			// Replaces frame_container's content and pushes the change under the category name, so
			// Back restores the earlier screen.
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).addToBackStack(card.getCategory()).commit();
			
			break;
		default:
			break;
		}
	}
}
