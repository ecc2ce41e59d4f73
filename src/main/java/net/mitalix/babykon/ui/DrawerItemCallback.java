/*
 * Callback for a picked baby, giving its list position, its id and whether the user chose it.
 */
package net.mitalix.babykon.ui;

public interface DrawerItemCallback {
    public void onBabySelected(int pos, String id, boolean fromUser);
}
