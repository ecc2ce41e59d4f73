/*
 * List item holding a name, a num string, an optional photo Bitmap, its sort letters and a
 * selection state. Both constructors start selected at UNSELECT (0). setSelected accepts any int,
 * though the class itself defines only UNSELECT, SELETED and SELECT (0, 1 and 2).
 */
package net.mitalix.babykon.model;

import android.graphics.Bitmap;

public class SortModel {

    public static final int UNSELECT = 0;
    public static final int SELETED = 1;
    public static final int SELECT = 2;
    /**
     * 显示数据拼音的首字母
     */
    private String sortLetters;
    private int selected;
    /**
     * 显示的数据
     */
    private String name;
    private String num;
    private Bitmap photo;

    public SortModel() {
        this.selected = UNSELECT;
    }

    /**
     * Holds the given Bitmap reference, not a copy; sortLetters stays null until set.
     */
    public SortModel(String name, String num, Bitmap photo) {
        this.selected = UNSELECT;
        this.name = name;
        this.num = num;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public int getSelected() {
        return selected;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
