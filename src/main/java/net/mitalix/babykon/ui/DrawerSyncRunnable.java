/*
 * Runnable that, when run, syncs the drawer toggle's indicator with the drawer's current open or
 * closed state.
 */
package net.mitalix.babykon.ui;

class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
