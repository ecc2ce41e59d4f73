/*
 * Drawer toggle for the navigation fragment. On open and on close it syncs the indicator and
 * rebuilds the options menu. The first open also records in the default preferences that the
 * drawer has been found. On every state change it sends a made-up finger-up event to the
 * fragment's swipe refresh layout.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import net.mitalix.babykon.utils.L;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(NavigationDrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, toolbar, openDescRes, closeDescRes);
        fragment = drawerFragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        L.d("onDrawerClosed");

        syncState();
        // isAdded guards getActivity, which returns null once the fragment is detached.
        if (fragment.isAdded())
        {
            fragment.getActivity().invalidateOptionsMenu();
        }

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        L.d("onDrawerOpened");
        syncState();

        if (fragment.isAdded()) {
            // The field is checked first so the preference is written only once. apply stores it
            // in the background.
            if (!fragment.drawerLearned) {
                fragment.drawerLearned = true;
                PreferenceManager
                        .getDefaultSharedPreferences(fragment.getActivity())
                        .edit()
                        .putBoolean("navigation_drawer_learned", true)
                        .apply();
            }

            fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override    //增加处理拖动状态相关的refresh冲突
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        L.d("onDrawerStateChanged");
        // The up event is placed 5 px inside the layout's top-left corner, using its left and top.
        MotionEvent up =
                MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, fragment. swipeRefreshLayout.getLeft() + 5,
                        fragment. swipeRefreshLayout.getTop() + 5, 0);
        fragment. swipeRefreshLayout.dispatchTouchEvent(up);
        // obtain takes the event from a shared pool, so it goes back with recycle after dispatch.
        up.recycle();
    }
}
