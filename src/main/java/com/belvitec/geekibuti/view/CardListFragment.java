/*
 * Shows the cards stored for one menu id in a list, with an empty-state layout, a button that
 * opens a new-note dialog, and a sliding bottom panel managed by BottomDrawerView that an
 * action-bar checkbox opens and closes. The card list is read once in the constructor. It is then
 * shared by the list adapter, the button handler and the item-click handler, which opens the
 * tapped card in a DetailView. The host activity must implement OnFragmentChanged. updateDrawer
 * reports the fragment's title, a drawer mode and a position to the host and shows or hides the
 * drawer and action bar, so onAttach and onCreateView must have run before it is called.
 */
package com.belvitec.geekibuti.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvitec.geekibuti.R;
import com.belvitec.geekibuti.activity.HomeScreenActivity;
import com.belvitec.geekibuti.adapter.RowsListAdapter;
import com.belvitec.geekibuti.cards.Card;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.belvitec.geekibuti.listner.OnDrawerUpdate;
import com.belvitec.geekibuti.listner.OnFragmentChanged;
import com.belvitec.geekibuti.model.CardDetailsManager;
import com.belvitec.geekibuti.model.NavDrawerItem;
import com.belvitec.geekibuti.util.Utility;
import com.belvitec.geekibuti.view.detail.DetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for displaying the cards list
 *
 */
public class CardListFragment extends Fragment implements OnDrawerUpdate {

    protected static final String TAG = CardListFragment.class.getSimpleName();
    private Activity mActivity;
    /**
     * Cards shown by this fragment; it can be null when the manager's map has no entry for the
     * menu id, which the null checks in onCreateView allow for.
     */
    private List<Card> mHomeList = new ArrayList<Card>();
    private ListView mListView;
    private boolean isHome;
    private String menuID;
    private SlidingUpPanelLayout mLayout;
    private OnFragmentChanged fragmentChanged;
    private String mTitle;
    private int mPosition;
    private BottomDrawerView bottomDrawerView;
    /**
     * Read from the "isBottomUp" argument and used as a flag: any nonzero value means the bottom
     * drawer is up.
     */
    private int isBottomDrawerUp;
    private DrawerLayout mDrawerLayout;
    /**
     * Selects which of the two branches of updateDrawer runs.
     */
    private boolean isOnIconClick;
    DetailView detailView;

    public CardListFragment() {
        // Empty constructor require for fragment subclasses
    }

    /**
     * Constructor takes the menu id to show the corresponding cards
     *
     */
    public CardListFragment(String menuID, DrawerLayout draweLayout, boolean shouldExpand, boolean isOnIconClick) {
        // Takes the list the manager holds for this menu id; Map.get gives null for an id with no
        // entry.
        Map<String, List<Card>> menuIdCardDetailsListMap = CardDetailsManager.getInstance().getMenuIdCardDetailsListMap();
        if (menuIdCardDetailsListMap != null) {
            mHomeList = menuIdCardDetailsListMap.get(menuID);
        }
        else {
            mHomeList = new ArrayList<Card>();
        }
        mDrawerLayout = draweLayout;
        this.isHome = shouldExpand;
        this.menuID = menuID;
        this.isOnIconClick = isOnIconClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_home, container,
                false);

