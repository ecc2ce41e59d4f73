/*
 * Opens the editor for the tapped medical record, taking the record from the list's adapter.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AdapterView;

import net.mitalix.babykon.model.Medical;

class MedicalItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MedicalActivity activity;

  MedicalItemClickListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // the last row is the footer
    if (parent.getCount() - 1 == position) {
      return;
    }
    Medical item = (Medical)parent.getAdapter().getItem(position);
    this.activity.openEditor(item);
  }
}
