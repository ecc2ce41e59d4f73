/*
 * Click handler for a row in the selected-numbers list. It takes the model at the row's current
 * position in the activity's selectedModels and asks the activity to unselect it.
 */
package net.mitalix.babykon.ui;

import android.view.View;

class NormalTextViewClickListener implements View.OnClickListener {
    final PhoneNumPickerActivity.NormalRecyclerViewAdapter.NormalTextViewHolder holder;
    final PhoneNumPickerActivity.NormalRecyclerViewAdapter adapter;

    NormalTextViewClickListener(PhoneNumPickerActivity.NormalRecyclerViewAdapter.NormalTextViewHolder holder, PhoneNumPickerActivity.NormalRecyclerViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder's position must still index into selectedModels, or get throws
        // IndexOutOfBoundsException.
        holder.parentAdapter.activity.unselectModel(holder.parentAdapter.activity.selectedModels.get(holder.getPosition()));
    }
}
