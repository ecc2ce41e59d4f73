package net.mitalix.babykon.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.mitalix.babykon.R;

/**
 * Reads activity.selectedModels directly, with no copy. Anything that changes that list must call
 * notifyDataSetChanged, as selectModel and unselectModel do.
 */
class PhoneNumPickerActivity$NormalRecyclerViewAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        final net.mitalix.babykon.ui.PhoneNumPickerActivity activity;
        private final Context context;

        public PhoneNumPickerActivity$NormalRecyclerViewAdapter(PhoneNumPickerActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder(this, inflater.inflate(R.layout.recycler_item_text, parent, false));
        }

        public void bindHolder(PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder holder, int position) {
            // position must be below selectedModels.size(). This holds only while the item count
            // is kept in step with the list.
            holder.mName.setText(activity.selectedModels.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return activity.selectedModels == null ? 0 : activity.selectedModels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder)holder,position);
        }
    }
