/*
 * Shows all of a card's photos side by side in a horizontal scroll view, with the action bar
 * hidden and a close button that pops the back stack. onCreateView makes one ImageView per photo
 * path and loads it through ImageLoadManager. The host activity is cast in onAttach and used in
 * onCreateView and updateDrawer, so it must implement OnFragmentChanged.
 */
package com.belvitec.geekibuti.view.detail;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.Constants;

import java.util.List;

public class PhotoDetailFragment extends Fragment implements OnDrawerUpdate{

	private HorizontalScrollView horizontalListView;
	private LinearLayout listItemLayout;
	private ImageButton mCloseButton;
	private Card mCard;
	private OnFragmentChanged fragmentChanged;

	public PhotoDetailFragment(Card mCard) {
		this.mCard = mCard;
	}

	public PhotoDetailFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.photo_detail, container,
				false);
		// The action bar is hidden on entry, and no code here shows it again.
		getActivity().getActionBar().hide();
		horizontalListView = (HorizontalScrollView) rootView
				.findViewById(R.id.photo_detail_scrollview);
		listItemLayout = (LinearLayout) rootView
				.findViewById(R.id.photo_detail_horizontal_layout);
		mCloseButton = (ImageButton) rootView.findViewById(R.id.close_button);	

		mCloseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});

		setData();
		fragmentChanged.setIsPanelVisible(false);
		
		return rootView;
	}
	
	private void close(){
		// Pops the activity's fragment back stack to return to the screen that opened the photos.
		getActivity().getFragmentManager().popBackStack();
	}

	private void setData() {

		if (mCard != null) {
			
			
			List<String> photolist = mCard.getPhotoList();
			if (photolist != null && photolist.size() > 0) {
				
				
				// Each path gets its own ImageView at Constants.photoWidth by
				// Constants.photoHeight, added in list order.
				for (int i = 0; i < photolist.size(); i++) {
					ImageView image = new ImageView(getActivity());
					
					ImageLoadManager.getInsatnce().loadImage(photolist.get(i), image,null,Constants.photoWidth,Constants.photoHeight);
					
					listItemLayout.addView(image);
				}
	
				horizontalListView.setVisibility(View.VISIBLE);
				listItemLayout.setVisibility(View.VISIBLE);
	
			} else {
				horizontalListView.setVisibility(View.GONE);
				listItemLayout.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void updateDrawer() {
		// Passes null as the title.
		fragmentChanged.onFragmentUpdated(null, 1, -1);
		fragmentChanged.setDrawerGone();
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    fragmentChanged = (OnFragmentChanged) getActivity();
	    
	}
}
