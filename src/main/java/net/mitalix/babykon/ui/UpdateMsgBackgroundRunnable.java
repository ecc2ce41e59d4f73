/*
 * Sets the message popup background on the main fragment: the disabled image when the current baby
 * has no chat group id, the enabled one otherwise.
 */
package net.mitalix.babykon.ui;

import android.text.TextUtils;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class UpdateMsgBackgroundRunnable implements Runnable {
    final PopActivity activity;

	UpdateMsgBackgroundRunnable(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats a null id and an empty one alike, so both get the disabled
        // image.
        if (TextUtils.isEmpty(activity.currentBaby.getEMGroupId())) {
            L.d("shoudaoeven true");
            ((MainFragment) activity.contentFragment).mMsgPopView.setBg(R.drawable.comm_more_his_disable);
        }else {
            L.d("shoudaoeven false");
            ((MainFragment) activity.contentFragment).mMsgPopView.setBg(R.drawable.comm_more_his_enable);
        }
    }
}
