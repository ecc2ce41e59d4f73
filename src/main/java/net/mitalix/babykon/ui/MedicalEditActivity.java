/*
 * Edits one medical entry for a baby: treatment time, temperature, physical treatment and drug
 * treatment. onCreate reads the baby id and an optional record id from the intent. With a record
 * id it loads that record from the local db and shows the remove button (edit mode); without one
 * it fills in the current time and a default temperature. save() and onBackPressed() act only
 * while saveMenuItem is visible, so onCreateOptionsMenu must have run before either is called.
 * save() normalises the temperature and stores it as a Celsius/Fahrenheit pair. It writes locally
 * and, depending on sync and login state, posts through addMedical or updateMedical. Server
 * replies are handled by listener objects that receive this activity and the record.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;
import net.mitalix.babykon.widget.NumberPickerDialog;
import net.mitalix.babykon.widget.PickerListener;

/**
 * Acts as its own click listener for the time and temperature fields, and as the PickerListener
 * that receives the number picker's value.
 */
public class MedicalEditActivity extends AppCompatActivity implements View.OnClickListener,
    PickerListener {

  @Bind(R.id.txt_treat_time_title)
  protected TextView mTreatTimeTitle;

  @Bind(R.id.txt_treat_time)
  protected EditText mTreatTime;

  @Bind(R.id.txt_treat_temprature_title)
  protected TextView mTreatTempTitle;

  @Bind(R.id.et_temperature)
  protected EditText mTemp;

  @Bind(R.id.txt_temp_unit)
  protected TextView mTempUnit;

  @Bind(R.id.txt_treat_physical_title)
  protected TextView mPhysicalTitle;

  @Bind(R.id.et_treat_physical)
  protected EditText mPhysicalTreatment;

  @Bind(R.id.txt_treat_drug_title)
  protected TextView mDrugTitle;

  @Bind(R.id.et_treat_drug)
  protected EditText mDrugTreatment;

  @Bind(R.id.btn_remove)
  protected Button btnRemove;

  @Bind(R.id.toolbar)
  Toolbar toolbar;
  /**
   * Assigned and hidden in onCreateOptionsMenu. Its visibility decides whether save() does
   * anything and whether back shows the save prompt.
   */
  MenuItem saveMenuItem;
  private Baby baby;
  private boolean isEditMode;
  /**
   * Parsed from the stored record in edit mode, or set to now for a new entry. save() formats it
   * when selectedTime is null.
   */
  private Date treatTime;
  private View.OnFocusChangeListener timeFocusListener = new TimePickerFocusListener(this);
  private View.OnFocusChangeListener tempFocusListener = new TemperaturePickerFocusListener(this);
  /**
   * Built in onCreate from a string resource. It formats the time shown in mTreatTime, and onClick
   * parses that text back with it, so both directions must use the same pattern.
   */
  SimpleDateFormat timeFormat;
  com.github.jjobes.slidedatetimepicker.SlideDateTimeListener dateTimeSetListener = new DateTimeSetListener(this);
  /**
   * Non-null only in edit mode. onClick uses null as the sign of a new entry when choosing the
   * picker's starting temperature.
   */
  Medical medical;
  /**
   * When non-null, save() uses this instead of treatTime.
   */
  Date selectedTime;
  /**
   * Reassigned by addMedical, updateMedical and deleteMedical each time a request is queued.
   */
  ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_medical_edit);

    // Runs the generated binder; every @Bind field below is null until this call.
    ButterKnife.bind(this);
    timeFormat = new SimpleDateFormat(getString(R.string.baby_time_format), Locale.getDefault());
    setSupportActionBar(toolbar);
    toolbar.setTitle(R.string.medical_entry_title);
    App.applyToolbarFont(toolbar);
    toolbar.setNavigationOnClickListener(new MedicalEditBackClickListener(this));

    //字体控制
    mTreatTimeTitle.setTypeface(App.mediumTypeface);
    mTreatTime.setTypeface(App.bookTypeface);
    mTreatTempTitle.setTypeface(App.mediumTypeface);
    mTemp.setTypeface(App.bookTypeface);
    mTempUnit.setTypeface(App.bookTypeface);
    mPhysicalTitle.setTypeface(App.mediumTypeface);
    mPhysicalTreatment.setTypeface(App.bookTypeface);
    mDrugTitle.setTypeface(App.mediumTypeface);
    mDrugTreatment.setTypeface(App.bookTypeface);

    mTempUnit.setText(App.tempUnitLabel);

    //宝宝id
    String babyId = getIntent().getStringExtra("baby_id");
    //medical_id
    String medicalId = getIntent().getStringExtra("MedicalId");

    //获取baby对象
    baby = App.getBabyById(babyId);

    // A non-empty record id selects edit mode. An absent or empty extra creates a new entry.
    if (!TextUtils.isEmpty(medicalId)) {
      medical = App.db.findById(medicalId, Medical.class);
      btnRemove.setVisibility(View.VISIBLE);
      //编辑模式
      isEditMode = true;
      try {
        // Stored times use App.opTimeFormat and are re-shown in the display format. If parsing
        // fails, the time field stays empty.
        treatTime = App.opTimeFormat.parse(medical.getTime());
        mTreatTime.setText(timeFormat.format(treatTime));
      } catch (ParseException e) {

      }
      mDrugTreatment.setText(medical.getDrugTreatment());
      mPhysicalTreatment.setText(medical.getPhysicalTreatment());
      // The array is indexed by the current unit. save() builds it as [Celsius, Fahrenheit], so
      // with temperatureFormat 1 the Fahrenheit value is shown.
      mTemp.setText(medical.getTemperature()[App.temperatureFormat] + "");
      mPhysicalTreatment.requestFocus();
    } else {
      treatTime = new Date();
      mTreatTime.setText(timeFormat.format(treatTime));
      // The caller may pass a temperature. Otherwise the per-unit default from WANING_TEMP_DEF is
      // used.
      float temp = getIntent().getFloatExtra("temperature",
          Constant.WANING_TEMP_DEF[App.temperatureFormat]);
      mTemp.setText(temp + "");
      mTemp.requestFocus();
    }
    mTreatTime.setOnFocusChangeListener(timeFocusListener);
    mTreatTime.setOnClickListener(this);
    mTemp.setOnFocusChangeListener(tempFocusListener);
    mTemp.setOnClickListener(this);
    // Puts the cursor after the last character, e.g. at position 4 for "37.5".
    mTemp.setSelection(mTemp.getText().toString().length());

    // One watcher serves all four fields. It is added after the initial setText calls, so filling
    // in the loaded or default values does not trigger it.
    EditTextWatcher textWatcher = new EditTextWatcher(this);
    mTemp.addTextChangedListener(textWatcher);
    mTreatTime.addTextChangedListener(textWatcher);
    mPhysicalTreatment.addTextChangedListener(textWatcher);
    mDrugTreatment.addTextChangedListener(textWatcher);
    // Whichever branch ran above, focus ends on the physical treatment field.
    mPhysicalTreatment.requestFocus();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_edit, menu);
    // Starts hidden, so save() and the back prompt do nothing until the item is made visible.
    saveMenuItem = menu.findItem(R.id.action_save).setVisible(false);

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    switch (itemId) {
      case R.id.action_save:
        save();
        break;

      case android.R.id.home:
        // onBackPressed may open a dialog instead of finishing; the transition is overridden in
        // either case.
        onBackPressed();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        break;

      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  /**
   * Returns without doing anything while the save item is hidden.
   */
  final void save() {
    if (saveMenuItem.isVisible()) {
      String drugTreatment = mDrugTreatment.getText().toString();
      String physicalTreatment = mPhysicalTreatment.getText().toString();
      String treatTime;

      //判断选取时间
      if (selectedTime == null) {
        treatTime = App.opTimeFormat.format(this.treatTime);
      } else {
        treatTime = App.opTimeFormat.format(selectedTime);
      }

      float temperature;
      /*
       * truncates the temperature to 1 decimal place
       * and keeps it within the unit's range
       */
      if (!TextUtils.isEmpty(mTemp.getText().toString())) {
        // Locale.US fixes '.' as the decimal separator, so Float.valueOf can parse the formatted
        // text back. The ".0" pattern rounds half-even to one decimal, e.g. 37.56 becomes 37.6 and
        // 37.25 becomes 37.2. setMaximumIntegerDigits(3) keeps only the three lowest integer
        // digits, so 1234.5 becomes 234.5 before clamping.
        DecimalFormat temperatureFormat = new DecimalFormat(".0", DecimalFormatSymbols.getInstance(Locale.US));
        temperatureFormat.setMaximumIntegerDigits(3);
        try {
          temperature = Float.valueOf(
              temperatureFormat.format(Float.valueOf(mTemp.getText().toString()))
          );
          // Clamps to the current unit's range. A value above TEMP_MAX is replaced by TEMP_MAX,
          // and a value below TEMP_MIN by TEMP_MIN.
          if (temperature > Constant.TEMP_MAX[App.temperatureFormat]) {
            temperature = Constant.TEMP_MAX[App.temperatureFormat];
          } else if (temperature < Constant.TEMP_MIN[App.temperatureFormat]) {
            temperature = Constant.TEMP_MIN[App.temperatureFormat];
          }
        } catch (Exception e) {
          Toast.makeText(MedicalEditActivity.this, "体温输入错误", Toast.LENGTH_SHORT).show();
          temperature = Constant.TEMP_MIN[App.temperatureFormat];
        }
      } else {
        temperature = Constant.TEMP_MIN[App.temperatureFormat];
      }

      if (isEditMode) {
        L.d("编辑记录");
        float[] temp = new float[2];
        // Format 1 means the entered value is Fahrenheit. Both branches produce the stored order
        // [Celsius, Fahrenheit].
        if (App.temperatureFormat == 1) {
          temp[0] = Utils.fahrenheitToCelsius(temperature);
          temp[1] = temperature;
        } else {
          temp[0] = temperature;
          temp[1] = Utils.celsiusToFahrenheit(temperature);
        }

        /**
         * reloads the record from the local
         * db and applies the edited fields
         */
        medical = App.db.findById(medical.getMedical_id(), Medical.class);
        medical.setTemperature(temp);
        medical.setTime(treatTime);
        medical.setDrugTreatment(drugTreatment);
        medical.setPhysicalTreatment(physicalTreatment);
        medical.setBaby(baby);

        // A record already marked synced is sent to the server only through updateMedical, with no
        // local write or finish here. Only unsynced records are updated locally, after which the
        // screen finishes at once.
        if (medical.isSync()) {
          if (App.isLoggedIn()) {
            if (Utils.isNetworkAvailable(this)) {

              updateMedical(medical);
            } else {
              Toast.makeText(MedicalEditActivity.this, "请先打开网络", Toast.LENGTH_SHORT).show();
            }
          }
        } else {
          App.db.update(medical);
          Toast.makeText(MedicalEditActivity.this, "本地保存成功", Toast.LENGTH_SHORT).show();
          // The caller receives the record id under "medical".
          Intent data = new Intent();
          data.putExtra("medical", medical.getMedical_id());
          setResult(RESULT_OK, data);
          finish();
          overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
      } else {
        /**
         * creates new entry in local db and syncs in background
         * */
        L.d("新建记录");
        float[] temp = new float[2];
        if (App.temperatureFormat == 1) {
          temp[0] = Utils.fahrenheitToCelsius(temperature);
          temp[1] = temperature;
        } else {
          temp[0] = temperature;
          temp[1] = Utils.celsiusToFahrenheit(temperature);
        }

        // A new record gets a random UUID as its id and is saved locally before any network call,
        // so it exists on the device even if the POST later fails.
        Medical medical = new Medical(
            UUID.randomUUID().toString(),
            treatTime,
            drugTreatment,
            physicalTreatment,
            temp,
            baby,
            baby.getId()
        );
        /***
         * 存放在本地
         */
        App.db.save(medical);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        Toast.makeText(MedicalEditActivity.this, "本地保存成功", Toast.LENGTH_SHORT).show();
        // Without login or network the activity finishes right away. When online, finishing is
        // left to addMedical's response handling.
        if (App.isLoggedIn()) {
          if (Utils.isNetworkAvailable(this)) {
            L.d("saveMedical_data");
            addMedical(medical);
          } else {
            Intent data = new Intent();
            data.putExtra("medical", medical.getMedical_id());
            setResult(RESULT_OK, data);
            finish();
          }
        } else {
          Intent data = new Intent();
          data.putExtra("medical", medical.getMedical_id());
          setResult(RESULT_OK, data);
          finish();
        }
      }
    }
  }

  /**
   同步服务器
   */
  public void addMedical(final Medical medical) {

    // The progress dialog is shown before the request is queued. The response and error listeners
    // both receive this activity.
    progressDialog = ProgressDialog.show(MedicalEditActivity.this, getString(R.string.loading),
        getString(R.string.processing));

    /**
     * post请求
     */
    Map<String, String> params = new HashMap<String, String>();
    params.put("medical_id", medical.getMedical_id());
    params.put("babyid", baby.getId());
    // The user id comes from preferences and is an empty string if none is stored.
    params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
    // The server always receives the Celsius value, whatever unit the user entered.
    params.put("temperature", medical.getTemperatureC() + "");
    params.put("physical", medical.getPhysicalTreatment());
    params.put("drug", medical.getDrugTreatment());
    params.put("time", medical.getTime());

    // POST
    com.android.volley.toolbox.ParamsStringRequest request =
        new com.android.volley.toolbox.ParamsStringRequest(Request.Method.POST, "https://api.records.example:8800/index/medical_add",
            new MedicalSaveResponseListener(this,medical), new MedicalEditAddErrorListener(this));
    request.setParams(params);
    App.requestQueue.add(request);
  }

  /**
   * Writes the picked value as text, e.g. 38.0f becomes "38.0", and moves the cursor to the end.
   */
  @Override public void onValueSelected(NumberPickerDialog dialog, float newValue) {
    mTemp.setText(newValue + "");
    mTemp.setSelection(mTemp.getText().toString().length());
  }

  @Override public void onDismissed(NumberPickerDialog dialog, boolean calledFromKey) {
  }

  /**
   * Builds the same request as addMedical without the user id, posts to the update endpoint and
   * passes replies to MedicalUpdateResponseListener.
   */
  public void updateMedical(final Medical medical) {
    progressDialog = ProgressDialog.show(MedicalEditActivity.this, getString(R.string.loading),
        getString(R.string.processing));

    //请求参数
    Map<String, String> params = new HashMap<String, String>();
    params.put("medical_id", medical.getMedical_id());
    params.put("babyid", baby.getId());
    params.put("temperature", medical.getTemperatureC() + "");
    params.put("physical", medical.getPhysicalTreatment());
    params.put("drug", medical.getDrugTreatment());
    params.put("time", medical.getTime());
    L.d("medical_id:" + medical.getMedical_id());
    // POST
    com.android.volley.toolbox.ParamsStringRequest request =
        new com.android.volley.toolbox.ParamsStringRequest(Request.Method.POST, "https://api.records.example:8800/index/medical_update",
            new MedicalUpdateResponseListener(this,medical), new MedicalEditUpdateErrorListener(this));
    request.setParams(params);
    App.requestQueue.add(request);

  }

  /**
   * 删除记录
   */
  @OnClick(R.id.btn_remove) void btnRemove() {
    deleteMedical(medical);
  }

  /**
   * Sends only the record id and the baby id stored on the record; the listeners receive the
   * record.
   */
  public void deleteMedical(Medical medical) {
    progressDialog = ProgressDialog.show(MedicalEditActivity.this,
        getString(R.string.loading),getString(R.string.processing));

    //请求参数
    Map<String, String> params = new HashMap<String, String>();
    params.put("medical_id", medical.getMedical_id());
    params.put("babyid", medical.getBabyid());

    // POST
    com.android.volley.toolbox.ParamsStringRequest request =
        new com.android.volley.toolbox.ParamsStringRequest(Request.Method.POST, "https://api.records.example:8800/index/medical_delte",
            new MedicalEditDeleteResponseListener(this, medical),
            new MedicalEditDeleteErrorListener(this));
    request.setParams(params);
    App.requestQueue.add(request);
  }

  @Override public void onBackPressed() {
    // With pending edits, asks whether to save. The confirm listener and the cancel listener each
    // get this activity.
    if (saveMenuItem.isVisible()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(MedicalEditActivity.this);
      builder.setTitle("是否保存编辑");
      builder.setIcon(android.R.drawable.ic_dialog_info);
      builder.setPositiveButton(R.string.confirm, new SaveEditsDialogListener(this));
      builder.setNegativeButton(R.string.cancel, new DialogFinishListener(this));
      builder.show();
    } else {
      finish();
    }
  }

  @Override public void onClick(View v) {
    if (v == mTreatTime) {
      EditText editText = (EditText) v;
      Date time;
      try {
        // The picker is seeded from the text currently shown. If that text does not match
        // timeFormat, the exception is printed and no picker opens.
        time = timeFormat.parse(editText.getText().toString());
        new com.github.jjobes.slidedatetimepicker.SlideDateTimePicker.Builder(getSupportFragmentManager())
            .setListener(dateTimeSetListener)
            .setInitialDate(time)
            .build()
            .show();
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else if (v == mTemp) {
      // Starts from the loaded record's value in the current unit, or the unit's default for a new
      // entry. The range limits match the clamping in save().
      float temperature = (medical == null) ? Constant.WANING_TEMP_DEF[App.temperatureFormat]
          : medical.getTemperature()[App.temperatureFormat];

      NumberPickerDialog.newBuilder(MedicalEditActivity.this,
          getSupportFragmentManager()).setCancelTitleRes(R.string.cancel)
          .setOkTitleRes(R.string.set)
          .setRange(Constant.TEMP_MIN[App.temperatureFormat], Constant.TEMP_MAX[App.temperatureFormat],
              temperature)
          .setCancelableOnTouchOutside(true)
          .setListener(this)
          .build();
    }
  }
}
