/*
 * Callback pair an ActionSheet reports to; every onActionSheetDismiss call ActionSheet makes
 * passes true.
 */
package net.mitalix.babykon.widget;

/**
 * ActionSheet callbacks: a button was clicked (index into the other buttons), or the sheet was
 * closed by its cancel button, back or a touch outside (isCancel true).
 */
public interface ActionSheetListener {
    void onActionSheetItemClick(ActionSheet actionSheet, int index);

    void onActionSheetDismiss(ActionSheet actionSheet, boolean isCancel);
}
