/*
 * Shows one Custom card in detail and, when opened from a list, lets the user step through that
 * list. onCreateView fills each section from the card and hides the sections the card lacks, then
 * passes the bottom bar to updateView with viewType. Clicks dispatch by view id: they dial the
 * number, open the map location, ask detailView to show the neighbouring card, or call the delete
 * and move helpers. The host activity, cast in onAttach, receives the title, drawer and panel
 * updates.
 */
package com.belvitec.geekibuti.view.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.adapter.ViewPagerAdapter;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.lib.ImageLoadManager;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.model.MapImg;
import com.belvitec.geekibuti.model.Subtitle;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CustomViewPager;

import java.util.List;

/**
 * Detail of a Custom card: question, answers, telephone, map and photos where the card has them.
 * Built with the card list, it also steps to the previous and next card. viewType 1 shows the
 * bookmark checkbox; 2 (bookmark) and 3 (schedule) show the delete and move bar.
 */
@SuppressLint("ValidFragment")
public class CustomCardDetailFragment extends BaseFragment implements OnDrawerUpdate, View.OnClickListener {

	private Card mCard;
	private int viewType;
	private DetailView detailView;
	private List<Card> cards;
	private int position;
	private FragmentManager fm;
	private String mTitle;
	private TextView moveToView;
	private OnFragmentChanged fragmentChanged;

	/**
	 * Needed for recreation by the framework; the card itself only arrives through the other
	 * constructors.
	 */
	public CustomCardDetailFragment() {
	}

	public CustomCardDetailFragment(Card mCard, int viewType) {
		this.mCard = mCard;
		this.viewType = viewType;
	}

	/**
	 * cards.get(position) picks the card shown; the list, position and manager are kept so
	 * neighbour fragments can be built.
	 */
	public CustomCardDetailFragment(DetailView detailView, List<Card> cards, int position, FragmentManager fm, int viewType) {
		this(cards.get(position), viewType);
		this.detailView = detailView;
		this.cards = cards;
		this.position = position;
		this.fm = fm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.custom_card_detail, container, false);
		// fragmentChanged is already set because onAttach runs before onCreateView.
		fragmentChanged.setIsPanelVisible(false);
		if (getArguments() != null) {
			// The title is optional; without arguments mTitle stays null and updateDrawer passes
			// null.
			mTitle = getArguments().getString("title");
		}

		if (mCard.getTextContent() != null)
			((TextView) rootView.findViewById(R.id.customServiceTxt1)).setText(Html.fromHtml(mCard.getTextContent()));
		// Each subtitle adds a bold title line and then its content followed by a blank line; a
		// null part is skipped, and no subtitles leave the text empty.
		StringBuilder answers = new StringBuilder();
		if (mCard.getSubtitleList() != null) {
			for (Subtitle subtitle : mCard.getSubtitleList()) {
				if (subtitle.getTitle() != null)
					answers.append("<b>").append(subtitle.getTitle()).append("</b><br/>");
				if (subtitle.getContent() != null)
					answers.append(subtitle.getContent()).append("<br/><br/>");
			}
		}
		((TextView) rootView.findViewById(R.id.customSubtitle)).setText(Html.fromHtml(answers.toString()));

		if (mCard.getTelephoneNumber() != null) {
			((TextView) rootView.findViewById(R.id.customtelephone)).setText(mCard.getTelephoneNumber());
			// The click is wired only when there is a number; otherwise the whole telephone block
			// is removed.
			rootView.findViewById(R.id.custom_call_layout).setOnClickListener(this);
		} else {
			rootView.findViewById(R.id.customTelephoneLayout).setVisibility(View.GONE);
		}

		ImageView map = (ImageView) rootView.findViewById(R.id.customMap);
		if (mCard.getMapImageobj() != null) {
			// The map path is relative, so the server address is prefixed; the photo size bounds
			// the downsampling.
			ImageLoadManager.getInsatnce().loadImage(Utility.serverIP + mCard.getMapImageobj().getMapPath(), map,
					null, Constants.photoWidth, Constants.photoHeight);
			map.setOnClickListener(this);
		} else {
			map.setVisibility(View.GONE);
		}

		CustomViewPager pager = (CustomViewPager) rootView.findViewById(R.id.customPhoto_scrollView);
		// Without photos, the pager's whole parent container is hidden.
		if (mCard.getPhotoList() != null && mCard.getPhotoList().size() > 0) {
			pager.setAdapter(new ViewPagerAdapter(Utility.mContext, mCard, 2));
			pager.setbuttons((ImageView) rootView.findViewById(R.id.next), (ImageView) rootView.findViewById(R.id.previous));
		} else {
			((View) pager.getParent()).setVisibility(View.GONE);
		}

		View previous = rootView.findViewById(R.id.previousQues);
		View next = rootView.findViewById(R.id.nextQues);
		if (cards != null) {
			// An arrow shows only where a neighbour exists; with 3 cards at position 2, next is
			// hidden. INVISIBLE keeps the layout spacing.
			previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
			next.setVisibility(position < cards.size() - 1 ? View.VISIBLE : View.INVISIBLE);
			previous.setOnClickListener(this);
			next.setOnClickListener(this);
		} else {
			// When opened for a single card, the navigation row is removed entirely.
			rootView.findViewById(R.id.nextPrevLayout).setVisibility(View.GONE);
		}

		moveToView = (TextView) rootView.findViewById(R.id.moveText);
		rootView.findViewById(R.id.deleteButtonLayout).setOnClickListener(this);
		rootView.findViewById(R.id.moveButtonLayout).setOnClickListener(this);
		// viewType decides which bottom controls are shown; the delete and move listeners above
		// are set either way.
		updateView(viewType, (RelativeLayout) rootView.findViewById(R.id.detailBookmarkBottomView), mCard, moveToView);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_call_layout:
			// ACTION_CALL dials at once and needs the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCard.getTelephoneNumber())));
			break;
		case R.id.customMap:
			MapImg mapImg = mCard.getMapImageobj();
			// Reachable only when the map view was shown, so mapImg is non-null here.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=loc:"
					+ mapImg.getLatitude() + "," + mapImg.getLongitude() + " ()")));
			break;
		case R.id.previousQues:
			// Previous is invisible at position 0 and invisible views get no clicks, so position -
			// 1 stays in range; the same holds for next at the last index.
			detailView.detailCardView(detailView, cards, position - 1, fm, viewType);
			break;
		case R.id.nextQues:
			detailView.detailCardView(detailView, cards, position + 1, fm, viewType);
			break;
		case R.id.deleteButtonLayout:
			deleteButtonLayout(viewType, mCard);
			break;
		case R.id.moveButtonLayout:
			moveBottomlayout(mCard, moveToView);
			break;
		default:
			break;
		}
	}

	@Override
	public void updateDrawer() {
		// Passes 1 as the bottom-bar flag and -1 as the drawer position.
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
}
