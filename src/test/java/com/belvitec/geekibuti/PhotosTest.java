/*
 * Follows a photo from a card list into the introduction detail, then into the full-screen pager
 * and back out. Each tap is followed by settle, which advances the main looper and reads the
 * fragment now in frame_container. The viewer's page is polled until it shows not_available, which
 * is the image used when a photo cannot be loaded.
 */
package com.belvitec.geekibuti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.view.ZoomableImageView;
import com.belvitec.geekibuti.view.detail.ImageViwerFragment;
import com.belvitec.geekibuti.view.detail.IntroductionDetailFragment;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photo pagers open the detail, then the full-screen viewer; unreachable images show not_available. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /**
     * Set at the start of the test and read by settle.
     */
    private HomeScreenActivity home;

    @Test
    public void photoTapsOpenDetailThenViewer() {
        home = AppLauncher.launch().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 1, 1);
        ListView list = (ListView) settle().getView().findViewById(R.id.home_list_fragment);
        // Row 1's horizontal strip holds the photo whose tap opens the detail.
        View listPhoto = list.getChildAt(1).findViewById(R.id.horizontal_ScrollView).findViewById(R.id.img);
        listPhoto.performClick();
        Fragment detail = settle();
        assertTrue(detail instanceof IntroductionDetailFragment);
        assertEquals("JDK, JRE and JVM",
                ((TextView) detail.getView().findViewById(R.id.info_detail_introduction_title)).getText());

        detail.getView().findViewById(R.id.info_detail_scrollview).findViewById(R.id.img).performClick();
        Fragment viewer = settle();
        assertTrue(viewer instanceof ImageViwerFragment);
        ViewPager pager = (ViewPager) viewer.getView().findViewById(R.id.viewer);
        assertEquals(2, pager.getAdapter().getCount());
        // Takes the first img view found in the pager.
        final ImageView page = (ImageView) pager.findViewById(R.id.img);
        assertTrue(page instanceof ZoomableImageView);
        // Image loading completes later, so the looper runs until the page holds a drawable
        // created from not_available.
        AppLauncher.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getDrawable() != null
                        && shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.not_available;
            }
        });

        // Close leaves the viewer and shows the detail it was opened from again.
        viewer.getView().findViewById(R.id.close).performClick();
        assertTrue(settle() instanceof IntroductionDetailFragment);
    }

    /**
     * Advances 100 ms of main-looper time so queued and delayed work runs, then returns whatever
     * fragment now fills frame_container.
     */
    private Fragment settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home.getFragmentManager().findFragmentById(R.id.frame_container);
    }
}
