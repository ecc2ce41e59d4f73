/*
 * A DialogFragment built through Builder: the setters fill an argument Bundle, and onCreateDialog
 * rebuilds the buttons from it each time the dialog is made. Each button's tag holds its index,
 * with cancel one past the last title, which onClick uses to tell cancel from a choice. The
 * listener travels only in a field, not in the arguments.
 */
package net.mitalix.babykon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Bottom panel of buttons with a cancel button last, shown under the builder's tag (getTag()).
 * A button reports its index to the listener and dismisses the sheet; cancel, back and a touch
 * outside report onActionSheetDismiss(this, true).
 */
public class ActionSheet extends DialogFragment implements View.OnClickListener {
    /**
     * Set only by Builder.show and not kept in the arguments, so a fragment recreated from its
     * arguments starts without one; every call checks for null.
     */
    private ActionSheetListener listener;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires setOtherButtonTitles on the builder before show.
        String[] titles = getArguments().getStringArray("other_button_titles");
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        // Runs one past the titles to add the cancel button: two titles give buttons 0 and 1 and
        // cancel as 2.
        for (int i = 0; i <= titles.length; i++) {
            Button button = new Button(getActivity());
            button.setText(i < titles.length ? titles[i] : getArguments().getString("cancel_button_title"));
            button.setTag(i);
            button.setOnClickListener(this);
            panel.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // A flag the builder never set reads as false, so outside touches then do not cancel.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean("cancelable_ontouchoutside"));
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height makes the sheet a strip along the
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        // The index equal to the title count is the cancel button, tag 2 in the two-title case.
        if (index == getArguments().getStringArray("other_button_titles").length) {
            // cancel, not dismiss, so onCancel runs and the listener hears onActionSheetDismiss.
            getDialog().cancel();
            return;
        }
        // Dismissed before the listener hears the index; dismiss does not run onCancel, so a
        // choice never also reports a dismiss.
        dismiss();
        if (listener != null) {
            listener.onActionSheetItemClick(this, index);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onActionSheetDismiss(this, true);
        }
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        /**
         * Handed to the fragment as its arguments by show, so titles and flags survive recreation.
         */
        private final Bundle args = new Bundle();
        private String tag;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(int resId) {
            // Resolves the text now through the builder's context.
            args.putString("cancel_button_title", context.getString(resId));
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray("other_button_titles", titles);
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean("cancelable_ontouchoutside", cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            actionSheet.listener = listener;
            // show commits a fragment transaction under tag; the dialog itself is made later in
            // onCreateDialog.
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }
}
