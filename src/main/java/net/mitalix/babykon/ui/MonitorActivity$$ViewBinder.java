package net.mitalix.babykon.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;

// Generated code from Butter Knife. Do not modify!
public class MonitorActivity$$ViewBinder<T extends net.mitalix.babykon.ui.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, and binding fails if a view is absent from the
   * layout. lcdBgView is stored without a cast because its field is a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559622, "field 'mCurTemperatureView'");
    target.mCurTemperatureView = finder.castView(view, 2131559622, "field 'mCurTemperatureView'");
    view = finder.findRequiredView(source, 2131559626, "field 'mAlarmTemperature'");
    target.mAlarmTemperature = finder.castView(view, 2131559626, "field 'mAlarmTemperature'");
    view = finder.findRequiredView(source, 2131559625, "field 'mBattery'");
    target.mBattery = finder.castView(view, 2131559625, "field 'mBattery'");
    view = finder.findRequiredView(source, 2131559624, "field 'mCloud'");
    target.mCloud = finder.castView(view, 2131559624, "field 'mCloud'");
    view = finder.findRequiredView(source, 2131559623, "field 'mBluetooth'");
    target.mBluetooth = finder.castView(view, 2131559623, "field 'mBluetooth'");
    view = finder.findRequiredView(source, 2131559628, "field 'mChart'");
    target.mChart = finder.castView(view, 2131559628, "field 'mChart'");
    view = finder.findRequiredView(source, 2131559621, "field 'lcdBgView'");
    target.lcdBgView = view;
    view = finder.findRequiredView(source, 2131559627, "field 'mPositionTitle'");
    target.mPositionTitle = finder.castView(view, 2131559627, "field 'mPositionTitle'");
    view = finder.findRequiredView(source, 2131559592, "field 'mPosition'");
    target.mPosition = finder.castView(view, 2131559592, "field 'mPosition'");
    view = finder.findRequiredView(source, 2131559608, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131559608, "field 'toolbar'");
  }

  /**
   * Clears every bound field so the activity holds no views after ButterKnife.unbind is called in
   * onDestroy. Any access after this point sees null.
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
