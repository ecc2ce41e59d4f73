/*
 * Shows the members sharing one baby in a four-column grid. From here the user can share the baby
 * with a phone number, remove a sharer, or block and unblock messages from the baby's chat group.
 * The baby comes from the "baby_id" extra. Its members sit in users, which the adapter reads
 * directly along with isAdmin, showAddButton and selectedUsers, so changes to those fields appear
 * only after a rebind. Server calls are Volley POST requests queued on App.requestQueue, with
 * replies going to separate listener classes. Each call first replaces progressDialog with a new
 * dialog, and group block changes run on plain threads.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.ParamsStringRequest;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.widget.EaseSwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.widget.ActionSheet;
import net.mitalix.babykon.widget.ActionSheetListener;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.facebook.drawee.generic.RoundingParams;
import android.widget.ImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SharerListActivity extends BaseActivity implements ActionSheetListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.manage)
    TextView mManage;
    @Bind(R.id.EMGroupSet)
    LinearLayout EMGroupSet;
    @Bind(R.id.sb_switch)
    EaseSwitchButton switchButton;
    NormalRecyclerViewAdapter adapter;
    Context context;
    String babyId;
    Baby baby;
    FinalBitmap bitmapLoader;
    /**
     * Grid source. The adapter draws its last two entries as action tiles rather than members, and
     * the phone picker skips them.
     */
    ArrayList<User> users = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * When true, ordinary member tiles show the remove icon and the last tile uses the edit-member
     * image instead of the add-member one.
     */
    boolean isAdmin = false;
    /**
     * When false, the last tile is hidden entirely.
     */
    boolean showAddButton = false;
    /**
     * Members found here by contains get the minus icon, so User equality decides which tiles show
     * it.
     */
    List<User> selectedUsers = new ArrayList<>();
    List<Integer> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharer_list);
        // Must follow setContentView so the bound ids exist; toolbar is used on the very next
        // lines.
        ButterKnife.bind(this);
        context = this;
        toolbar.setTitle(R.string.sharer_list);
        setSupportActionBar(toolbar);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new SharerListBackClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bitmapLoader = FinalBitmap.create(getApplicationContext());
        bitmapLoader.configLoadingImage(R.drawable.ui_head_default);
        // Every later request reads its babyid from this object.
        baby = App.getBabyById(this.getIntent().getStringExtra("baby_id"));
        // The group settings row stays hidden unless the caller passes EMGroupSet=true.
        if (getIntent().getBooleanExtra("EMGroupSet", false)) {
            EMGroupSet.setVisibility(View.VISIBLE);
        }
        // The activity is passed twice: once as owner of the shared fields, once as the Context
        // used for inflation.
        adapter = new NormalRecyclerViewAdapter(this, this);
        //首次进入,需要从服务器加载群组
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在加载数据");
        progressDialog.show();
        new GroupFetchTask(this).execute("");

        mManage.setOnClickListener(new ManageToggleClickListener(this));
        // Four tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
    }


    @OnClick(R.id.group_message)
    void blockGroupMessage() {
        String groupId = baby.getEMGroupId();
        // The owner is read from EMGroupManager's locally held group and compared with the stored
        // user phone. An owner is stopped before either task starts.
        String owner = EMGroupManager.getInstance().getGroup(groupId).getOwner();
        if (App.prefs.getString("net.mitalix.babykon.user_phone", "").equals(owner)) {
            Toast.makeText(this, "baby创建用户不能屏蔽消息", Toast.LENGTH_SHORT).show();
            return;
        } else {
            L.d("group owner:" + owner);

            if (switchButton.isSwitchOpen()) {
                //要进行解禁
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(context.getString(R.string.Is_unblock));
                progressDialog.show();
                new Thread(new UnblockGroupTask(this)).start();
            } else {
                // 隐藏群聊
                String blockingMessage = getResources().getString(R.string.group_is_blocked);
                String blockFailedMessage = getResources().getString(R.string.group_888);
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(blockingMessage);
                progressDialog.show();
                new Thread(new BlockGroupTask(this, blockFailedMessage)).start();
            }
        }

    }

    public void checkHaveBaby() {
        // Back cancels this dialog but a touch outside does not; cancelling reaches
        // CancelQueryListener below.
        progressDialog = ProgressDialog.show(context, context.getString(R.string.active), context.getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        L.d("mBaby.getId() =" + baby.getId());
        Map<String, String> params = new HashMap<>();
        params.put("babyid", baby.getId());

        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST,
                "https://api.service.example:8800/index/have_baby", new SharerListLoadResponseListener(this), new SharerListLoadErrorListener(this));
        // The listener receives the request itself, so cancelling the dialog can act on the
        // in-flight call.
        progressDialog.setOnCancelListener(new CancelQueryListener(this, request));

        request.setParams(params);
        App.requestQueue.add(request);
    }

    public void shareByPhone(String phone) {
        // Uses the three-argument show overload, which creates a dialog that cannot be cancelled.
        progressDialog = ProgressDialog.show(context, context.getString(R.string.idolId), context.getString(R.string.get_now));
        L.d("NUMS:" + phone);
        Map<String, String> params = new HashMap<>();
        // Falls back to an empty string when no user id is stored.
        params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
        params.put("phone", phone);
        params.put("babyid", baby.getId());
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST,
                "https://api.service.example:8800/index/active_share", new SharerListResponseListener(this), new SharerListErrorListener(this));
        request.setParams(params);

        App.requestQueue.add(request);
    }

    /**
     * Only the sheet tagged PhoneNumPicker is acted on: item 0 opens the contact picker and item 1
     * opens manual entry.
     */
    @Override
    public void onActionSheetItemClick(ActionSheet actionSheet, int which) {
        if ("PhoneNumPicker".equals(actionSheet.getTag())) {
            switch (which) {
                case 0: {
                    // Re-reads the baby from App so the sync check sees its current state rather
                    // than the copy held since onCreate.
                    baby = App.getBabyById(baby.getId());
                    if (!baby.isSync()) {
                        Toast.makeText(context, R.string.baby_uncreated, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(this,
                            PhoneNumPickerActivity.class);

                    Bundle data = new Bundle();
                    // The last two users are action tiles and are skipped. For example, five users
                    // put the phones of users 0 to 2 under keys "0", "1" and "2". With fewer than
                    // two users, nothing is added.
                    for (int i = 0; i < users.size() - 2; i++) {
                        data.putString(i + "", users.get(i).getPhone());
                    }
                    intent.putExtra("result", data);
                    // Request code 1 is what onActivityResult matches to start a share.
                    startActivityForResult(intent, 1);
                }
                break;

                case 1: {
                    // A numeric-only field; the EditText is handed to AddUserDialogListener so it
                    // can read the number when the user confirms.
                    final EditText inputServer = new EditText(this);
                    inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.share_to_others);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setView(inputServer);
                    builder.setPositiveButton(R.string.sure, new AddUserDialogListener(this, inputServer));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
                break;
            }
        }
    }


    /**
     * Sends the current user, the member to remove and the baby; the reply goes to
     * SharerRemoveResponseListener.
     */
    public void unshareUser(String userId) {
        progressDialog = ProgressDialog.show(context, context.getString(R.string.User_to_remove), context.getString(R.string.get_now));
        L.d("target_userId:" + userId);

        Map<String, String> params = new HashMap<>();
        params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
        params.put("target_userid", userId);
        params.put("babyid", baby.getId());
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST,
                "https://api.service.example:8800/index/active_unshare", new SharerRemoveResponseListener(this), new SharerListRemoveErrorListener(this));

        request.setParams(params);

        App.requestQueue.add(request);
    }

    @Override
    public void onActionSheetDismiss(ActionSheet actionSheet, boolean isChecked) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted here; an absent or empty result string starts no share.
        if (requestCode == 1) {//电话号码

            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                shareByPhone(result);
            }

        }
    }

    /**
     * Renders users as grid tiles. Position decides the role: position 0 is the first member, the
     * second-to-last is the fancha tile, and the last is the add or edit tile.
     */
    static class NormalRecyclerViewAdapter extends RecyclerView.Adapter {
        final SharerListActivity activity;
        private final LayoutInflater inflater;
        private final Context context;

        public NormalRecyclerViewAdapter(SharerListActivity activity, Context context) {
          this.activity=activity;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
        public NormalTextViewHolder createTextViewHolder(ViewGroup parent,
                                                                                                           int viewType) {
            // Every view type inflates the same item layout.
            return new NormalTextViewHolder(this, this.inflater.inflate(R.layout.sharer_list_item, parent, false));
        }

        public void bindTextViewHolder(NormalTextViewHolder holder, int position) {
            // Holders are never recycled, so the GONE and INVISIBLE states set below cannot carry
            // over to another position; visibility is never reset to VISIBLE for avatar or name.
            holder.setIsRecyclable(false);
            RoundingParams params = new RoundingParams();
            params.setRoundAsCircle(true);
            holder.mAvatar.getHierarchy().setRoundingParams(params);
            holder.mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ui_head_default);
            if (TextUtils.isEmpty(activity.users.get(position).getAvatar())) {
                holder.mAvatar.setImageURI(Uri.parse("res://包名(实际可以是任何字符串甚至留空)/" + R.drawable.ui_head_default));
            } else {
                holder.mAvatar.setImageURI(Uri.parse(activity.users.get(position).getAvatar()));
            }
            // Highlights the signed-in user's own tile; the colour is only ever set, never reset.
            if (App.prefs.getString("net.mitalix.babykon.user_id", "").equals(activity.users.get(position).getId())) {
                holder.mName.setTextColor(activity.getResources().getColor(R.color.common_base_text_color_pressed));
            }
            // Selection picks minus or add, but the position rules below can override the image or
            // hide the icon.
            if (activity.selectedUsers.contains(activity.users.get(position))) {
                holder.ic_remove.setImageResource(R.drawable.minus);
            } else {
                holder.ic_remove.setImageResource(R.drawable.ic_add);
            }
            // For example, with six users: tile 0 gets no icon, tiles 1 to 3 are members, tile 4
            // is fancha and tile 5 is add or edit. With a single user, this first branch wins and
            // the last-tile rules never run.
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
                    // Without the add button, the whole last tile disappears.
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
            // The nick is set for every position, including action tiles whose name is hidden or
            // invisible.
            holder.mName.setText(activity.users.get(position).getNick());

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return activity.users == null ? 0 : activity.users.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTextViewHolder((NormalTextViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTextViewHolder(parent, viewType);
        }

        public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_name)
            TextView mName;
            @Bind(R.id.sdv_avatar)
            SimpleDraweeView mAvatar;
            @Bind(R.id.ic_remove)
            ImageView ic_remove;
            final NormalRecyclerViewAdapter adapter;
            /**
             * Binds its own views first, then makes the whole tile clickable; the listener
             * receives both the holder and the adapter.
             */
            NormalTextViewHolder(final NormalRecyclerViewAdapter adapter, View itemView) {
              super(itemView);
              this.adapter = adapter;
              ButterKnife.bind(this, itemView);
              itemView.setOnClickListener(new SharerListItemClickListener(this, adapter));
            }
        }
    }
}
