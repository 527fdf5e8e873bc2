/*
 * A ViewPager that drives an external pair of next and previous image buttons: each click moves
 * one page, and validate shows only the buttons that lead to an existing page. Swipes do not
 * update the buttons on their own, so notifyPageChanged, which ignores its argument, has to be
 * called when the page changes.
 */
package com.belvitec.geekibuti.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class CustomViewPager extends ViewPager {
	public static final String TAG = CustomViewPager.class.getSimpleName();
	private ImageView next;
	private ImageView prev;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void notifyPageChanged(int position) {
		validate();
	}

	public void setbuttons(ImageView next, ImageView prev) {
		this.next = next;
		this.prev = prev;

		validate();
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// ViewPager keeps the requested index within the adapter's range, so clicking past
				// either end stays on the same page.
				setCurrentItem(getCurrentItem() + 1);
				validate();
			}
		});
		prev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setCurrentItem(getCurrentItem() - 1);
				validate();
			}
		});
	}
	/**
	 * Shows or hides the navigation buttons for the current page.
	 */
	private void validate() {
		Log.d(TAG, "GetCurrentItem  ==  "+getCurrentItem());
		// Until setbuttons has run there are no buttons to show or hide.
		if (prev == null || next == null)
			return;
		// Needs an adapter to be set. Example: with 3 pages on page 2, prev is shown and next
		// hidden; with one page or none, both are hidden.
		if (getAdapter().getCount() > 1) {
			if (getCurrentItem() == 0) {
				prev.setVisibility(View.INVISIBLE);
				next.setVisibility(View.VISIBLE);
			} else if (getCurrentItem() > 0) {
				prev.setVisibility(View.VISIBLE);
				if (getCurrentItem() == getAdapter().getCount() - 1) {
					next.setVisibility(View.INVISIBLE);
				} else {
					next.setVisibility(View.VISIBLE);
				}
			}
		} else {
			prev.setVisibility(View.INVISIBLE);
			next.setVisibility(View.INVISIBLE);
		}
	}
}
