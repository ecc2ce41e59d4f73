package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click target bound through the butterknife-generated binder; it calls
 * activity.blockGroupMessage(). DebouncingOnClickListener drops repeat clicks that come in quick
 * succession.
 */
class SharerListBlockClickListener extends DebouncingOnClickListener{

    final SharerListActivity$$ViewBinder binder;
    final SharerListActivity activity;

    SharerListBlockClickListener(SharerListActivity$$ViewBinder binder, SharerListActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.blockGroupMessage();
    }
}
