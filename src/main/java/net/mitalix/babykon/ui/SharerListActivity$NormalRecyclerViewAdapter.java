package net.mitalix.babykon.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.User;

class SharerListActivity$NormalRecyclerViewAdapter extends RecyclerView.Adapter {
    final SharerListActivity activity;
    private final LayoutInflater inflater;
    private final Context context;

    public SharerListActivity$NormalRecyclerViewAdapter(SharerListActivity activity, Context context) {
      this.activity=activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder createTextViewHolder(ViewGroup parent,
                                                                                                       int viewType) {
        SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder holder = new SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder(this, this.inflater.inflate(R.layout.sharer_list_item, parent, false));
        return holder;
    }

    public void bindTextViewHolder(SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        RoundingParams params = new RoundingParams();
        params.setRoundAsCircle(true);
        holder.mAvatar.getHierarchy().setRoundingParams(params);
        holder.mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ui_head_default);
        if (TextUtils.isEmpty(((User) activity.users.get(position)).getAvatar())) {
            holder.mAvatar.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/" + R.drawable.ui_head_default));
        } else {
            holder.mAvatar.setImageURI(Uri.parse(((User) activity.users.get(position)).getAvatar()));
        }
        if (App.prefs.getString("net.mitalix.babykon.user_id", "").equals(((User) activity.users.get(position)).getId())) {
            holder.mName.setTextColor(activity.getResources().getColor(R.color.common_base_text_color_pressed));
        }
        if (activity.selectedUsers.contains(activity.users.get(position))) {
            holder.ic_remove.setImageResource(R.drawable.minus);
        } else {
            holder.ic_remove.setImageResource(R.drawable.ic_add);
        }
        if (position == 0) {
            holder.ic_remove.setImageResource(R.drawable.nothing);
        } else if (getItemCount() - 1 == position) {
            if (activity.showAddButton) {
                if (activity.isAdmin) {
                    holder.mAvatar.setImageResource(R.drawable.editmember);
                    holder.mName.setVisibility(View.INVISIBLE);
                    holder.ic_remove.setVisibility(View.GONE);
                } else {
                    holder.mAvatar.setImageResource(R.drawable.addmember);
                    holder.mName.setVisibility(View.INVISIBLE);
                    holder.ic_remove.setVisibility(View.GONE);
                }

            } else {
                holder.mAvatar.setVisibility(View.GONE);
                holder.mName.setVisibility(View.GONE);
                holder.ic_remove.setVisibility(View.GONE);

            }

        } else if (getItemCount() - 2 == position) {
            holder.mAvatar.setImageResource(R.drawable.fancha);
            holder.ic_remove.setVisibility(View.GONE);
            holder.mName.setVisibility(View.INVISIBLE);
        } else {
            if (activity.isAdmin)
                holder.ic_remove.setVisibility(View.VISIBLE);
            else
                holder.ic_remove.setVisibility(View.GONE);
        }
        holder.mName.setText(((User) activity.users.get(position)).getNick());

    }

    @Override
    public int getItemCount() {
        return activity.users == null ? 0 : activity.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTextViewHolder((SharerListActivity$NormalRecyclerViewAdapter$NormalTextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextViewHolder(parent, viewType);
    }
  }
