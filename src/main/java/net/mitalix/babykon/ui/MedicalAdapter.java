/*
 * List adapter that turns Medical records into rows of the medical list, reusing row views through
 * a ViewHolder kept as each view's tag. Each row shows the treatment temperature in Celsius and
 * shows or hides the physical and drug treatment views depending on whether those texts are empty.
 * It also reformats the stored time for display, with the tail of the time text set in small
 * italics.
 */
package net.mitalix.babykon.ui;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Medical;

class MedicalAdapter extends BaseAdapter {
    final MedicalActivity activity;
    private List<Medical> medicals;
    /**
     * The caller's list is kept by reference, so any later changes the caller makes to it are what
     * getCount and getView read.
     */
    public MedicalAdapter(MedicalActivity activity,List medicals) {
        super();
        this.activity = activity;
        this.medicals = medicals;
    }

    public Medical getMedical(int position) {
        return medicals.get(position);
    }

    @Override
    public int getCount() {
        return medicals.size();
    }

    @Override
    public Object getItem(int position) {
        return getMedical(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The ViewHolder constructor attaches itself to the new view with setTag, which is why
            // the new instance is not kept here and why getTag below finds a holder.
            convertView = View.inflate(activity.getApplicationContext(), R.layout.listitem_medical, null);
            new ViewHolder(this,convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        Medical medical = this.getMedical(position);

        holder.temperatureView.setTypeface(App.bookTypeface);
        holder.temperatureView.setText("处理温度：" + String.valueOf(medical.getTemperatureC()) + "℃ ");

        if (!TextUtils.isEmpty(medical.getPhysicalTreatment()))
            holder.physicalTreatmentView.setVisibility(View.VISIBLE);
        else
            holder.physicalTreatmentView.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(medical.getDrugTreatment()))
            holder.drugTreatmentView.setVisibility(View.VISIBLE);
        else
            holder.drugTreatmentView.setVisibility(View.GONE);

        // A fresh formatter is built for every row, using the time_format2 resource and the
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(activity.getString(R.string.time_format2), Locale.getDefault());

        Date date = null;
        try {
            // Stored times are parsed with the app-wide opTimeFormat; on failure date stays null
            // and the stored string is displayed unchanged.
            date = App.opTimeFormat.parse(medical.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String timeStr = date == null ? medical.getTime() : sdf.format(date); // unparsed: shown as stored
        SpannableString ss = new SpannableString(timeStr);

        // style the text after the second-to-last space
        int startIndex = timeStr.substring(0, timeStr.lastIndexOf(" ")).lastIndexOf(" ");
        // Example: for "x yy zz" the last space is at index 4 and the one before it at index 1, so
        // styling starts at index 2 and covers "yy zz"; with exactly one space the inner search
        // returns -1 and the whole string is styled.
        ss.setSpan(new StyleSpan(Typeface.ITALIC), startIndex + 1, timeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity, android.R.style.TextAppearance_Small), startIndex + 1, timeStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.timeView.setText(ss);
        holder.timeView.setTypeface(App.bookTypeface);

        return convertView;
    }


}
