// Stand-in for afinal's @OneToMany annotation.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OneToMany {
    String manyColumn();
}
