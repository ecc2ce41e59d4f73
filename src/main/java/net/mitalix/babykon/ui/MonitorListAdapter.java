/*
 * Adapter that shows the activity's monitor time strings as localized, partly styled dates.
 * getView inflates or reuses a row and its holder. bindItem parses each stored time with the
 * app-wide operation time format, reformats it with a pattern from resources, and italicizes and
 * shrinks its tail. A time that fails to parse leaves the row's text unchanged.
 */
package net.mitalix.babykon.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;

class MonitorListAdapter extends ArrayAdapter<String> {
    final SimpleHistoricalActivity activity;
    private int layoutResId;

    LayoutInflater inflater;

    MonitorListAdapter(SimpleHistoricalActivity activity, Context context, int layoutResId) {
        super(context, layoutResId, activity.monitorTimes);

        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // Reads monitorTimes on every call, so a null list yields an empty list, and new entries
        // appear after notifyDataSetChanged.
        return activity.monitorTimes == null ? 0 : activity.monitorTimes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonitorViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout params are not applied.
            convertView = inflater.inflate(layoutResId, null);
            holder = new MonitorViewHolder(this);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_monitor_text);
        } else {
            holder = (MonitorViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new MonitorViewHolder(this);
                holder.dateText = (TextView) convertView.findViewById(R.id.item_monitor_text);
            }
        }
        bindItem(holder, position);
        return convertView;
    }

    private void bindItem(MonitorViewHolder holder, int position) {
        SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.format_monitor_list_date), Locale.getDefault());
        try {
            Date date = App.opTimeFormat.parse(activity.monitorTimes.get(position));
            String monitorDate = format.format(date);
            SpannableString dateSpan = new SpannableString(monitorDate);
            // The styled range starts after the second-to-last space and runs to the end. For
            // "05-03 Tue 14:30", t is "05-03 Tue", start is 6, and "Tue 14:30" is styled. With
            // only one space the whole text is styled. The text needs at least one space, or
            // substring throws.
            String t = monitorDate.substring(0, monitorDate.lastIndexOf(" "));
            int start = t.lastIndexOf(" ") + 1;
            int end = monitorDate.length();
            // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end inherit the style.
            dateSpan.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            dateSpan.setSpan(new TextAppearanceSpan(activity, android.R.style.TextAppearance_Small), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.dateText.setText(dateSpan);
            holder.dateText.setTypeface(App.bookTypeface);
        } catch (ParseException ignore) {
        }
    }
}
