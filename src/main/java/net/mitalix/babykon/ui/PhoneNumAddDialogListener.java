/*
 * Handles the OK button of the manual number entry dialog. The typed number is checked against
 * preselectedModels, then selectedModels, then sortedContacts. A match in either of the first two
 * lists stops everything. A match among contacts marks that contact selected and passes it to
 * selectModel. A number found nowhere becomes a new SortModel named by its own number; it is
 * appended to selectedModels, and the adapter and the completion label are refreshed.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.SortModel;

class PhoneNumAddDialogListener implements DialogInterface.OnClickListener {
    final PhoneNumPickerActivity activity;
    final EditText inputText;

    PhoneNumAddDialogListener(PhoneNumPickerActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Blank or whitespace-only input is ignored entirely.
        if (!TextUtils.isEmpty(inputText.getText().toString().trim())) {
            // The comparisons use the untrimmed text, so " 123" does not match a stored "123" and
            // is added as a new entry.
            String num = inputText.getText().toString();
            Boolean missing = true;
            for (SortModel model : activity.preselectedModels) {
                if (num.equals(model.getNum())) {
                    missing = false;
                    break;
                }
            }
            if (missing == true) {
                for (SortModel model : activity.selectedModels) {
                    if (num.equals(model.getNum())) {
                        missing = false;
                        break;
                    }
                }
            }
            if (missing == true) {
                for (SortModel model : activity.sortedContacts) {
                    if (num.equals(model.getNum())) {
                        // Selected value 2 is the same marker PhoneNumItemClickListener sets when
                        // a contact is picked from the list.
                        model.setSelected(2);
                        activity.selectModel(model);
                        missing = false;
                        break;
                    }
                }
            }
            if (missing == true) {
                SortModel model = new SortModel();
                model.setNum(num);
                model.setName(num);
                activity.selectedModels.add(model);
                activity.adapter.notifyDataSetChanged();
                // The label shows completeLabel followed by the count in parentheses; for example,
                // three selected numbers give completeLabel + "(3)".
                if (activity.selectedModels.size() <= 0) {
                    activity.complete.setText(R.string.OK);
                } else {
                    activity.complete.setText(PhoneNumPickerActivity.completeLabel + "(" + activity.selectedModels.size() + ")");
                }
            }
        }
    }
}
