/*
 * Downloads the baby's chat group from the server in the background, caches it locally and posts
 * its block state to the UI through GroupBlockStateUpdater. Once the background work ends, it asks
 * the screen to run checkHaveBaby.
 */
package net.mitalix.babykon.ui;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import net.tsz.afinal.core.AsyncTask;

class GroupFetchTask extends AsyncTask<String, Void, String> {
    final SharerListActivity activity;

    GroupFetchTask(SharerListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.baby.getEMGroupId());
            // The local cache is updated before the switch is set from the same fetched object.
            EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
            activity.runOnUiThread(new GroupBlockStateUpdater(this, group));
        } catch (EaseMobException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
        // The result is always null; the caller gets nothing back from it.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // This runs whether the fetch succeeded or threw, so checkHaveBaby always follows.
        activity.checkHaveBaby();
    }

}
