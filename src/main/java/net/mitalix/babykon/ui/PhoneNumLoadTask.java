/*
 * Loads contacts off the main thread by calling the activity's loadContacts. Back on the main
 * thread it sorts sortedContacts with the pinyin comparator, builds a new SortAdapter for the list
 * view and closes the progress dialog.
 */
package net.mitalix.babykon.ui;

import android.os.AsyncTask;

import java.util.Collections;

import net.mitalix.babykon.utils.SortAdapter;

class PhoneNumLoadTask extends AsyncTask<String, Void, String> {
    final PhoneNumPickerActivity activity;

    PhoneNumLoadTask(PhoneNumPickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String[] params) {
        activity.loadContacts();
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // If loading left sortedContacts null, the list keeps its previous adapter, but the dialog
        // below still closes.
        if (activity.sortedContacts != null) {
            Collections.sort(activity.sortedContacts, activity.pinyinComparator);
            activity.sortAdapter = new SortAdapter(activity.context, activity.sortedContacts);
            activity.sortListView.setAdapter(activity.sortAdapter);
        }
        activity.progressDialog.dismiss();
    }
}
