/*
 * Toggles a contact's selection when its row is tapped, using the SortModel selected value. A
 * value of 0 becomes 2 and goes to selectModel; 2 becomes 0 and goes to unselectModel.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AdapterView;

import net.mitalix.babykon.model.SortModel;

class PhoneNumItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneNumPickerActivity activity;

    PhoneNumItemClickListener(PhoneNumPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortModel sortModel = ((SortModel) activity.sortAdapter.getItem(position));
        if (sortModel.getSelected() == 0) {
            sortModel.setSelected(2);
            activity.selectModel(sortModel);
        } else if (sortModel.getSelected() == 2) {
            sortModel.setSelected(0);
            activity.unselectModel(sortModel);
        }
    }
}
