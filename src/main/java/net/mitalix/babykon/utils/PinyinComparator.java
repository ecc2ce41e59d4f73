/*
 * Compares SortModel entries only by their sort letters, for sorting the contact list.
 */
package net.mitalix.babykon.utils;

import java.util.Comparator;

import net.mitalix.babykon.model.SortModel;

/**
 * Orders contacts by sort letter, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 != other2) {
            // Exactly one side is "#": it sorts after, so "#" against "B" gives 1.
            return other1 ? 1 : -1;
        }
        // Both or neither are "#": plain string order, and two "#" entries compare equal.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
