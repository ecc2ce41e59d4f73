/*
 * Connects MonitorActivity's view fields to its layout with Butter Knife. bind finds each id
 * through the Finder as a required view and casts it to the field's type, so the layout must
 * already be set; MonitorActivity.onCreate calls setContentView before ButterKnife.bind for this
 * reason. unbind sets the same ten fields back to null, so each field bind fills is also cleared.
 */
package net.mitalix.babykon.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

import net.mitalix.babykon.R;

// Generated code from Butter Knife. Do not modify!
public class MonitorActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is missing from
   * source, and castView checks the view against the field's declared type. The results are
   * assigned straight to the activity's fields, so those fields cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cur_temperature, "field 'mCurTemperatureView'");
    target.mCurTemperatureView = finder.castView(view, R.id.cur_temperature, "field 'mCurTemperatureView'");
    view = finder.findRequiredView(source, R.id.temperature, "field 'mAlarmTemperature'");
    target.mAlarmTemperature = finder.castView(view, R.id.temperature, "field 'mAlarmTemperature'");
    view = finder.findRequiredView(source, R.id.battery, "field 'mBattery'");
    target.mBattery = finder.castView(view, R.id.battery, "field 'mBattery'");
    view = finder.findRequiredView(source, R.id.cloud, "field 'mCloud'");
    target.mCloud = finder.castView(view, R.id.cloud, "field 'mCloud'");
    view = finder.findRequiredView(source, R.id.bluetooth, "field 'mBluetooth'");
    target.mBluetooth = finder.castView(view, R.id.bluetooth, "field 'mBluetooth'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    // lcdBgView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lcd_bg, "field 'lcdBgView'");
    target.lcdBgView = view;
    view = finder.findRequiredView(source, R.id.tv_title_position, "field 'mPositionTitle'");
    target.mPositionTitle = finder.castView(view, R.id.tv_title_position, "field 'mPositionTitle'");
    view = finder.findRequiredView(source, R.id.position_switch, "field 'mPosition'");
    target.mPosition = finder.castView(view, R.id.position_switch, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views once
   * MonitorActivity.onDestroy calls ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mCurTemperatureView = null;
    target.mAlarmTemperature = null;
    target.mBattery = null;
    target.mCloud = null;
    target.mBluetooth = null;
    target.mChart = null;
    target.lcdBgView = null;
    target.mPositionTitle = null;
    target.mPosition = null;
    target.toolbar = null;
  }
}
