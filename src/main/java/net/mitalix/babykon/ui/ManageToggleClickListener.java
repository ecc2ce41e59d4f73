/*
 * Switches the sharer list between normal mode and admin (selection) mode when the manage button
 * is pressed. Leaving admin mode with users selected sends their ids to be unshared; with none
 * selected, the list is just redrawn. The button label changes between the operate text and the OK
 * text to match the new mode.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

class ManageToggleClickListener implements View.OnClickListener {
    final SharerListActivity activity;

    ManageToggleClickListener(SharerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.isAdmin) {
            activity.isAdmin = false;
            if (activity.selectedUsers.size() > 0) {
                Iterator<User> iterator = activity.selectedUsers.iterator();
                // Builds a comma-separated id string that ends in a comma; for example, ids 3 and
                // 7 give "3,7,".
                String idList = "";
                while (iterator.hasNext()) {
                    idList += iterator.next().getId() + ",";
                }
                activity.unshareUser(idList);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            ((TextView) v).setText(R.string.operate);

        } else {
            activity.isAdmin = true;
            // The redraw lets every cell show its selection icons for admin mode.
            activity.adapter.notifyDataSetChanged();
            L.d("removePosition:" + Arrays.toString(activity.selectedIds.toArray()));

            ((TextView) v).setText(R.string.dialog_ok);
        }
    }
}
