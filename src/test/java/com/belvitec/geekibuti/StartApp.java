/*
 * Launches the home screen under Robolectric's native graphics and prints its action-bar title,
 * the title of each drawer item and the title text of each home card row. It then draws the whole
 * window into a PNG at target/home.png. Nothing is asserted, so the test fails only if launching,
 * drawing or writing throws.
 */
package com.belvitec.geekibuti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.model.NavDrawerItem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app and shows what its home screen holds (README: start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Rows are searched for every one of these title ids, and each id found is printed, so a row
     * with none of them prints nothing.
     */
    private static final int[] TITLES = {R.id.TxtTitleCard1, R.id.TxtTitleCard2, R.id.TxtTitleCard4,
            R.id.TxtTitleCard5, R.id.TxtTitleCard6};

    @Test
    public void start() throws Exception {
        HomeScreenActivity home = AppLauncher.launch().get();
        System.out.println("Title: " + home.getActionBar().getTitle());
        ListAdapter drawer = ((ListView) home.findViewById(R.id.list_slidermenu)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("Drawer: " + ((NavDrawerItem) drawer.getItem(i)).getTitle());
        }
        ListView cards = (ListView) home.findViewById(R.id.home_list_fragment);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so it exists even
            // if the list has not laid it out.
            View row = cards.getAdapter().getView(i, null, cards);
            for (int id : TITLES) {
                if (row.findViewById(id) != null) {
                    System.out.println("Card: " + ((TextView) row.findViewById(id)).getText());
                }
            }
        }
        View screen = home.getWindow().getDecorView();
        // The size comes from the decor view after launch; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
