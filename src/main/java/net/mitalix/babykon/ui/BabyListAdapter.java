/*
 * Drawer list adapter that draws one row per baby. The row count and name text come from
 * fragment.babyNames, while the avatar, unread badge and connection look come from App.babies at
 * the same index, so the two lists must stay in the same order. getView fills a BabyViewHolder
 * cached in each row's tag, and refreshUnreadBadge updates one visible row's badge in place. The
 * fragment's selectedPosition decides which row is highlighted and drawn in bold.
 */
package net.mitalix.babykon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.utils.ImageUtil;
import net.mitalix.babykon.utils.L;

public class BabyListAdapter extends ArrayAdapter<String> {

    /**
     * Taken from the fragment's activity, so the fragment must be attached when the adapter is
     * built.
     */
    LayoutInflater inflater;
    private int layoutId;
    final NavigationDrawerFragment fragment;

    BabyListAdapter(NavigationDrawerFragment fragment, Context context, int layoutId) {
        // babyNames becomes the ArrayAdapter's backing list, so changes to it appear after
        // notifyDataSetChanged.
        super(context, layoutId, fragment.babyNames);
        this.fragment = fragment;
        inflater = fragment.getActivity().getLayoutInflater();
        this.layoutId = layoutId;

    }

    /**
     * Sets the fake-bold flag on every bind, true only for the selected position, so a recycled
     * row that was bold goes back to normal.
     */
    private void updateItemState(BabyViewHolder holder, int position) {

            holder.nameView.setText(fragment.babyNames.get(position));

            //设置选中时的状态
            holder.nameView.getPaint().setFakeBoldText(fragment.selectedPosition == position);

    }

