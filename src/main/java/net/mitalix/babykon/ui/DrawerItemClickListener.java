/*
 * Turns a tap on a drawer row into a fragment.selectBaby call for that position.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AdapterView;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        L.d("LIST POS:" + position);

        // The id is read from App.babies at the tapped position, so row order must match
        // App.babies. The last argument is a label naming the caller.
        fragment.selectBaby(position, App.babies.get(position).getId(), true, false, "setOnItemClickListener");
    }
}
