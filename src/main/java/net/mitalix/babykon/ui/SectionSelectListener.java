/*
 * Scrolls the contact list to the first entry under the letter picked in the index bar.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.widget.OnLetterSelectedListener;

class SectionSelectListener implements OnLetterSelectedListener
{
    final PhoneNumPickerActivity activity;

    SectionSelectListener (PhoneNumPickerActivity pickerActivity)
    {
        activity = pickerActivity;
    }

    @Override
    public void onLetterSelected(String s)
    {
        // Only the first character is used, so s must not be empty. A result of -1 means no entry
        // has that letter, and the list stays where it is.
        int position = activity.sortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1)
            activity.sortListView.setSelection(position);
    }
}
