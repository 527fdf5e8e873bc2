/*
 * Shows the detail screen for one card: its title, text, establishment-date line and a swipeable
 * photo pager. The card and viewType come in through the constructor. onAttach must run before
 * onCreateView, because updateView calls the host callback that onAttach stores. onCreateView sets
 * up the pager, then setData fills the texts and may replace the pager adapter, then updateView
 * sets up either the action-bar bookmark checkbox or the bottom bar. onClick handles that bar:
 * delete asks for confirmation, removes the record and pops the back stack, while move wraps the
 * card in a BookmarkData and opens a CalenderFragment.
 */
package com.belvitec.geekibuti.view.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.ViewPagerAdapter;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.IntroductionCard;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.belvitec.geekibuti.view.CustomViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class IntroductionDetailFragment extends Fragment implements OnDrawerUpdate, View.OnClickListener {

	private TextView mTitleView;
	private TextView textContent;
	private TextView mDateHeader;
	private TextView mDateInfo;
	private String mTitle;
	private CheckBox mCheckbox;
	private Card mCard;
	private RelativeLayout bottomBar;
	private RelativeLayout moveToschedule;
	private RelativeLayout deleteButton;
	private OnFragmentChanged fragmentChanged;
	private TextView popupText;
	private TextView moveToView;
	private int viewType;
	private CustomViewPager pager;
	private ImageView next;
	private ImageView prev;

	/**
	 * The values of viewType checked in this class are 1 (bookmark checkbox), 2 (bookmark: delete
	 * bookmark, move to schedule) and 3 (schedule: delete schedule record); anything other than 1
	 * gets the bottom bar.
	 */
	public IntroductionDetailFragment(Card mCard,int viewType) {
		this.mCard = mCard;	
		this.viewType = viewType;
	}

	/**
	 * With this constructor mCard stays null and viewType stays 0, so setData fills nothing and
	 * updateView takes the bottom-bar branch.
	 */
	public IntroductionDetailFragment() {

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.hotel_info_detail_introduction, container, false);

		mTitleView = (TextView) rootView.findViewById(R.id.info_detail_introduction_title);
		textContent = (TextView) rootView.findViewById(R.id.info_detail_introduction_description);
		pager = (CustomViewPager)rootView.findViewById(R.id.info_detail_scrollview);
		mDateHeader = (TextView) rootView.findViewById(R.id.info_date_Establishment);
		mDateInfo = (TextView) rootView.findViewById(R.id.info_date_Establishment_description);
		bottomBar = (RelativeLayout) rootView.findViewById(R.id.detailBookmarkBottomView);
		deleteButton = (RelativeLayout)rootView.findViewById(R.id.deleteButtonLayout);
		moveToschedule = (RelativeLayout)rootView.findViewById(R.id.moveButtonLayout);
		moveToView = (TextView)rootView.findViewById(R.id.moveText);
		next = (ImageView) rootView.findViewById(R.id.next);
		prev =  (ImageView) rootView.findViewById(R.id.previous);

		// The pager gets an adapter here even before setData checks the photo list; setData may
		// swap in a new adapter built with the same arguments.
		ViewPagerAdapter adapter = new ViewPagerAdapter(Utility.mContext, mCard, 2);
		
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		
		// Remembers the selected image and lets the pager update its navigation buttons
		class pageChangeListener implements ViewPager.OnPageChangeListener{
			CustomViewPager cp;
			public pageChangeListener(CustomViewPager cp) {
				this.cp=cp;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				Utility.saveImagePosition(mCard, arg0);
				cp.notifyPageChanged(arg0);

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {


			}

		}	
		pager.setOnPageChangeListener(new pageChangeListener(pager));	
		// Converts 10 dp to whole pixels for the screen density, so at a density of 2.0 the margin
		// is 20 px; the cast drops any fraction.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getApplicationContext().getResources().getDisplayMetrics());       
		pager.setPageMargin(pageMargin);
		// Hands the arrow images to the pager, which the page listener then updates through
		// notifyPageChanged.
		pager.setbuttons(next, prev);
		
		deleteButton.setOnClickListener(this);
		moveToschedule.setOnClickListener(this);

		// setData runs before updateView, and mTitle is read only afterwards; without a "title"
		// argument it stays null and updateDrawer passes null.
		setData();
		updateView();
		if (getArguments() != null) {
			mTitle = getArguments().getString("title");
		}
		return rootView;
	}

	/**
	 * viewType 1 gets the checkbox and no bottom bar; every other type turns the custom action bar
	 * view off and shows the delete and move bar, labelled as BaseFragment.updateView does.
	 */
	private void updateView() {

		if(viewType == 1){
			getActivity().getActionBar().setDisplayShowCustomEnabled(true);
			getActivity().getActionBar().setCustomView(R.layout.action_bar_checkbox);
			bottomBar.setVisibility(View.GONE);
			// The checkbox can only be found after setCustomView has installed the checkbox layout
			// in the action bar.
			mCheckbox = (CheckBox)getActivity().getActionBar().getCustomView().findViewById(R.id.action_bar_check);
			boolean isBookmarked = DBAdapter.isBookmarked(mCard.getId());
			// The stored bookmark state is applied before the listener is attached, so this
			// setChecked call does not add or remove a bookmark.
			mCheckbox.setChecked(isBookmarked);

			mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					Log.d(getTag(), ""+isChecked);
					if(isChecked){
						Utility.addBookMark(mCard);
					}else {
						Utility.uncheckBookmark(mCard);
					}
				}
			});
		}else {
			bottomBar.setVisibility(View.VISIBLE);
			// This label also picks the branch in onClick's move case, which compares the shown
			// text against these two strings.
			moveToView.setText(getString(viewType == 2 ? R.string.move_to_schedule : R.string.move_to_another));
			((HomeScreenActivity)getActivity()).setActionBarTranslation(0F);
			getActivity().getActionBar().setDisplayShowCustomEnabled(false);
		}
		// fragmentChanged is the host activity cast in onAttach.
		fragmentChanged.setIsPanelVisible(false);
	}

	private void setData() {

		// Only an IntroductionCard fills the fields, and the instanceof test already rules out
		// null; other cards keep the layout defaults and the pager from onCreateView.
		if (mCard != null && mCard instanceof IntroductionCard) {
			mDateHeader.setText(getString(R.string.date_establishment));
			// A null, empty or whitespace-only value leaves the matching TextView's layout text
			// unchanged.
			if (mCard.getTextContent() != null && mCard.getTextContent().trim().length() > 0)
				textContent.setText(mCard.getTextContent());
			if (mCard.getCardTitle() != null && mCard.getCardTitle().trim().length() > 0)
				mTitleView.setText(mCard.getCardTitle());
			if (mCard.getOtherText() != null && mCard.getOtherText().trim().length() > 0)
				mDateInfo.setText(mCard.getOtherText());


			List<String> photolist = mCard.getPhotoList();
			// With one or more photos the pager is set up again and shown; with a null or empty
			// list it is hidden.
			if (photolist != null && photolist.size() > 0) {
				ViewPagerAdapter adapter = new ViewPagerAdapter(Utility.mContext, mCard,2);
				pager.setAdapter(adapter);
				pager.setCurrentItem(0);
				int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getApplicationContext().getResources().getDisplayMetrics());       
				pager.setPageMargin(pageMargin);
				pager.setbuttons(next, prev);

				pager.setVisibility(View.VISIBLE);
			}else
				pager.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateDrawer() {
		fragmentChanged.onFragmentUpdated(mTitle, 1, -1);
		fragmentChanged.setDrawerGone();
		fragmentChanged.setHomeIcon(false);
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // The host activity must implement OnFragmentChanged, or this cast throws
	    // ClassCastException.
	    fragmentChanged = (OnFragmentChanged) getActivity();
	    
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deleteButtonLayout:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// The confirmation layout is inflated into an empty FrameLayout that serves as the
			// dialog view; inflate with a root returns that frame, so findViewById searches the
			// inflated content.
			FrameLayout frameView = new FrameLayout(getActivity());
			builder.setView(frameView);
			final AlertDialog alertDialog = builder.create();
			LayoutInflater inflater = alertDialog.getLayoutInflater();
			View popupView = inflater.inflate(R.layout.delete_confirmation_dialog,frameView);
			popupText = (TextView)popupView.findViewById(R.id.TextView_message);
			// viewType 2 shows the bookmark message, and every other type shows the schedule
			// message.
			if (viewType == 2)
				popupText.setText(getResources().getString(R.string.delete_bookmark_text));
			else
				popupText.setText(getResources().getString(R.string.delete_schedule_text));
			alertDialog.show();
			popupView.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only types 2 and 3 delete anything; for any other type, Yes still closes the
					// dialog and pops the back stack.
					if(viewType == 2)
						Utility.deleteBookmark(mCard.getId(), false);
					if(viewType == 3)
						DBAdapter.deleteItemRecord(mCard.getId());

					getFragmentManager().popBackStack();
					alertDialog.dismiss();
				}
			});

			popupView.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					alertDialog.dismiss();
				}
			});
			break;
		case R.id.moveButtonLayout:
			List<BookmarkData> cardListToSend = new ArrayList<BookmarkData>();	
			// The new entry goes after the existing schedule rows; for example, with 4 rows stored
			// the position is 5.
			int position = DBAdapter.getScheduleDataCount();
			Gson gson = new Gson();
			// The whole card is also stored in the BookmarkData as Gson JSON, next to its separate
			// fields.
			BookmarkData data = new BookmarkData(mCard.getId(), mCard.getType(),mCard.getCategoryIcon(), mCard.getTitle(),mCard.getTextContent(),
					position+1,gson.toJson(mCard),mCard.getCategory());
			cardListToSend.add(data);
			Fragment fragment = null;
			// The shown label sets the CalenderFragment mode: move_to_schedule gives 0 and
			// move_to_another gives 1.
			if(moveToView.getText().toString().equals(getResources().getString(R.string.move_to_schedule)))
			{
				Log.e("######","INSERT CALLED");
				fragment = new CalenderFragment(cardListToSend,0);
			}

			else if(moveToView.getText().toString().equals(getResources().getString(R.string.move_to_another)))
			{
				Log.e("######","UPDATE CALLED");
				fragment = new CalenderFragment(cardListToSend,1);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("Calendar_Scheduled_Dates", Utility.getScheduledDates());
			if(fragment!=null)
				fragment.setArguments(bundle);
			String tag = "CalendarTagSchedule";
			// The calendar replaces the content of frame_container and is added to the back stack,
			// so Back returns to this detail screen.
			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment,tag).addToBackStack(null).commit();		


			break;


		default:
			break;
		}
	}
}
