/*
 * Renders one bookmark as a list row: getView inflates bookmark_item when no view is given, keeps
 * its icon and two text views in a ViewHolder stored as the view's tag, then fills them from the
 * BookmarkData this row holds. getViewType reports the ordinal of ROW_TYPE_1, letting an adapter
 * match recycled views to this layout.
 */
package com.belvitec.geekibuti.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.RowTypes;

public class BookmarkCardType1 implements Row {

	private final LayoutInflater inflater;
	private final BookmarkData card;
	protected String Tag = BookmarkCardType1.class.getSimpleName();

	public BookmarkCardType1(LayoutInflater inflater, BookmarkData card) {
		super();
		this.card = card;
		this.inflater = inflater;		
	}

	@Override
	public View getView(View convertView) {
		ViewHolder holder;

		// A null convertView means there is no view to reuse; otherwise the view must carry a
		// ViewHolder tag, because the cast in the else branch depends on it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bookmark_item, null);
			holder = new ViewHolder((ImageView) convertView.findViewById(R.id.iconBookmark),
					(TextView) convertView.findViewById(R.id.TxtBookmark),
					(TextView) convertView.findViewById(R.id.TxtBodyBookmark));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleIcon.setImageResource(card.getIcon());

		// A null or blank title or body clears the view, so a recycled row shows no earlier text;
		// only non-blank text is rendered as HTML.
		if(card.getTitle() != null && card.getTitle().trim().length() > 0){
			holder.title.setText(Html.fromHtml(card.getTitle()));
		}else{
			holder.title.setText("");
		}

		if(card.getTextContent() != null && card.getTextContent().trim().length() > 0){
			holder.content.setText(Html.fromHtml(card.getTextContent()));
		}else{
			holder.content.setText("");
		}
		return convertView;
	}

	/**
	 * Caches the looked-up child views so a recycled row skips findViewById.
	 */
	private static class ViewHolder {
		final ImageView titleIcon;
		final TextView title;
		final TextView content;

		private ViewHolder(ImageView titleIcon, TextView title, TextView content) {

			this.titleIcon = titleIcon;
			this.title = title;
			this.content = content;
		}
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_1.ordinal();
	}
}
