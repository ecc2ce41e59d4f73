/*
 * Click handler for each cell of the sharer grid; the cell's position decides the action. Position
 * 0 holds the baby's own entry and cannot be removed. The last cell toggles admin mode, as the
 * manage button does. The second-to-last opens an action sheet whose choices go to the activity.
 * Any other cell toggles that user's selection, but only in admin mode. A selection is kept in two
 * activity collections that change together: users in selectedUsers and positions in selectedIds.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import java.util.Iterator;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.widget.ActionSheet;

class SharerListItemClickListener implements View.OnClickListener {
    final SharerListActivity.NormalRecyclerViewAdapter.NormalTextViewHolder holder;
    final SharerListActivity.NormalRecyclerViewAdapter adapter;

    SharerListItemClickListener(SharerListActivity.NormalRecyclerViewAdapter.NormalTextViewHolder holder,
                                SharerListActivity.NormalRecyclerViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        L.d("getPosition  " + holder.getPosition());
        // The load listener puts the baby's own entry at index 0, so tapping it only shows the
        // forbidden icon.
        if (holder.getPosition() == 0) {//宝宝头像不能删除
            holder.ic_remove.setImageResource(R.drawable.forbiden);
            return;
        }
        // The last two cells are the two empty placeholder users added after loading, and the last
        // one acts as the add/trash toggle.
        if (holder.getPosition() == holder.adapter.getItemCount() - 1) {
            // When showAddButton is false this cell does nothing, but the tap is still consumed by
            // the return below.
            if (holder.adapter.activity.showAddButton) {
                if (holder.adapter.activity.isAdmin) {
                    holder.adapter.activity.isAdmin = false;

                    // Leaving admin mode with a selection unshares those users as one id string
                    // with a trailing comma, for example "3,7,".
                    if (holder.adapter.activity.selectedUsers.size() > 0) {

                        Iterator<User> iterator = holder.adapter.activity.selectedUsers.iterator();
                        String idList = "";
                        while (iterator.hasNext()) {
                            idList += iterator.next().getId() + ",";
                        }
                        holder.adapter.activity.unshareUser(idList);
                    }
                    holder.adapter.activity.mManage.setText(R.string.operate);
                    // The toggle cell shows the add icon in normal mode and the trash icon in
                    // admin mode.
                    holder.mAvatar
                            .setImageResource(R.drawable.icon_add);

                } else {
                    holder.adapter.activity.isAdmin = true;

                    holder.adapter.activity.mManage.setText(R.string.dialog_ok);
                    holder.mAvatar
                            .setImageResource(R.drawable.trash);

                }
                // Every cell is redrawn so that the remove icons follow the new mode.
                holder.adapter.activity.adapter.notifyDataSetChanged();
            }
            return;
        }
        // The second-to-last placeholder opens the action sheet tagged PhoneNumPicker, and the
        // activity acts as its listener.
        if (holder.getPosition() == holder.adapter.getItemCount() - 2) {
            ActionSheet.createBuilder(holder.adapter.activity, holder.adapter.activity
                    .getSupportFragmentManager())
                    .setCancelButtonTitle(R.string.dialog_cancel)
                    .setOtherButtonTitles(holder.adapter.activity.getResources().getStringArray(
                            R.array.op_items3))
                    .setTag("PhoneNumPicker").setCancelableOnTouchOutside(true)
                    .setListener(holder.adapter.activity).show();
            return;
        }
        // Ordinary user cells react only in admin mode; outside it, a tap does nothing.
        if (holder.adapter.activity.isAdmin) {
            if (holder.adapter.activity.selectedUsers.contains(holder.adapter.activity.users.get(holder
                    .getPosition()))) {
                // A user who is already selected is deselected and goes back to the remove icon;
                // otherwise the user is selected and shows the right icon.
                holder.ic_remove.setImageResource(R.drawable.remove);
                holder.adapter.activity.selectedUsers.remove(holder.adapter.activity.users.get(holder
                        .getPosition()));
                // Boxing the position makes this call remove(Object), so it matches by value
                // rather than removing the element at that index.
                holder.adapter.activity.selectedIds.remove(new Integer(holder
                        .getPosition()));
            } else {
                holder.ic_remove.setImageResource(R.drawable.right);
                holder.adapter.activity.selectedUsers.add(holder.adapter.activity.users.get(holder
                        .getPosition()));
                holder.adapter.activity.selectedIds.add(new Integer(holder
                        .getPosition()));
            }
        }
    }
}
