/*
 * Shows a card's photos in a ViewPager, one page per photo URL. Each page inflates an image layout
 * and hands the URL, the image view and a loading view to ImageLoadManager with the photo size
 * from Constants. The type given at construction picks the tap action: 1 opens the card's detail
 * view, 2 opens an image viewer over the whole photo list, and any other value adds no click
 * handler. Pages are added to and removed from the pager by this adapter.
 */
package com.belvitec.geekibuti.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.detail.DetailView;
import com.belvitec.geekibuti.view.detail.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	/**
	 * Starts empty, so getCount returns 0 when the card is null; otherwise it holds the list the
	 * card's getPhotoList returns.
	 */
	List<String> imageArray = new ArrayList<String>();
	int type;
	Card card;
	Context activity;

	public ViewPagerAdapter (Context act, Card card, int type){
		this.card = card;

		if (card != null)
			imageArray = card.getPhotoList();

		activity = act;
		this.type = type;

	}

	@Override
	public int getCount() {
		return imageArray.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public Object instantiateItem(View collection, final int position) {

		// Inflated with no parent because the page is attached to the pager further down.
		final View root = LayoutInflater.from(activity).inflate(R.layout.scrollimage_layout, null, false);

		final ImageView loading = (ImageView) root.findViewById(R.id.loadin);

		final ImageView view = (ImageView) root.findViewById(R.id.img);

		view.setScaleType(ImageView.ScaleType.FIT_XY);
		
	    // Both handlers reach the fragment manager through Utility.mContext cast to Activity, not
	    // through the context passed to the constructor.
	    if (type == 1) {
	    	view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DetailView detailView = new DetailView(Utility.mContext);
					detailView.detailCardView(card, ((Activity)Utility.mContext).getFragmentManager(), 1);
				}
			});
	    }
	    else if (type == 2) {
	    	view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageViewer imgView = new ImageViewer(Utility.mContext);
					// The position is captured as final, so a tap on page 2 opens the viewer at
					// the third URL and passes the full list with it.
					imgView.imageViewer(((Activity)Utility.mContext).getFragmentManager(), imageArray.get(position), imageArray);
				}
			});
	    }
	    ImageLoadManager.getInsatnce().loadImage(imageArray.get(position), view, loading,
				Constants.photoWidth, Constants.photoHeight);
		
		((ViewPager) collection).addView(root, 0);

		// The root view is the page's key object, which isViewFromObject matches by identity and
		// destroyItem removes from the pager.
		return root;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the adapter has no state to restore.
		return null;
	}

}
