/*
 * Click handler for the historical screen's back control. It delegates to onBackPressed and keeps
 * the default transition.
 */
package net.mitalix.babykon.ui;

import android.view.View;

class HistoricalBackClickListener implements View.OnClickListener {
    final SimpleHistoricalActivity activity;

    HistoricalBackClickListener(SimpleHistoricalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
