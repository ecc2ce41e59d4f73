/*
 * Callback through which SideBar reports a newly touched index letter, one of A to Z or #.
 */
package net.mitalix.babykon.widget;

public interface OnLetterSelectedListener {
    void onLetterSelected(String letter);
}
