/*
 * Per-row cache of the views a drawer list row shows, filled by BabyListAdapter.getView and kept
 * in the row's tag for reuse.
 */
package net.mitalix.babykon.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class BabyViewHolder {
    final BabyListAdapter adapter;
    TextView nameView;
    TextView unreadView;
    ImageView avatarView;
    IconTextView netIconView;
    IconTextView localIconView;

    BabyViewHolder(BabyListAdapter listAdapter) {
        adapter = listAdapter;
    }
}