        final GestureDetector gesture = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        System.out.println("onFling has been called!");
                        final int SWIPE_MIN_DISTANCE = 120;
                        final int SWIPE_MAX_OFF_PATH = 250;
                        final int SWIPE_THRESHOLD_VELOCITY = 200;
                        try {
                            // A swipe drifting more than 250 px vertically is not treated as
                            // horizontal. Example: start (100,200), end (320,210), velocityX 600:
                            // drift is 10, rightward distance 220 > 120 and speed 600 > 200, so
                            // "Left to Right" is logged.
                            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                                return false;
                            if (!(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                                    && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                                System.out.println("Left to Right");
                            }
                        } catch (Exception e) {
                            // nothing
                        }
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                gesture.onTouchEvent(event);
                // Returning true consumes every touch on the root view, so the detector sees the
                // whole gesture.
                return true;
            }
        });

        RelativeLayout emtpyCardLayout = (RelativeLayout)rootView.findViewById(R.id.incld_empty_card_lst);

        ImageButton fabImageButton = (ImageButton)rootView.findViewById(R.id.fab_image_button);
        fabImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list has no card to take the icon from; its menu entry's icon is the one
                // its cards carry (see CustomCard.setJSON).
                NavDrawerItem nd = Utility.menuIdMap.get(menuID);
                // Falls back to 0 when there are no cards and no menu entry exists for the id.
                int icon = mHomeList != null && mHomeList.size() > 0 ? mHomeList.get(0).getCategoryIcon()
                        : nd != null ? nd.getIcon() : 0;
                DialogFragment dialog = NewNotesDialogFragment.newInstace(icon);
                dialog.show(getFragmentManager(), TAG);

            }
        });

        // The empty-state layout is shown when the list is null or holds no cards.
        if(mHomeList !=null && mHomeList.size()>0) {
            emtpyCardLayout.setVisibility(View.GONE) ;
        }
        else {
            emtpyCardLayout.setVisibility(View.VISIBLE);
        }

        mListView = (ListView) rootView.findViewById(R.id.home_list_fragment);

        FragmentManager fragmentManager = getActivity().getFragmentManager();
        // isHome, taken from the constructor's shouldExpand, tells the adapter how to present the
        // rows.
        RowsListAdapter homeListAdapter = new RowsListAdapter(mHomeList,
                getActivity(), isHome, fragmentManager, mDrawerLayout, menuID);
        mListView.setAdapter(homeListAdapter);

        mLayout = (SlidingUpPanelLayout) rootView
                .findViewById(R.id.sliding_layout);

        bottomDrawerView = new BottomDrawerView(mActivity, mLayout, rootView,
                fragmentManager, mDrawerLayout);
        bottomDrawerView.onCreateBottomDrawerView(mActivity);
        getActivity().getActionBar().setDisplayShowCustomEnabled(false);
        getActivity().getActionBar().setDisplayShowCustomEnabled(true);

        getActivity().getActionBar().setCustomView(
                R.layout.main_action_bar_checkbox);

        CheckBox mCheckbox = (CheckBox) getActivity().getActionBar().getCustomView()
                .findViewById(R.id.action_bar_check);

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The checked state is ignored: each toggle flips the panel, collapsing it when
                // expanded or anchored and otherwise expanding it fully (1.0f). Nothing happens
                // while the panel layout is disabled.
                if (mLayout.isEnabled()) {
                    if (mLayout.isPanelExpanded()
                            || mLayout.isPanelAnchored()) {
                        mLayout.collapsePanel();
                    } else {
                        mLayout.expandPanel(1.0f);
                    }
                }
            }
        });

        // These values feed updateDrawer; without a bundle the title stays null and both ints stay
        // 0, so the bottom drawer counts as down.
        if (this.getArguments() != null) {
            mTitle = this.getArguments().getString("title");
            isBottomDrawerUp = this.getArguments().getInt("isBottomUp");
            mPosition = this.getArguments().getInt("position");
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // A new DetailView is created on each tap and given the whole list with the
                 // tapped position.
                 detailView = new DetailView(getActivity());

                detailView.detailCardView(detailView, mHomeList, position, getFragmentManager(),1);



            }
        });
        return rootView;
    }

    @Override
    public void updateDrawer() {
        // Icon-click branch: if the bottom drawer is up and the host reports the panel visible,
        // the action bar is slid up by its own height. The host then gets mode 1 with position -1,
        // and the drawer is hidden.
        if (isOnIconClick) {
            if (isBottomDrawerUp != 0 && fragmentChanged.isPanelVisible()) {
                ((HomeScreenActivity) mActivity)
                        .setActionBarTranslation(-getActivity().getActionBar()
                                .getHeight());
            }
            fragmentChanged.onFragmentUpdated(mTitle, 1, -1);
            fragmentChanged.setDrawerGone();
        } else {
            // When the panel is shown and visible, the drawer list is refreshed and hidden, the
            // host gets mode 0 with the stored position, and the action bar is slid off. Otherwise
            // the drawer is shown, and the host gets mode 1 if the bottom drawer is up, or mode 0
            // after a hidden panel is shown again.
            if (!mLayout.isPanelHidden() && fragmentChanged.isPanelVisible()) {
                bottomDrawerView.updateList();
                fragmentChanged.setDrawerGone();
                fragmentChanged.onFragmentUpdated(mTitle, 0, mPosition);
                ((HomeScreenActivity) mActivity)
                        .setActionBarTranslation(-getActivity().getActionBar()
                                .getHeight());
            } else {
                if (isBottomDrawerUp != 0) {
                    fragmentChanged
                            .onFragmentUpdated(mTitle, 1, mPosition);
                } else {
                    if(mLayout.isPanelHidden())
                        mLayout.showPanel();
                    fragmentChanged.onFragmentUpdated(mTitle, 0, mPosition);
                }
                fragmentChanged.setDrawerVisible();
            }
            // Only the non-icon branch restores the home icon.
            fragmentChanged.setHomeIcon(true);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentChanged, or this cast throws
        // ClassCastException during attach.
        fragmentChanged = (OnFragmentChanged) getActivity();
        mActivity = getActivity();
    }
}
