/*
 * Holds one monitor row's date text view, plus the adapter that built it.
 */
package net.mitalix.babykon.ui;

import android.widget.TextView;

class MonitorViewHolder {
    final MonitorListAdapter adapter;

    TextView dateText;

    MonitorViewHolder(MonitorListAdapter adapter) {
        this.adapter = adapter;
    }
}
