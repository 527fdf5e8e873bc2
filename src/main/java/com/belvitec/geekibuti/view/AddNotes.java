/*
 * Inflates the add_notes screen, hands its sliding panel, root view, fragment manager and drawer
 * layout to a BottomDrawerView, and reports drawer and panel state to the host activity. The host
 * is stored as OnFragmentChanged in onAttach and the views are built in onCreateView; updateDrawer
 * uses both, so it only works after that sequence.
 */
package com.belvitec.geekibuti.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.service.NetworkServiceHandler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The suppression covers the DrawerLayout constructor: a fragment recreated by the system goes
 * through the no-argument constructor, which leaves mDrawerLayout null.
 */
@SuppressLint("ValidFragment")
public class AddNotes extends Fragment implements OnDrawerUpdate {
    private Activity mActivity;
    private BottomDrawerView bottomDrawerView;
    private OnFragmentChanged fragmentChanged;
    public Double latitude = null;
    private int isBottomDrawerUp;
    private SlidingUpPanelLayout mLayout;
    private RelativeLayout mBottomDragView;
    private DrawerLayout mDrawerLayout;
    private TextView tvNoResultFoundCountry = null;
    private String mTitle;
    private int mPosition;
    public Double longitude = null;
    public boolean isFilledByGPS = false;
    private NetworkServiceHandler serviceHandler = null;
    private ImageButton searchButton = null;
    private ImageButton gpsButton = null;
    private View rootView = null;
    private ImageButton ibWeatherListLastItemUP = null;
    private AtomicInteger serviceCount = null;

    public AddNotes() {

    }

    public AddNotes(DrawerLayout dLayout) {
        mDrawerLayout = dLayout;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for updateDrawer, which casts it to HomeScreenActivity to move the action bar.
        mActivity = getActivity();
        rootView = inflater.inflate(R.layout.add_notes, container, false);
        mLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        searchButton = (ImageButton) rootView.findViewById(R.id.searchButton);
        gpsButton = (ImageButton) rootView.findViewById(R.id.camera);
        tvNoResultFoundCountry = (TextView) rootView.findViewById(R.id.titleOfContent);
        // mDrawerLayout is whatever the constructor received, so it is null after the no-argument
        // constructor.
        bottomDrawerView = new BottomDrawerView(mActivity, mLayout, rootView, getFragmentManager(),
                mDrawerLayout);
        bottomDrawerView.onCreateBottomDrawerView(mActivity);

        if (ibWeatherListLastItemUP != null)
            ibWeatherListLastItemUP.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentChanged; updateDrawer reports through it.
        fragmentChanged = (OnFragmentChanged) getActivity();
    }

    @Override
    public void updateDrawer() {
        // Requires mLayout and bottomDrawerView, so this is only valid after onCreateView. When the
        // panel is hidden or reported invisible, the drawer is shown and the state passed is 1 if
        // isBottomDrawerUp is nonzero, otherwise 0. If the panel is visible, the list is refreshed
        // and the drawer hidden.
        if (mLayout.isPanelHidden() || !fragmentChanged.isPanelVisible()) {
            if (isBottomDrawerUp != 0) {
                fragmentChanged.onFragmentUpdated(mTitle, 1, mPosition);
            } else {
                if (mLayout.isPanelHidden())
                    mLayout.showPanel();
                fragmentChanged.onFragmentUpdated(mTitle, 0, mPosition);
            }

            fragmentChanged.setDrawerVisible();

        } else {
            bottomDrawerView.updateList();
            fragmentChanged.onFragmentUpdated(mTitle, 0, mPosition);
            ((HomeScreenActivity) mActivity).setActionBarTranslation(-getActivity().getActionBar()
                    .getHeight());
            fragmentChanged.setDrawerGone();

        }
        // Runs after either branch, so the home icon is enabled whenever this method returns
        // normally.
        fragmentChanged.setHomeIcon(true);

    }


}
