// A small own replacement for a third-party swipe-to-dismiss helper that no registry serves.
package com.belvitec.geekibuti.lib;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Set on the ListView itself. A mostly horizontal swipe past the touch slop drags the row; released
 * beyond half the list width, or flung, the row slides out and the callback gets its position.
 * Other touches are left to the list, so taps and long presses still work.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {
    private final ListView listView;
    private final OnDismissCallback callback;
    private final int slop;
    private final int minFling;
    private final int maxFling;
    private final long animTime;
    private VelocityTracker tracker;
    private View downView;
    private int downPosition;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean paused;
    private boolean animating;

    public interface OnDismissCallback {
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
        this.listView = listView;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        slop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity() * 10;
        maxFling = vc.getScaledMaximumFlingVelocity();
        animTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                paused = scrollState == SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        };
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (paused || animating) {
                return false;
            }
            downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
            downView = downPosition == ListView.INVALID_POSITION ? null
                    : listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
            if (downView != null) {
                downX = event.getX();
                downY = event.getY();
                tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
            }
            return false;
        case MotionEvent.ACTION_MOVE:
            if (tracker == null || paused) {
                return false;
            }
            tracker.addMovement(event);
            float dx = event.getX() - downX;
            if (!swiping && Math.abs(dx) > slop && Math.abs(event.getY() - downY) < Math.abs(dx) / 2) {
                swiping = true;
                listView.requestDisallowInterceptTouchEvent(true);
                // Drops the list's pending press, long press and scroll.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                listView.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping) {
                downView.setTranslationX(dx);
                downView.setAlpha(Math.max(0f, 1f - Math.abs(dx) / listView.getWidth()));
            }
            return swiping;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (tracker == null) {
                return false;
            }
            boolean wasSwiping = swiping;
            if (swiping) {
                float deltaX = event.getX() - downX;
                tracker.addMovement(event);
                tracker.computeCurrentVelocity(1000, maxFling);
                float vx = tracker.getXVelocity();
                boolean flung = Math.abs(vx) >= minFling && Math.abs(vx) > Math.abs(tracker.getYVelocity())
                        && vx * deltaX > 0;
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (flung || Math.abs(deltaX) > listView.getWidth() / 2);
                animate(downView, downPosition, dismiss, deltaX);
            }
            tracker.recycle();
            tracker = null;
            downView = null;
            swiping = false;
            return wasSwiping;
        default:
            return false;
        }
    }

    private void animate(final View view, final int position, final boolean dismiss, float deltaX) {
        if (!dismiss) {
            view.animate().translationX(0).alpha(1).setDuration(animTime);
            return;
        }
        animating = true;
        view.animate().translationX(deltaX > 0 ? listView.getWidth() : -listView.getWidth()).alpha(0)
                .setDuration(animTime).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setTranslationX(0);
                        view.setAlpha(1);
                        animating = false;
                        // The row is reset and reported alone as soon as it has slid out; the
                        // public helper instead also collapses the row's height and reports
                        // positions only when every pending dismiss has finished, sorted in
                        // descending order.
                        callback.onDismiss(listView, new int[] { position });
                    }
                });
    }
}
