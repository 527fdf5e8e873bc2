/*
 * Shows images in a swipeable full-screen pager. onCreateView hides the action bar and feeds the
 * URL list to a PhotoViewerAdapter in a ViewPager. It opens on the page of the tapped URL and adds
 * a 10 dp gap between pages. The close button pops the back stack when there is an entry. The URLs
 * arrive only through the two-argument constructor and are kept in fields, not in arguments. An
 * instance recreated through the no-argument constructor therefore has a null list. updateDrawer
 * fulfils OnDrawerUpdate and does nothing.
 */
package com.belvitec.geekibuti.view.detail;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.adapter.PhotoViewerAdapter;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;

import java.util.List;

@SuppressLint("ValidFragment")
public class ImageViwerFragment extends Fragment implements OnDrawerUpdate {

    private ImageView mImgView;
    private String imgURL;
    private ImageView closeView;
    private List<String> urls;

    public ImageViwerFragment(String imgURL, List<String> urls) {
        this.imgURL = imgURL;
        this.urls = urls;

    }

    public ImageViwerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_viewer, container, false);
        closeView = (ImageView) rootView.findViewById(R.id.close);
        getActivity().getActionBar().hide();

        PhotoViewerAdapter adapter = new PhotoViewerAdapter(getActivity(), urls);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewer);
        pager.setAdapter(adapter);
        if (urls != null) {
            // indexOf picks the first position equal to imgURL, so a URL equal to urls.get(2)
            // opens page 2. It gives -1 when the URL is absent.
            pager.setCurrentItem(urls.indexOf(imgURL));
        }
        // 10 dp is converted to pixels with the display density; at density 2.0 that is 20 px. The
        // int cast truncates any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getActivity().getApplicationContext().getResources().getDisplayMetrics());
        pager.setPageMargin(margin);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack the close button does nothing.
                if (getFragmentManager().getBackStackEntryCount() != 0) {
                    getFragmentManager().popBackStack();
                }
            }

        });
        return rootView;
    }

    @Override
    public void updateDrawer() {

    }

}
