/*
 * Lets the user pick phone numbers from the device contacts and shows the picks in a horizontal
 * strip. onCreate binds the views and runs initViews, which reads already-chosen numbers from the
 * intent, wires the listeners and starts a background load. loadContacts reads, normalizes and
 * de-duplicates the numbers, then prepareContacts marks preselected ones and assigns index
 * letters. filterContacts narrows and sorts that list as the search text changes. selectModel and
 * unselectModel keep selectedModels, the row icons, the complete button's count and the strip in
 * step, since the strip reads selectedModels directly.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.InputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.SortModel;
import net.mitalix.babykon.utils.CharacterParser;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.PinyinComparator;
import net.mitalix.babykon.utils.SortAdapter;
import net.mitalix.babykon.widget.SideBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class PhoneNumPickerActivity extends AppCompatActivity {
    /**
     * Column order matters: loadContacts reads name, number, photo id and contact id by positions
     * 0 to 3.
     */
    private static final String[] phoneProjection = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    @Bind(R.id.country_lvcountry)
    ListView sortListView;
    @Bind(R.id.filter_edit)
    EditText mClearEditText;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.complete)
    TextView complete;
    @Bind(R.id.cancel)
    TextView cancel;

    SortAdapter sortAdapter;
    NormalRecyclerViewAdapter adapter;
    Context context = null;
    ProgressDialog progressDialog;

    /**
     * sortedContacts holds the same objects as contacts after prepareContacts, and it stays null
     * until a load finishes, which filterContacts checks for.
     */
    private ArrayList<SortModel> contacts = new ArrayList<>();
    List<SortModel> sortedContacts;
    /**
     * NormalRecyclerViewAdapter reads selectedModels directly, so each change must be followed by
     * notifyDataSetChanged.
     */
    List<SortModel> selectedModels = new ArrayList<>();
    List<SortModel> preselectedModels = new ArrayList<>();
    /**
     * Holds the complete button's original text so the count can be appended: label Done with
     * three picks shows Done(3).
     */
    static String completeLabel = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        context = this;
        // Created before the strip is set up below and before any selectModel call, which
        // refreshes it.
        adapter = new NormalRecyclerViewAdapter(this, this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        initViews();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_FIRST_USER with an empty result extra and finishes directly; super
        // is not called.
        Intent intent = new Intent();
        intent.putExtra("result", "");
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    /**
     * Updates the given models in place and returns them in a new list in the same order; null or
     * empty input yields an empty list. A model whose number equals a preselected number gets
     * selected state 1. Its sort letter is the upper-cased first character of its name's pinyin,
     * or # when that is not A to Z: pinyin starting zhang gives Z, pinyin starting with 3 gives #.
     */
    private List<SortModel> prepareContacts(List<SortModel> contacts) {
        List<SortModel> sortedContacts = new ArrayList<SortModel>();
        if (null == contacts || contacts.size() <= 0)
            return sortedContacts;
        for (int i = 0; i < contacts.size(); i++) {
            SortModel sortModel = contacts.get(i);
            // numbers handed in by the caller start out as selected
            for (SortModel selected : preselectedModels) {
                // The match is on exact strings, so numbers from the intent must already be in the
                // digits-only form that loadContacts produces.
                if (sortModel.getNum().equals(selected.getNum()))
                    sortModel.setSelected(1);
            }
            String pinyin = characterParser.getSelling(sortModel.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortedContacts.add(sortModel);
        }
        return sortedContacts;
    }

    /**
     * An empty filter shows all of sortedContacts, and the sort below then reorders that list
     * itself. Otherwise a contact matches when the lower-cased filter appears in its name or
     * number, or when the pinyin of either starts with it: filter 138 keeps any number containing
     * 138. Before a load finishes, the list stays empty. sortAdapter must be set before this runs.
     */
    private void filterContacts(String filterStr) {
        List<SortModel> filteredContacts = new ArrayList<>();
        if (null != sortedContacts) {
            if (TextUtils.isEmpty(filterStr)) {
                filteredContacts = sortedContacts;
            } else {
                filteredContacts.clear();
                for (SortModel sortModel : sortedContacts) {
                    String name = sortModel.getName();
                    String number = sortModel.getNum();
                    if (name.toLowerCase().indexOf(filterStr.toString().toLowerCase()) != -1 ||
                            characterParser.getSelling(name).startsWith(filterStr.toString().toLowerCase())
                            || number.toLowerCase().indexOf(filterStr.toString().toLowerCase()) != -1 ||
                            characterParser.getSelling(number).startsWith(filterStr.toString().toLowerCase())) {
                        filteredContacts.add(sortModel);
                    }
                }
            }
        }
        Collections.sort(filteredContacts, pinyinComparator);
        sortAdapter.updateListView(filteredContacts);
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        completeLabel = complete.getText().toString();
        complete.setOnClickListener(new PhoneNumConfirmListener(this));
        // The caller must pass a result bundle. Only its values are used, each as a preselected
        // number; the keys are ignored.
        Bundle bundle = getIntent().getBundleExtra("result");
        for (String key : bundle.keySet()) {
            String num = bundle.getString(key);
            L.d("num   " + num);
            SortModel sortModel = new SortModel();
            sortModel.setNum(num);
            preselectedModels.add(sortModel);
        }
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
        cancel.setOnClickListener(new PhoneNumPickerCancelListener(this));

        sortListView.setOnItemClickListener(new PhoneNumItemClickListener(this));

        // Made non-cancelable before the load task starts, so back cannot dismiss it while
        // contacts load.
        progressDialog = ProgressDialog.show(context, getString(R.string.Loading), getString(R.string.Getting_contact));
        progressDialog.setCancelable(false);

        new PhoneNumLoadTask(this).execute("");

        mClearEditText
                .addTextChangedListener(new FilterTextWatcher(this));

    }

    /**
     * Asks for a number by hand, accepting digits only. The edit text is handed to
     * PhoneNumAddDialogListener for the positive button.
     */
    public void addShare(View view) {
        final EditText editText = new EditText(this);
        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.full_time);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(editText);
        builder.setPositiveButton(R.string.complete,
                new PhoneNumAddDialogListener(this, editText));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Static entry point that lets other classes in this package that hold the activity reach the
     * private filterContacts.
     */
    static void applyFilter(PhoneNumPickerActivity activity, String filterStr) {
        activity.filterContacts(filterStr);
    }

    /**
     * Appends each new number from the phone rows to contacts, then rebuilds sortedContacts;
     * nothing happens when the query returns null. Rows with an empty number are skipped. A photo
     * is decoded from the contact's photo stream when the photo id is positive; otherwise the
     * bundled contact drawable is used. Duplicates are found by a linear scan, so the first row
     * seen for a number wins.
     */
    final void loadContacts() {
        Cursor phones = null;
        ContentResolver cr = context.getContentResolver();
        phones = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneProjection, null, null, null);
        if (null != phones) {
            while (phones.moveToNext()) {
                String phoneNumberString = phones.getString(1);
                if (TextUtils.isEmpty(phoneNumberString))
                    continue;

                String contactName = phones.getString(0);

                Long contactID = phones.getLong(3);
                Long photoId = phones.getLong(2);
                Bitmap contactPhoto = null;
                if (photoId > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    contactPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.contact);
                }
                L.d("phoneNumber:" + phoneNumberString);
                // A leading +86 is cut, then every non-digit is removed, so +86 138-0000-0000
                // becomes 13800000000.
                if (phoneNumberString.startsWith("+86"))
                    phoneNumberString = phoneNumberString.substring(3, phoneNumberString.length());
                phoneNumberString = phoneNumberString.replaceAll("[^0-9]", "");
                boolean contained = false;
                for (SortModel sortModel : contacts) {
                    if (sortModel.getNum().equals(phoneNumberString)) {
                        contained = true;
                        break;
                    }
                }
                if (!contained)
                    contacts.add(new SortModel(contactName, phoneNumberString, contactPhoto));

            }
            sortedContacts = prepareContacts(contacts);
            phones.close();
        }
    }

    /**
     * Only rows on screen exist as child views, so getChildAt returns null past them and the loop
     * skips those rows. State 2 drops back to 0, while a model in state 1 keeps it. remove matches
     * by equals.
     */
    public void unselectModel(SortModel model) {
        for (int index = 0; index < sortListView.getCount(); index++) {
            View v = sortListView.getChildAt(index);
            if (v != null) {
                TextView numberView = ((TextView) v.findViewById(R.id.number));
                if (null != numberView) {
                    String num = numberView.getText().toString();
                    if (num.equals(model.getNum())) {
                        ImageView imageView = (ImageView) sortListView.getChildAt(index).findViewById(R.id.img);
                        imageView.setImageResource(R.drawable.confirm_off);
                        break;
                    }

                }
            }
        }
        if (model.getSelected() == 2)
            model.setSelected(0);
        selectedModels.remove(model);
        // After a removal, the button shows the plain complete string when nothing is left, or
        // else the saved label with the count.
        if (selectedModels.size() <= 0) {
            complete.setText(R.string.complete);
        } else
            complete.setText(completeLabel + "(" + selectedModels.size() + ")");
        adapter.notifyDataSetChanged();
        L.d(selectedModels.size() + "size");
    }

    /**
     * Mirrors unselectModel: turns the visible row's icon on and moves state 0 to 2, leaving state
     * 1 alone. It appends the model without a duplicate check, so selecting the same model twice
     * counts it twice.
     */
    public void selectModel(SortModel model) {
        for (int index = 0; index < sortListView.getCount(); index++) {
            View v = sortListView.getChildAt(index);
            if (v != null) {
                TextView numberView = ((TextView) v
                        .findViewById(R.id.number));
                if (null != numberView) {
                    String num = numberView.getText().toString();
                    if (num.equals(model.getNum())) {
                        ImageView imageView = (ImageView) sortListView
                                .getChildAt(index).findViewById(R.id.img);
                        imageView.setImageResource(R.drawable.confirm_on);
                        break;
                    }

                }
            }
        }
        if (model.getSelected() == 0)
            model.setSelected(2);
        selectedModels.add(model);
        if (selectedModels.size() <= 0) {
            complete.setText(R.string.complete);
        } else
            complete.setText(completeLabel + "(" + selectedModels.size() + ")");
        adapter.notifyDataSetChanged();
        L.d(selectedModels.size() + "size");
    }

    /**
     * Feeds the strip straight from the activity's selectedModels: the item count is its size and
     * position n shows the nth model's name.
     */
    static class NormalRecyclerViewAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        final net.mitalix.babykon.ui.PhoneNumPickerActivity activity;
        private final Context context;

        public NormalRecyclerViewAdapter(PhoneNumPickerActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NormalTextViewHolder(this, inflater.inflate(R.layout.recycler_item_text, parent, false));
        }

        public void bindHolder(NormalTextViewHolder holder, int position) {
            holder.mName.setText(activity.selectedModels.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return activity.selectedModels == null ? 0 : activity.selectedModels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((NormalTextViewHolder)holder,position);
        }

        /**
         * A click on the row goes to NormalTextViewClickListener with this holder and the adapter.
         */
        public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.contact_name)
            TextView mName;
            final NormalRecyclerViewAdapter parentAdapter;


            NormalTextViewHolder(NormalRecyclerViewAdapter adapter, View itemView) {
                super(itemView);
                this.parentAdapter = adapter;
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new NormalTextViewClickListener(this, adapter));
            }
        }
    }
}
