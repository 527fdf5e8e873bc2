/*
 * Routes a card to its detail fragment and shows it in frame_container with a back stack entry.
 * The two detailCardView overloads work synchronously: they upper-case the card's category, map it
 * to Constants.Categories, build the INTRODUCTION or CUSTOM fragment, attach title and icon
 * arguments, and replace the container. savedDetailView handles saved entries. It stores the
 * FragmentManager on this instance and runs getCard, which shows a blocking progress dialog,
 * parses the saved JSON into the matching card class in the background, and commits the fragment
 * on the UI thread. The commit uses a tag that names the panel the entry came from. dialog and
 * fragmentManager are shared instance fields, and each call sets them again.
 */
package com.belvitec.geekibuti.view.detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.cards.IntroductionCard;
import com.belvitec.geekibuti.lib.TransparentProgressDialog;
import com.belvitec.geekibuti.listner.SavedDetailCard;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.util.Utility;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

public class DetailView {
    static String Tag = DetailView.class.getSimpleName();
    private Context context;
    private TransparentProgressDialog dialog;
    FragmentManager fragmentManager;

    public DetailView(Context context) {
        this.context = context;
    }

    /**
     * The CUSTOM fragment receives the whole list, the position and this DetailView, while
     * INTRODUCTION receives only the selected card.
     */
    public void detailCardView(DetailView detaiview, List<Card> mHomeList, int position, FragmentManager fragmentManager, int viewtype) {
        Card card = mHomeList.get(position);

        // A null card or a null or blank category makes the call do nothing.
        if (card != null && card.getCategory() != null && card.getCategory().trim().length() > 0) {
            // Locale.US keeps the upper-casing locale-independent, and the trim drops surrounding
            // spaces, so " custom" maps to CUSTOM. valueOf throws IllegalArgumentException for a
            // name that is not a Categories constant. The default branch only covers constants
            // that have no detail screen.
            String getCategory = card.getCategory().toUpperCase(Locale.US).trim();
            Constants.Categories category = Constants.Categories.valueOf(getCategory);
            Fragment fragment = null;
            switch (category) {
                case INTRODUCTION:
                    fragment = new IntroductionDetailFragment(card, viewtype);
                    break;
                case CUSTOM:
                    fragment = new CustomCardDetailFragment(detaiview, mHomeList, position, fragmentManager, viewtype);
                    break;
                default:
                    Toast.makeText(context, context.getString(R.string.invalid_category), Toast.LENGTH_SHORT).show();
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", card.getTitle());
            bundle.putString("icon", "" + card.getCategoryIcon());

            if (null != fragment) {
                fragment.setArguments(bundle);
            }


            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * Same routing as the list overload, but here CUSTOM gets only the single card.
     */
    public void detailCardView(Card mCard, FragmentManager fragmentManager, int viewtype) {
        if (mCard != null && mCard.getCategory() != null && mCard.getCategory().trim().length() > 0) {
            String getCategory = mCard.getCategory().toUpperCase(Locale.US).trim();
            Constants.Categories category = Constants.Categories.valueOf(getCategory);
            Fragment fragment = null;
            switch (category) {
                case INTRODUCTION:
                    fragment = new IntroductionDetailFragment(mCard, viewtype);
                    break;
                case CUSTOM:
                    fragment = new CustomCardDetailFragment(mCard, viewtype);
                    break;
                default:
                    Toast.makeText(context, context.getString(R.string.invalid_category), Toast.LENGTH_SHORT).show();
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", mCard.getTitle());
            bundle.putString("icon", "" + mCard.getCategoryIcon());

            if (null != fragment) {
                fragment.setArguments(bundle);
            }

            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * The FragmentManager is kept on the instance because onPostExecute needs it later on the UI
     * thread.
     */
    public void savedDetailView(SavedDetailCard mCard, FragmentManager fragmentManager, int viewType) {
        this.fragmentManager = fragmentManager;

        new getCard(mCard, viewType).execute();
    }

    private class getCard extends AsyncTask<Void, Void, Void> {

        SavedDetailCard data;
        int viewType;
        // Built in the background, placed on the UI thread in onPostExecute.
        Fragment fragment;
        String tag;

        public getCard(SavedDetailCard savedDetailCard, int Type) {
            data = savedDetailCard;
            viewType = Type;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is built on Utility.mContext rather than the constructor's
            // context. It is non-cancelable, so it stays up until onPostExecute dismisses it.
            dialog = new TransparentProgressDialog(Utility.mContext);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This runs off the UI thread. The category chooses the class that Gson parses the
            // saved JSON into; for example, "Introduction" is parsed as an IntroductionCard.
            if (data != null && data.getCategory() != null && data.getCategory().trim().length() > 0) {
                Gson gson = new Gson();
                Card mdata = null;
                String getCategory = data.getCategory().toUpperCase(Locale.US).trim();
                Constants.Categories category = Constants.Categories.valueOf(getCategory);
                switch (category) {
                    case INTRODUCTION:
                        mdata = gson.fromJson(data.getJsonObject(), IntroductionCard.class);
                        fragment = new IntroductionDetailFragment(mdata, viewType);
                        break;
                    case CUSTOM:
                        mdata = gson.fromJson(data.getJsonObject(), CustomCard.class);
                        fragment = new CustomCardDetailFragment(mdata, viewType);
                        break;
                    default:
                        break;
                }

                Bundle bundle = new Bundle();
                // mdata stays null for categories without a detail screen, and the bundle is then
                // left empty.
                if (mdata != null) {
                    bundle.putString("title", mdata.getTitle());
                    bundle.putString("icon", "" + mdata.getCategoryIcon());
                }

                // 2 = bookmark, 3 = schedule
                // The tag names the panel the screen was opened from. Any other viewType leaves
                // the tag null.
                if (viewType == 2)
                    tag = "BookmarkPanelLayout";
                else if (viewType == 3)
                    tag = "SchedulePanelLayout";

                if (null != fragment) {
                    fragment.setArguments(bundle);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The transaction and the toast touch the UI, so they run here on the UI thread. A
            // category with no detail screen leaves fragment null.
            if (fragment != null) {
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment, tag).addToBackStack(null).commit();
            } else if (data != null && data.getCategory() != null && data.getCategory().trim().length() > 0) {
                Toast.makeText(context, context.getString(R.string.invalid_category), Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed on both paths, whether or not a fragment was shown.
            dialog.dismiss();
        }
    }

}
