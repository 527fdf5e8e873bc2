/*
 * Pager adapter that shows one zoomable full-screen photo per image URL. A null URL list keeps the
 * empty default list, so getCount returns 0. Each page starts an ImageLoadManager load, and the
 * status callback switches between a loading indicator, the cached bitmap and a not-available
 * image. Page views are their own keys, so isViewFromObject is an identity check.
 */
package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.view.ZoomableImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerAdapter extends PagerAdapter {

	List<String> imageArray = new ArrayList<String>();
	Context activity;

	public PhotoViewerAdapter(Context act, List<String> imageUrls) {
		if (imageUrls != null) {
			imageArray = imageUrls;
		}
		activity = act;

	}

	@Override
	public int getCount() {
		return (imageArray != null ? imageArray.size() : 0);
	}

	/**
	 * Inflates a fresh page and adds it at index 0 of the pager; the returned view is the key
	 * later given to destroyItem and isViewFromObject.
	 */
	@Override
	public Object instantiateItem(View collection, final int position) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.scroll_full_photo_layout, null, false);
		final ImageView loader = (ImageView) view.findViewById(R.id.loadin);
		final ImageView v = (ZoomableImageView) view.findViewById(R.id.img);
		ImageLoadManager.getInsatnce().loadImageAndNotify(
				imageArray.get(position), v,
				new ImageLoadManager.ImageLoadStatusListener() {
					
					@Override
					public void onStatusUpdate(int status) {
						// Statuses 1 and 3 both hide the loader and show the bitmap now in the
						// cache, 2 shows the loading drawable, 4 shows the not-available image,
						// and any other value changes nothing.
						switch(status){
						case 1:
							loader.setVisibility(View.INVISIBLE);
							Bitmap bmp = ImageLoadManager.getInsatnce()
									.getBitmapFromCache(imageArray.get(position));
							v.setImageBitmap(bmp);
							break;
						case 2:
							loader.setVisibility(View.VISIBLE);
							loader.setImageResource(R.drawable.loading);
							break;
						case 3:
							loader.setVisibility(View.INVISIBLE);
							Bitmap bmp2 = ImageLoadManager.getInsatnce()
									.getBitmapFromCache(imageArray.get(position));
							v.setImageBitmap(bmp2);
							break;
						case 4:
							loader.setVisibility(View.INVISIBLE);
							v.setImageResource(R.drawable.not_available);
							break;
						default:
							break;
						}

					}
				});
		((ViewPager) collection).addView(view, 0);
		return view;
	}

	/**
	 * Removes exactly the view that instantiateItem returned for this page.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == ((View) arg1);
	}

	/**
	 * No pager state is saved, so nothing is restored after recreation.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

}
