package net.mitalix.babykon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.mitalix.babykon.R;

public class SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.sdv_avatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.ic_remove)
    ImageView ic_remove;
    final SharerListActivity$NormalRecyclerViewAdapter adapter;
    SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder(final SharerListActivity$NormalRecyclerViewAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(new SharerListItemClickListener(this, adapter));
    }
  }
