/*
 * Shows one baby's medical records in a swipe-menu list with a loading footer, choosing between
 * the local database and the server by login and network state. On create, and after the editor
 * returns OK, a logged-in user with network first uploads records not yet synced, and when none
 * are pending asks the server for the page held in page; otherwise the list is read from the local
 * database. Deleting goes to the server for synced records and straight to the database for
 * unsynced ones. Server replies are handled by separate listener objects that are handed this
 * activity.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.toolbox.ParamsStringRequest;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;

public class MedicalActivity extends BaseActivity {

    @Bind(R.id.medicalListView)
    SwipeMenuListView mMedicalListView;
    @Bind(R.id.icon_nodatar)
    IconTextView mNoDataIconView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * While null, the next updateView call builds a new adapter over medicalList; onActivityResult
     * sets it back to null so the list is rebuilt from scratch.
     */
    MedicalAdapter adapter;
    /**
     * Backing list handed to the adapter in updateView; it is cleared before each full reload.
     */
    List<Medical> medicalList = new ArrayList<Medical>();
    Baby baby;
    View footerView;
    ProgressDialog progressDialog;
    private List<String> times = new ArrayList<String>();
    /**
     * Page index sent to the server; it is reset to 0 on every reload and advanced by one in
     * updateView.
     */
    int page = 0;
    /**
     * Set to true as soon as a list request is queued.
     */
    boolean fetchingList = false;
    /**
     * Chooses the footer state in updateView: a spinner with loading text, or the all-loaded text.
     */
    boolean loading = false;
    public AppCompatTextView footerText;
    public ProgressBar footerProgressBar;
    public LinearLayout footerLayout;

    int dpToPx(int dp) {
        // Scales by the screen density and truncates the result, e.g. 10 dp at density 1.5 gives
        // 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //打开 Editor
    final void openEditor(Medical medical) {
        Intent intent = new Intent(this, MedicalEditActivity.class);
        // Both the baby id and the record id are passed so the editor opens this record; the
        // result comes back to onActivityResult under REQUEST_EDIT_MEDICAL.
        intent.putExtra("baby_id", medical.getBabyid());
        intent.putExtra("MedicalId", medical.getMedical_id());
        startActivityForResult(intent, Constant.REQUEST_EDIT_MEDICAL);
        this.overridePendingTransition(R.anim.activity_restore, R.anim.activity_slide_out);
    }

    //删除 Medical
    final void deleteMedical(Medical medical) {
        // Synced records also exist on the server, so they are deleted there and need network.
        // Unsynced ones are removed from the database, then the list is refreshed by uploading
        // what is still unsynced when logged in and online, or else from the local database.
        if (medical.isSync()) {
            if (Utils.isNetworkAvailable(this)) {
                deleteRemote(medical);
            } else {
                Toast toast = Toast.makeText(this, "删除失败,请先打开网络", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            App.db.delete(medical);
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
            if (App.isLoggedIn()) {
                if (Utils.isNetworkAvailable(this)) {
                    uploadUnsynced();
                } else {
                    Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
                    loadLocalData();
                }
            } else {
                loadLocalData();
            }
        }
    }

    /**
     * 刷新当前视图
     */
    final void updateView() {
        // The adapter is created only once over medicalList; after that a notify is enough,
        // because rows added to that same list show up on the next call.
        if (adapter == null) {
            adapter = new MedicalAdapter(this, medicalList);
            mMedicalListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty list hides the list view and shows the no-data icon instead.
        if (medicalList.size() > 0) {
            mMedicalListView.setVisibility(View.VISIBLE);
            mNoDataIconView.setVisibility(View.GONE);
        } else {
            mMedicalListView.setVisibility(View.GONE);
            mNoDataIconView.setVisibility(View.VISIBLE);
        }
        // Every call moves page on by one, so after the first page is shown page goes from 0 to 1
        // and the next loadRemoteList asks for page 1.
        page++;
        if (loading) {
            footerProgressBar.setVisibility(View.VISIBLE);
            footerText.setText("正在加载数据...");
        } else {
            footerProgressBar.setVisibility(View.GONE);
            footerText.setText("已加载全部");
        }
    }

    public void loadLocalData() {
        // Resetting medicalList and page returns paging to the start; the footer shows all-loaded
        // because local data is read in one query, not in pages.
        medicalList.clear();
        page = 0;
        footerProgressBar.setVisibility(View.GONE);
        footerText.setText("已加载全部");
        // Selects the current baby's records, newest first by the time column.
        List<Medical> medicals = App.db.findAllByWhere(Medical.class, "baby_id='" + baby.getId() + "'", "time DESC");
        List<String> times = new ArrayList<String>();
        if (medicals != null) {
            for (Medical medical : medicals) {
                times.add(medical.getTime());
            }
            if (medicals.size() > 0) {
                // This fresh adapter wraps the query result itself, not medicalList.
                adapter = new MedicalAdapter(this, medicals);
                mMedicalListView.setAdapter(adapter);
            } else {
                mMedicalListView.setVisibility(View.GONE);
                mNoDataIconView.setVisibility(View.VISIBLE);
            }
        }
        // Visibility is decided again from the collected times; a null query result also hides the
        // list and shows the icon.
        if (medicals != null && times.size() > 0) {
            mMedicalListView.setVisibility(View.VISIBLE);
            mNoDataIconView.setVisibility(View.GONE);
        } else {
            mMedicalListView.setVisibility(View.GONE);
            mNoDataIconView.setVisibility(View.VISIBLE);
        }
    }

    public void deleteRemote(Medical medical) {
        // The record and baby ids go as POST form params. The request runs asynchronously on the
        // shared App.requestQueue, with the outcome passed to MedicalDeleteResponseListener, which
        // is given the record, and failures passed to MedicalErrorListener.
        Map<String, String> params = new HashMap<String, String>();
        params.put("medical_id", medical.getMedical_id());
        params.put("babyid", medical.getBabyid());

        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.server.example:8800/index/medical_delte",
                new MedicalDeleteResponseListener(this, medical),
                new MedicalErrorListener(this)
        );
        request.setParams(params);
        App.requestQueue.add(request);
    }

    public void loadRemoteList() {
        fetchingList = true;
        L.d("getMedical_data");
        Map<String, String> params = new HashMap<String, String>();
        params.put("babyid", baby.getId());
        // The page goes as text, e.g. page 2 is sent as "2".
        params.put("page", page + "");

        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.server.example:8800/index/medical_list",
                new MedicalListResponseListener(this),
                new MedicalListErrorListener(this)
        );
        request.setParams(params);
        App.requestQueue.add(request);
    }

    public void uploadUnsynced() {
        // The query is not limited to the current baby, so every pending record in the database is
        // uploaded; when there are none, control goes straight to loadRemoteList.
        List<Medical> unsynced = App.db.findAllByWhere(Medical.class, "isSync='0'");
        L.d("上传医疗记录" + unsynced.size());
        if (unsynced != null && unsynced.size() > 0) {
            progressDialog = ProgressDialog.show(MedicalActivity.this, getString(R.string.waitting), getString(R.string.sync_data));
            // The back key can cancel the dialog, but a touch outside it cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            // Each response listener gets its own index along with lastIndex so it can tell which
            // upload is the final one; e.g. three records give indices 0, 1 and 2 with lastIndex
            // 2.
            for (int i = 0, lastIndex = unsynced.size() - 1; i < unsynced.size(); i++) {
                Medical unsyncedMedical = unsynced.get(i);

                Map<String, String> params = new HashMap<String, String>();
                params.put("medical_id", unsyncedMedical.getMedical_id());
                params.put("babyid", unsyncedMedical.getBabyid());
                // Falls back to an empty user id when the preference is missing.
                params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
                // The Celsius temperature is sent as its string form.
                params.put("temperature", unsyncedMedical.getTemperatureC() + "");
                params.put("physical", unsyncedMedical.getPhysicalTreatment());
                params.put("drug", unsyncedMedical.getDrugTreatment());
                params.put("time", unsyncedMedical.getTime());

                ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.server.example:8800/index/medical_add",
                        new MedicalAddResponseListener(this, unsyncedMedical, i, lastIndex),
                        new MedicalAddErrorListener(this)
                );
                // Each pass installs a new cancel listener, so the one left in place holds the
                // last request queued.
                progressDialog.setOnCancelListener(new MedicalCancelListener(this, request));
                request.setTag(this); // the listener cancels every upload with this tag
                request.setParams(params);
                App.requestQueue.add(request);
            }
        } else {
            loadRemoteList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor triggers a reload. List state is reset first so the
        // reload starts from page 0 with a new adapter.
        if (requestCode == Constant.REQUEST_EDIT_MEDICAL && resultCode == Activity.RESULT_OK) {
            medicalList.clear();
            adapter = null;
            page = 0;
            if (App.isLoggedIn()) {
                if (Utils.isNetworkAvailable(this)) {
                    L.d("showData2();");
                    uploadUnsynced();
                } else {
                    Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
                    loadLocalData();
                }
            } else {
                loadLocalData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d("onCreate");
        setContentView(R.layout.activity_medical);
        // Binding must follow setContentView, because the binder looks each view up in the
        // inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.medical);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new MedicalBackClickListener(this));
        // Resolved from the "baby_id" extra; both loadLocalData and loadRemoteList read its id.
        baby = App.getBabyById(getIntent().getStringExtra("baby_id"));

        mMedicalListView.setOnItemClickListener(new MedicalItemClickListener(this));
        mMedicalListView.setOnScrollListener(new MedicalScrollListener(this));

        //添加footerView
        footerView = View.inflate(this,R.layout.simple_list_item_1,null);
        // The footer is added before any adapter is set, since older ListView versions reject
        // addFooterView after setAdapter.
        mMedicalListView.addFooterView(footerView);
        footerText = (AppCompatTextView) footerView.findViewById(R.id.load_more_text);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.auto_load_layout);
        MedicalSwipeMenuCreator medicalSwipeMenuCreator = new MedicalSwipeMenuCreator(this);
        // set creator
        mMedicalListView.setMenuCreator(medicalSwipeMenuCreator);
        // listener item click event
        mMedicalListView.setOnMenuItemClickListener(new MedicalSwipeMenuItemListener(this));

        // Same source choice as after an edit: upload and then fetch when logged in and online,
        // otherwise read the local database.
        if (App.isLoggedIn()) {
            if (Utils.isNetworkAvailable(this)) {
                L.d("showData2();");
                uploadUnsynced();
            }else{
                Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
                loadLocalData();
            }
        } else {
            loadLocalData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.activity_medical, menu);
        android.view.MenuItem menuItem = menu.findItem(R.id.new_medical);
        // The plus icon is drawn from the icon font in white and sized for the action bar.
        IconDrawable plusIcon = new IconDrawable(this, FontAwesomeIcons.fa_plus).colorRes(android.R.color.white).actionBarSize();
        menuItem.setIcon(plusIcon);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.d("onDestroy");
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only the down action of the back key is handled. It runs onBackPressed with a custom
        // closing transition and returns true so the default key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            this.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_close_enter);
            isHandled = true;
        }
        if (!isHandled) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.new_medical:
                // Unlike openEditor, no record id is passed. The same request code means a saved
                // result reloads the list.
                Intent intent = new Intent(this, MedicalEditActivity.class);
                intent.putExtra("baby_id", baby.getId());
                startActivityForResult(intent, Constant.REQUEST_EDIT_MEDICAL);
                this.overridePendingTransition(R.anim.activity_restore, R.anim.activity_slide_out);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        L.d("onPause");
    }

}
