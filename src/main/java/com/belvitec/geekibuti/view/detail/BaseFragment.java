/*
 * Provides shared helpers for the card detail screens. updateView sets up one of two modes: in
 * type 1 an action bar checkbox toggles the card's bookmark, and in other types the bottom bar is
 * shown and the moveToView label is set. moveBottomlayout later reads that same label to open the
 * calendar in insert or update mode. It passes a one-item BookmarkData list that carries the card
 * serialized as JSON. deleteButtonLayout asks for confirmation, removes the bookmark or schedule
 * entry, and pops the detail screen.
 */
package com.belvitec.geekibuti.view.detail;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.cards.Card;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.CalenderFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    //Add the current card to sechedule drawer
    protected void moveBottomlayout(Card mCard, TextView moveToView) {
        List<BookmarkData> cardListToSend = new ArrayList<BookmarkData>();
        // The new entry gets the next position after the existing scheduled items. With 3 already
        // scheduled, it gets position 4.
        int position = DBAdapter.getScheduleDataCount();
        Gson gson = new Gson();
        // A flight packs two fields as "<mapImage>!<telephone>", as Utility.addBookMark does.
        // Readers split on "!", so a "!" inside either field would shift the split.
        String info = mCard.getCategory().equalsIgnoreCase(Constants.Categories.FLIGHT + "")
                ? mCard.getMapImage() + "!" + mCard.getTelephoneNumber() : mCard.getTextContent();

        // The whole card is also stored as Gson JSON, so the saved entry keeps every field, not
        // only the summary fields.
        BookmarkData data = new BookmarkData(mCard.getId(), mCard.getType(), mCard.getCategoryIcon(), mCard.getTitle(), info, (position + 1), gson.toJson(mCard), mCard.getCategory());
        cardListToSend.add(data);

        Fragment fragment = null;

        // 0 = insert, 1 = update
        if (moveToView.getText().toString().equals(getResources().getString(R.string.move_to_schedule))) {
            Log.e("######", "INSERT CALLED");
            fragment = new CalenderFragment(cardListToSend, 0);
        } else if (moveToView.getText().toString().equals(getResources().getString(R.string.move_to_another))) {
            Log.e("######", "UPDATE CALLED");
            fragment = new CalenderFragment(cardListToSend, 1);
        }

        Bundle bundle = new Bundle();
        // The calendar receives the already scheduled dates through its arguments under this key.
        bundle.putSerializable("Calendar_Scheduled_Dates", Utility.getScheduledDates());
        if (null != fragment) {
            fragment.setArguments(bundle);
        }

        String tag = "CalendarTagSchedule";
        // The calendar is added to the back stack, so Back returns to this detail screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment, tag).addToBackStack(null)
                .commit();
    }

    // update layout according to the selection of check box
    protected void updateView(final int type, RelativeLayout bottomBar, final Card mCard, TextView moveToView) {
        // Type 1 is the checkbox mode: the bookmark state is toggled from the action bar, and the
        // bottom bar is hidden.
        if (type == 1) {
            getActivity().getActionBar().setDisplayShowCustomEnabled(true);
            getActivity().getActionBar().setCustomView(R.layout.action_bar_checkbox);
            bottomBar.setVisibility(View.GONE);

            CheckBox mCheckbox = (CheckBox) getActivity().getActionBar().getCustomView().findViewById(R.id.action_bar_check);
            boolean isBookmarked = DBAdapter.isBookmarked(mCard.getId());
            // The checkbox is preset from the database before its listener is attached, so
            // restoring the state does not add or remove a bookmark.
            mCheckbox.setChecked(isBookmarked);

            mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.d(getTag(), isChecked + "");
                    // Checking the box adds the card as a bookmark, and unchecking it removes the
                    // bookmark.
                    if (isChecked)
                        Utility.addBookMark(mCard);
                    else {
                        Utility.uncheckBookmark(mCard);
                    }
                }
            });
        } else {
            // In the other types the bottom bar is shown, the action bar translation is reset to 0
            // and the custom action bar view is turned off.
            bottomBar.setVisibility(View.VISIBLE);
            ((HomeScreenActivity) getActivity()).setActionBarTranslation(0);
            getActivity().getActionBar().setDisplayShowCustomEnabled(false);

            if (type == 2) {
                moveToView.setText(getString((R.string.move_to_schedule)));
            } else {
                moveToView.setText(getString((R.string.move_to_another)));
            }
        }
    }

    // this dialog will prompt to confirm the delete of selected item from bookmark or scheduled list
    protected void deleteButtonLayout(final int viewType, final Card mCard) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        FrameLayout frameView = new FrameLayout(getActivity());
        builder.setView(frameView);
        final AlertDialog alertDialog = builder.create();

        LayoutInflater inflater = alertDialog.getLayoutInflater();
        final View popupView = inflater.inflate(R.layout.delete_confirmation_dialog, frameView);

        // 2 = bookmark, 3 = schedule
        TextView popupText = (TextView) popupView.findViewById(R.id.TextView_message);
        // viewType 2 shows the bookmark wording. Every other value shows the schedule wording.
        if (viewType == 2)
            popupText.setText(getResources().getString(R.string.delete_bookmark_text));
        else
            popupText.setText(getResources().getString(R.string.delete_schedule_text));

        alertDialog.show();
        (popupView.findViewById(R.id.button_yes)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only 2 and 3 delete anything. Any other value still pops the screen without
                // changing data.
                if (viewType == 2) {
                    Utility.deleteBookmark(mCard.getId(), false);
                }
                if (viewType == 3) {
                    DBAdapter.deleteItemRecord(mCard.getId());
                }
                // The detail screen is popped because its item was just deleted. The dialog is
                // closed after that.
                getFragmentManager().popBackStack();
                alertDialog.dismiss();
            }
        });

        (popupView.findViewById(R.id.button_no)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
    }
}
