package net.mitalix.babykon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.mitalix.babykon.R;

/**
 * One chip in the selected-contacts strip. The whole item view is clickable, and its listener
 * receives both this holder and the adapter.
 */
public class PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.contact_name)
        TextView mName;
        final PhoneNumPickerActivity$NormalRecyclerViewAdapter adapter;


        PhoneNumPickerActivity$NormalRecyclerViewAdapter$NormalTextViewHolder(PhoneNumPickerActivity$NormalRecyclerViewAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new NormalTextViewClickListener(this, adapter));
        }
    }
