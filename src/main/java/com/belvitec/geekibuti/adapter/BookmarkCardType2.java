/*
 * Renders a bookmark whose text is a telephone number as a list row and places a call when the
 * row's call area is tapped. getView inflates bookmark_item_2 when no view is given, keeps its
 * views in a ViewHolder tag, fills the title and number, and registers this object as click
 * listener on the call layout. onClick then builds an ACTION_CALL intent from the same
 * BookmarkData text. Because the listener is set on every getView, a recycled view calls the
 * number of the row that last bound it.
 */
package com.belvitec.geekibuti.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.listner.Row;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.RowTypes;

public class BookmarkCardType2 implements Row, View.OnClickListener {

	private final LayoutInflater inflater;
	private final BookmarkData card;
	private final Context mContext;
	protected String Tag = BookmarkCardType2.class.getSimpleName();

	public BookmarkCardType2(LayoutInflater inflater, BookmarkData card, Context mContext) {
		super();
		this.card = card;
		this.inflater = inflater;
		this.mContext = mContext;
	}

	@Override
	public View getView(View convertView) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bookmark_item_2, null);
			holder = new ViewHolder((ImageView) convertView.findViewById(R.id.iconTxtCard2),
					(TextView) convertView.findViewById(R.id.TxtTitleCard2),
					(TextView) convertView.findViewById(R.id.TxtBody2Card2),
					(RelativeLayout) convertView.findViewById(R.id.call_layout));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleIcon.setImageResource(card.getIcon());

		if(card.getTitle() != null && card.getTitle().trim().length() > 0){
			holder.title.setText(Html.fromHtml(card.getTitle()));
		}else{
			holder.title.setText("");
		}
		
		// A recycled row may have been disabled for a bookmark without a number, so a number
		// enables it again.
		if(card.getTextContent() != null && card.getTextContent().trim().length() > 0){
			holder.telephoneNumber.setText(Html.fromHtml(card.getTextContent()));
			holder.contactLayout.setEnabled(true);
		}else{
			holder.telephoneNumber.setText("");
			// With no number the call area is made non-clickable and disabled, so the row offers
			// no call target.
			holder.contactLayout.setClickable(false);
			holder.contactLayout.setEnabled(false);
		}
		
		holder.contactLayout.setOnClickListener(this);
		return convertView;
	}

	private static class ViewHolder {
		final ImageView titleIcon;
		final TextView title;
		final TextView telephoneNumber;
		final RelativeLayout contactLayout;

		private ViewHolder(ImageView titleIcon, TextView title, TextView telephoneNumber, RelativeLayout contactLayout) {
			this.titleIcon = titleIcon;
			this.title = title;
			this.telephoneNumber = telephoneNumber;
			this.contactLayout = contactLayout;
		}
	}

	@Override
	public int getViewType() {
		return RowTypes.ROW_TYPE_2.ordinal();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.call_layout:
			// The bookmark's raw text content follows the tel: scheme, e.g. text 12345 gives the
			// URI tel:12345.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+card.getTextContent()));
			// NEW_TASK lets the call start from a Context that need not be an activity.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(callIntent);
			break;
		}
	}
}
