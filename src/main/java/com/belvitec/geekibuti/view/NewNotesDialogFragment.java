/*
 * Dialog that collects a title and body for a user note. The category icon travels in the fragment
 * arguments, so it is still there when the dialog is recreated; it is shown in the header and
 * stored on the note. On Done, an empty title only shows a toast and keeps the dialog open.
 * Otherwise a new id is drawn, a CustomCard is filled and passed to Utility.addBookMark, and the
 * dialog closes. Any other click closes it without saving.
 */
package com.belvitec.geekibuti.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.cards.CustomCard;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.Constants;
import com.belvitec.geekibuti.util.Utility;

/**
 * Dialog for a new note. Done saves it as a bookmarked Custom card with the list's category icon.
 */
public class NewNotesDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ICON = "icon";
    private EditText mTitle;
    private EditText mText;

    /**
     * Use this factory instead of the constructor, because onCreateView and onClick read the icon
     * from the arguments it sets.
     */
    public static NewNotesDialogFragment newInstace(int categoryIcon) {
        NewNotesDialogFragment dialog = new NewNotesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ICON, categoryIcon);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_note_dialog, container, false);
        ((ImageView) rootView.findViewById(R.id.camera_icon)).setImageResource(getArguments().getInt(ICON));
        mTitle = (EditText) rootView.findViewById(R.id.EditTxtTitle);
        mText = (EditText) rootView.findViewById(R.id.EditTxtBody);
        rootView.findViewById(R.id.button_yes).setOnClickListener(this);
        rootView.findViewById(R.id.button_no).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_yes) {
            String title = mTitle.getText().toString().trim();
            // Whitespace-only titles count as empty; returning here skips dismiss, so the user can
            // correct the title.
            if (title.length() == 0) {
                Toast.makeText(getActivity(), R.string.enter_title, Toast.LENGTH_SHORT).show();
                return;
            }
            CustomCard note = new CustomCard();
            long id;
            // countId only counts within one run, so ids already stored are skipped.
            do {
                // If ids 5 and 6 are already stored and countId is 4, the loop tries 5 and 6 and
                // settles on 7.
                id = Utility.countId.incrementAndGet();
            } while (DBAdapter.isBookmarked(id));
            note.setId(id);
            // Type 1 gives the note the plain row in the bookmark list rather than the call row.
            note.setType(1);
            note.setCategory(Constants.Categories.CUSTOM.name());
            note.setCategoryIcon(getArguments().getInt(ICON));
            note.setTitle(title);
            // The body is stored untrimmed and may be empty.
            note.setTextContent(mText.getText().toString());
            Utility.addBookMark(note);
        }
        // Reached both for cancel and after a successful save.
        dismiss();
    }
}
