/*
 * Caches the four text views of a medical list row, so MedicalAdapter can fill a recycled row
 * without searching its layout again.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.TextView;

import net.mitalix.babykon.R;

class ViewHolder {
    final MedicalAdapter adapter;
    TextView timeView;
    TextView temperatureView;
    TextView physicalTreatmentView;
    TextView drugTreatmentView;

    public ViewHolder(MedicalAdapter adapter,View view) {
        this.adapter = adapter;
        timeView = (TextView) view.findViewById(R.id.tv_operate_time);
        temperatureView = (TextView) view.findViewById(R.id.tv_temperature);
        physicalTreatmentView = (TextView) view.findViewById(R.id.tv_physical_treatment);
        drugTreatmentView = (TextView) view.findViewById(R.id.tv_drug_treatment);

        // Storing itself as the row's tag is what lets MedicalAdapter get the holder back from a
        // reused view with getTag.
        view.setTag(this);
    }
}
