/*
 * Removes the picker root from the decor view; onDestroyView posts it after 300 ms so the exit
 * animations can finish first.
 */
package net.mitalix.babykon.widget;

class DismissRunnable implements Runnable {
    final NumberPickerDialog dialog;

    DismissRunnable(NumberPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.decorView.removeView(dialog.root);
    }
}
