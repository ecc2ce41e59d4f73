/*
 * Plain afinal-mapped entity. The table annotation names where rows are stored, the @Id String
 * field is the row key, and the many-to-one field is filled from the baby_id column.
 */
package net.mitalix.babykon.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * One sharer of a baby, stored in "bct_baby_sharer" and linked to the baby through "baby_id"
 * (Baby.shares).
 */
@Table(name = "bct_baby_sharer")
public class BabySharer {
    @Id
    private String id;

    @ManyToOne(column = "baby_id")
    private Baby baby;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }
}
