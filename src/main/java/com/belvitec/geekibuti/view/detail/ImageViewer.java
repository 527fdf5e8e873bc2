/*
 * Opens the full-screen image viewer. It wraps the tapped image URL and the full URL list in an
 * ImageViwerFragment and replaces frame_container, adding a back stack entry so the viewer's close
 * button can pop back.
 */
package com.belvitec.geekibuti.view.detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.belvitec.geekibuti.R;

import java.util.List;

public class ImageViewer {
    static String Tag = ImageViewer.class.getSimpleName();
    private Context context;
    FragmentManager fragmentManager;

    public ImageViewer(Context context) {
        this.context = context;
    }

    public void imageViewer(FragmentManager fragmentManager, String imgURL, List<String> urls) {

        Fragment fragment = new ImageViwerFragment(imgURL, urls);

        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack(null).commit();

    }
}
