/*
 * Feeds the navigation drawer ListView from a list of NavDrawerItem, one row per item in list
 * order. getItemViewType maps type 0 items to view type 1, which uses the title-only layout, and
 * every other item to view type 0, which has an icon and a title. isEnabled and getView both
 * derive from that mapping, so header rows are not clickable and a recycled view is only reused
 * within the same layout.
 */
package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.model.NavDrawerItem;

import java.util.List;

/**
 * Drawer rows, one per menu item in list order. Depth 0 items are headers without icon and cannot
 * be clicked.
 */
public class NavDrawerListAdapter extends BaseAdapter {
	private final Context context;
	private final List<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView never asks the other methods for a
		// position.
		return navDrawerItems == null ? 0 : navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 items become view type 1, which keeps every clickable row at view type 0 for
		// isEnabled.
		return navDrawerItems.get(position).getType() == 0 ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavDrawerItem item = navDrawerItems.get(position);
		boolean isHeader = getItemViewType(position) == 1;
		if (convertView == null) {
			// Inflated only when nothing is recycled; the ListView hands back views of the same
			// view type, so the layout chosen here keeps matching isHeader.
			convertView = LayoutInflater.from(context).inflate(
					isHeader ? R.layout.drawer_list_item2 : R.layout.drawer_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
		// The header layout has no icon to set, so only item rows bind the icon resource.
		if (!isHeader)
			((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
		return convertView;
	}
}