    /**
     * Updates the badge of a single row only while it is on screen. The child index is the
     * position minus the first visible position: with rows 3 to 7 visible, position 5 is child 2.
     * Rows off screen are skipped because getView draws them when they scroll in.
     */
    public void refreshUnreadBadge(int position){
        int firstVisiblePosition = fragment.mBabyListView.getFirstVisiblePosition();
        int lastVisiblePosition = fragment.mBabyListView.getLastVisiblePosition();
        L.d("更新list"+position+":" + firstVisiblePosition);
        if (position - firstVisiblePosition >= 0  && position - lastVisiblePosition <= 0) {
            View v = fragment. mBabyListView.getChildAt(position - firstVisiblePosition);
            TextView unreadCountView;
            Baby baby = App.babies.get(position);

            unreadCountView=(TextView)v.findViewById(R.id.unread_badge);
            // With no group id the badge keeps its current visibility. Otherwise the count comes
            // from the chat SDK conversation keyed by that id.
            if (!TextUtils.isEmpty(baby.getEMGroupId())) {
                EMConversation conversation = EMChatManager.getInstance().getConversation(baby.getEMGroupId());
                int unreadMsgCount = conversation.getUnreadMsgCount();
                L.d("unreadMsgCount" + unreadMsgCount);
                if (unreadMsgCount != 0) {
                    unreadCountView.setVisibility(View.VISIBLE);
                } else {
                    unreadCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null name list counts as empty, so no rows are shown.
        return fragment.babyNames == null ? 0 : fragment.babyNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Baby baby;
        // A position past the end of App.babies draws the first baby's data instead of the one at
        // that index.
        if (position >= App.babies.size())
            baby = App.babies.get(0);
        else
            baby = App.babies.get(position);
        BabyViewHolder holder;
        TextView unreadCountView;
        // A new row is inflated, its child views are looked up once and the holder is stored as
        // the tag, so later reuse skips findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(layoutId, null);
            holder = new BabyViewHolder(this);

            holder.avatarView = (ImageView)convertView.findViewById(R.id.baby_list_item_ic);
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            holder.netIconView=(IconTextView) convertView.findViewById(R.id.baby_internet_ic);
            holder.localIconView=(IconTextView) convertView.findViewById(R.id.baby_device_ic);
            holder.unreadView = (TextView)convertView.findViewById(R.id.unread_badge);
            convertView.setTag(holder);
        } else {
            holder = (BabyViewHolder) convertView.getTag();
            // A recycled view without a tag gets a new holder, built the same way.
            if(holder == null){
                holder = new BabyViewHolder(this);
                holder.avatarView = (ImageView)convertView.findViewById(R.id.baby_list_item_ic);
                holder.nameView = (TextView) convertView.findViewById(R.id.text);
                holder.netIconView=(IconTextView) convertView.findViewById(R.id.baby_internet_ic);
                holder.localIconView=(IconTextView) convertView.findViewById(R.id.baby_device_ic);
                holder.unreadView = (TextView)convertView.findViewById(R.id.unread_badge);
            }
        }

        // The typeface is set on every bind, whether the row is new or recycled.
        holder.nameView.setTypeface(App.bookTypeface);

        unreadCountView=holder.unreadView  ;
        // The badge only shows whether there are unread messages, not how many. Rows without a
        // group id always hide it.
        if (!TextUtils.isEmpty(baby.getEMGroupId())) {
            EMConversation conversation = EMChatManager.getInstance().getConversation(baby.getEMGroupId());
            int unreadMsgCount = conversation.getUnreadMsgCount();
            L.d("unreadMsgCount" + unreadMsgCount);
            if (unreadMsgCount != 0) {
                unreadCountView.setVisibility(View.VISIBLE);
            } else {
                unreadCountView.setVisibility(View.GONE);
            }
        }
        else
            unreadCountView.setVisibility(View.GONE);

        // The avatar is read from App.avatarDir as "<baby id>.jpg". decodeFile returns null when
        // the file is missing or can't be decoded.
        File avatarFile = new File (App.avatarDir, baby.getId() + ".jpg");

        Bitmap avatar = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        avatar = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(), options);

        // The fallback is the male or female default drawable, chosen by baby.isMale().
        if (avatar == null) {
            if (baby.isMale())
                avatar = ImageUtil.drawableToBitmap(fragment.getActivity().getResources().getDrawable(R.drawable.pc_ic_male));
            else
                avatar = ImageUtil.drawableToBitmap(fragment.getActivity().getResources().getDrawable(R.drawable.pc_ic_female));

        }

        //如果是未激活的baby，则灰色显示，字为黑色
        L.d(baby.getName() + "zzBABY状态getview" + baby.getState());
        // Any state other than CONNECTED gets a grayscale avatar, a black name and both link icons
        // hidden.
        if (baby.getState() != BabyState.CONNECTED ) {
            avatar = ImageUtil.toGrayscale(avatar);
            holder.nameView.setTextColor(Color.BLACK);
            holder.netIconView.setVisibility(View.GONE);
            holder.localIconView.setVisibility(View.GONE);
        }else {
            holder.nameView.setTextColor(fragment.getResources().getColor(android.R.color.holo_green_dark));
            // Both icons are hidden first, then exactly one is shown: the network icon when
            // isNetData() is true, otherwise the device icon.
            holder.netIconView.setVisibility(View.GONE);
            holder.localIconView.setVisibility(View.GONE);
            if(baby.isNetData())
                holder.netIconView.setVisibility(View.VISIBLE);
            else
                holder.localIconView.setVisibility(View.VISIBLE);
        }

        holder.avatarView.setImageBitmap(avatar);

        //选中时的背景效果

        if (position == fragment.selectedPosition) {
            // Only the selected row gets the highlight. The else branch resets recycled rows to
            // transparent so a row that was highlighted doesn't keep its colour.
            convertView.setBackgroundResource(R.color.highlight_normal);

        } else {

            convertView.setBackgroundResource(android.R.color.transparent);
        }
        // update state whether it was selected or not
        updateItemState(holder, position);
        return convertView;
    }


}
