package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.RowTypes;
import com.belvitec.geekibuti.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the bookmark panel: one row per bookmark, in list order. Type 2 bookmarks hold a
 * phone number and get the call row.
 */
public class BookmarkListAdapter extends BaseAdapter {
	private final List<BookmarkData> bookmarks;
	private final List<Row> rows = new ArrayList<Row>();

	public BookmarkListAdapter(List<BookmarkData> bookmarkList, Context context) {
		// A copy, because the caller removes dismissed rows from its own list as well.
		bookmarks = new ArrayList<BookmarkData>(bookmarkList);
		for (BookmarkData data : bookmarks) {
			if (data.getType() == 2)
				rows.add(new BookmarkCardType2(LayoutInflater.from(context), data, context));
			else
				rows.add(new BookmarkCardType1(LayoutInflater.from(context), data));
		}
	}

	/**
	 * Drops the row and deletes its bookmark from the DB.
	 */
	public void remove(int position) {
		rows.remove(position);
		Utility.deleteBookmark(bookmarks.remove(position).getId(), false);
	}

	@Override
	public int getViewTypeCount() {
		return RowTypes.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position).getViewType();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return rows.get(position).getView(convertView);
	}
}
