/*
 * Turns a list of cards into row objects, one per supported card type, once in the constructor.
 * The ListView callbacks then delegate to those rows: getItemViewType asks the row for its type,
 * and getView lets the row inflate or rebind the recycled view. Because each row reports a
 * RowTypes ordinal, recycled views are only handed to rows of the same type.
 */
package com.belvitec.geekibuti.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.RowTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class which handles the list view. List view items can be card/rows
 * of different types.
 */
public class RowsListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Built once in the constructor and not changed afterwards, so positions map one-to-one onto
	 * these rows.
	 */
	final List<Row> rows = new ArrayList<Row>();
	public RowsListAdapter(final List<Card> cards, final Context context,
			final boolean isHome, final FragmentManager fragmentManager,
			final DrawerLayout mDrawerLayout, final String menuID) {
		mContext = context;
		if (cards != null) {
			int cardCounter = 0;
			for (final Card card : cards) {
				// Incremented before the type switch, so it counts every card, skipped ones
				// included; with cards of types 3 then 1, the CardType1 receives 2.
				cardCounter++;
				int type  = card.getType();
				switch (type) {

				case 1:
					rows.add(new CardType1(LayoutInflater.from(mContext), card,
							mContext, isHome, fragmentManager, mDrawerLayout,
							menuID, cardCounter));
					break;
				case 2:
					rows.add(new CardType2(LayoutInflater.from(mContext), card,
							mContext, isHome, fragmentManager, mDrawerLayout,
							menuID));
					break;
				case 4:
					rows.add(new CardType4(LayoutInflater.from(mContext), card,
							mContext, isHome, fragmentManager, mDrawerLayout,
							menuID));
					break;
				case 5:
					rows.add(new CardType5(LayoutInflater.from(mContext), card,
							mContext, isHome, fragmentManager, mDrawerLayout,
							menuID));
					break;
				case 6:
					rows.add(new CardType6(LayoutInflater.from(mContext), card,
							mContext, isHome, fragmentManager, mDrawerLayout,
							menuID));
					break;
				// Any other type, such as 3, creates no row, so those cards are neither counted
				// nor shown.
				default:
					break;
				}

			}
		}
	}

	/**
	 * One view type per RowTypes constant, so every row's getViewType ordinal is in range.
	 */
	@Override
	public int getViewTypeCount() {
		return RowTypes.values().length;
	}

	@Override
	public int getItemViewType(final int position) {
		return rows.get(position).getViewType();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	/**
	 * Returns the position itself rather than a card.
	 */
	@Override
	public Object getItem(final int position) {
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * The row decides whether to inflate or rebind; convertView is only ever a view of that row's
	 * type.
	 */
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		return rows.get(position).getView(convertView);
	}

}
