/*
 * Writes a note from the + button of the Puzzles list, through the NewNotesDialogFragment it
 * opens. The test checks that Done stores the note through DBAdapter as a bookmark, and that the
 * bottom panel lists it and opens it like a card. It also checks that a blank title is refused and
 * that cancel stores nothing. The dialog is looked up by fragment tag each time, so a null lookup
 * means it was dismissed.
 */
package com.belvitec.geekibuti;

import static com.belvitec.geekibuti.BookmarksTabTest.click;
import static com.belvitec.geekibuti.BookmarksTabTest.current;
import static com.belvitec.geekibuti.BookmarksTabTest.openDrawerEntry;
import static com.belvitec.geekibuti.BookmarksTabTest.openPanel;
import static com.belvitec.geekibuti.BookmarksTabTest.tapRow;
import static com.belvitec.geekibuti.BookmarksTabTest.text;
import static com.belvitec.geekibuti.BookmarksTabTest.view;
import static com.belvitec.geekibuti.BookmarksTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.db.DBAdapter;
import com.belvitec.geekibuti.model.BookmarkData;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.view.NewNotesDialogFragment;
import com.belvitec.geekibuti.view.detail.CustomCardDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The + button of a card list writes a note that is kept as a bookmark. */
@RunWith(RobolectricTestRunner.class)
public class NewNoteTest {

    @Test
    public void doneSavesTheNoteAsABookmarkThatListsAndOpensLikeACard() {
        HomeScreenActivity home = AppLauncher.launch().get();
        // Drawer entry 2 is the Puzzles list, whose + button opens the dialog.
        openDrawerEntry(home, 2);
        write(newNote(home), "Rope trick", "Light one rope at both ends.");
        click(button(home, R.id.button_yes));
        assertNull(dialog(home));
        // The note is read back as the first stored bookmark.
        BookmarkData note = DBAdapter.getAllBookmarkData().get(0);
        assertEquals("Rope trick", note.getTitle());
        // The note takes the category icon of the topic's first card.
        assertEquals(CardDetailsManager.getInstance().getMenuIdCardDetailsListMap().get("puzzle").get(0).getCategoryIcon(),
                note.getIcon());

        // In the bottom panel the note shows as a bookmark row and opens in the same detail
        // fragment as a card, with its body as the text.
        openPanel(home);
        ListView list = (ListView) view(home, R.id.bookmarkList);
        assertEquals("Rope trick", text(list.getChildAt(0), R.id.TxtBookmark));
        tapRow(list, 0);
        waitFor(home, CustomCardDetailFragment.class);
        assertEquals("Light one rope at both ends.", text(current(home).getView(), R.id.customServiceTxt1));
    }

    @Test
    public void anEmptyTitleIsRefusedAndCancelClosesWithoutSaving() {
        HomeScreenActivity home = AppLauncher.launch().get();
        openDrawerEntry(home, 2);
        // A title of spaces only is treated as empty: a toast is shown and the dialog stays open.
        write(newNote(home), "  ", "No title");
        click(button(home, R.id.button_yes));
        assertEquals(home.getString(R.string.enter_title), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(home).getDialog().isShowing());
        // Cancel dismisses the dialog, and nothing is stored.
        click(button(home, R.id.button_no));
        assertNull(dialog(home));
        assertTrue(DBAdapter.getAllBookmarkData().isEmpty());
    }

    /**
     * Taps the floating button and returns the dialog found by its tag right after.
     */
    private static NewNotesDialogFragment newNote(HomeScreenActivity home) {
        click(view(home, R.id.fab_image_button));
        return dialog(home);
    }

    /**
     * The dialog is shown under the tag CardListFragment, not its own class name, and the lookup
     * gives null once it is dismissed.
     */
    private static NewNotesDialogFragment dialog(HomeScreenActivity home) {
        return (NewNotesDialogFragment) home.getFragmentManager().findFragmentByTag("CardListFragment");
    }

    /**
     * Fills both fields of the dialog's view; nothing is saved until a button is clicked.
     */
    private static void write(DialogFragment dialog, String title, String body) {
        ((EditText) dialog.getView().findViewById(R.id.EditTxtTitle)).setText(title);
        ((EditText) dialog.getView().findViewById(R.id.EditTxtBody)).setText(body);
    }

    /**
     * Finds a button inside the dialog currently shown, so it fails once the dialog is gone.
     */
    private static View button(HomeScreenActivity home, int id) {
        return dialog(home).getView().findViewById(id);
    }
}
