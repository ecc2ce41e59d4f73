/*
 * Connects the settings screen's layout to the fields and click handlers of
 * HeaderOverlayConfigurationActivity. bind looks up each view by id in the given source. Where a
 * field is narrower than View, it casts the view to that type, then stores it on the target. For
 * tappable views it also attaches a listener that calls one of the target's handler methods.
 * unbind only sets the stored fields back to null. bind has to run after the layout is in place,
 * because every lookup is required.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import net.mitalix.babykon.R;

public class HeaderOverlayConfigurationActivity$$ViewBinder<T extends HeaderOverlayConfigurationActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here.
   * The error names the field or method given in the description string, instead of leaving a null
   * field that breaks later. The local view is reused for each view that needs both a field and a
   * listener, so the listener goes on the exact instance just stored.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_history, "field 'mHistorical' and method 'showHistorical'");
    target.mHistorical = finder.castView(view, R.id.btn_history, "field 'mHistorical'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showHistorical();
      }
    });
    // Title and value labels need no listener, so each is found, cast and stored in one
    // expression.
    target.mDisplayNameTop = finder.castView(finder.findRequiredView(source, R.id.tv_display_name_top, "field 'mDisplayNameTop'"), R.id.tv_display_name_top, "field 'mDisplayNameTop'");
    target.mDisplayNameTiele = finder.castView(finder.findRequiredView(source, R.id.tv_display_name_title, "field 'mDisplayNameTiele'"), R.id.tv_display_name_title, "field 'mDisplayNameTiele'");
    target.mGenderTiele = finder.castView(finder.findRequiredView(source, R.id.tv_gender_title, "field 'mGenderTiele'"), R.id.tv_gender_title, "field 'mGenderTiele'");
    target.mQRCodeTiele = finder.castView(finder.findRequiredView(source, R.id.tv_qr_code_title, "field 'mQRCodeTiele'"), R.id.tv_qr_code_title, "field 'mQRCodeTiele'");
    target.mDeviceAddressTitle = finder.castView(finder.findRequiredView(source, R.id.tv_device_title, "field 'mDeviceAddressTitle'"), R.id.tv_device_title, "field 'mDeviceAddressTitle'");
    target.mWarningLineTiele = finder.castView(finder.findRequiredView(source, R.id.tv_waning_line_title, "field 'mWarningLineTiele'"), R.id.tv_waning_line_title, "field 'mWarningLineTiele'");
    target.mPositionTiele = finder.castView(finder.findRequiredView(source, R.id.tv_position_title, "field 'mPositionTiele'"), R.id.tv_position_title, "field 'mPositionTiele'");
    // The row containers are kept as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.layout_display_name, "field 'mDisplayNameView' and method 'showMidifyDisplayNameDialog'");
    target.mDisplayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMidifyDisplayNameDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_device, "field 'mDeviceView' and method 'showDeviceScan'");
    target.mDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showDeviceScan();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_waning_line, "field 'mWaningLineView' and method 'showWaningLinePicker'");
    target.mWaningLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showWaningLinePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'mGenderView' and method 'showMidifyGenderDialog'");
    target.mGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMidifyGenderDialog();
      }
    });
    target.mDisplayName = finder.castView(finder.findRequiredView(source, R.id.tv_display_name, "field 'mDisplayName'"), R.id.tv_display_name, "field 'mDisplayName'");
    target.mDeviceAddress = finder.castView(finder.findRequiredView(source, R.id.tv_device_address, "field 'mDeviceAddress'"), R.id.tv_device_address, "field 'mDeviceAddress'");
    target.mWaningLine = finder.castView(finder.findRequiredView(source, R.id.tv_waning_line, "field 'mWaningLine'"), R.id.tv_waning_line, "field 'mWaningLine'");
    target.mGender = finder.castView(finder.findRequiredView(source, R.id.tv_gender, "field 'mGender'"), R.id.tv_gender, "field 'mGender'");
    // switch_position is cast to the Switch type of mPosition. If the layout uses another widget
    // for this id, the cast fails here.
    target.mPosition = finder.castView(finder.findRequiredView(source, R.id.switch_position, "field 'mPosition'"), R.id.switch_position, "field 'mPosition'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove' and method 'removeBaby'");
    target.mBtnRemove = finder.castView(view, R.id.btn_remove, "field 'mBtnRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.removeBaby();
      }
    });
    view = finder.findRequiredView(source, R.id.baby_avatar, "field 'mBabyAvatar' and method 'showMidifyAvatarActionSheet'");
    target.mBabyAvatar = finder.castView(view, R.id.baby_avatar, "field 'mBabyAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMidifyAvatarActionSheet();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The last three views get click handlers only and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.share_view, "method 'share_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share_view();
      }
    });
    view = finder.findRequiredView(source, R.id.qr_code_view, "method 'showQrCodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showQrCodeView();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_charge_position, "method 'chargePositionDataView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chargePositionDataView();
      }
    });
  }

  /**
   * Clears each field set in bind so the activity no longer holds its views. The click listeners
   * stay on the views and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.mHistorical = null;
    target.mDisplayNameTop = null;
    target.mDisplayNameTiele = null;
    target.mGenderTiele = null;
    target.mQRCodeTiele = null;
    target.mDeviceAddressTitle = null;
    target.mWarningLineTiele = null;
    target.mPositionTiele = null;
    target.mDisplayNameView = null;
    target.mDeviceView = null;
    target.mWaningLineView = null;
    target.mGenderView = null;
    target.mDisplayName = null;
    target.mDeviceAddress = null;
    target.mWaningLine = null;
    target.mGender = null;
    target.mPosition = null;
    target.mBtnRemove = null;
    target.mBabyAvatar = null;
    target.toolbar = null;
  }
}
