// Stand-in for afinal's @Table annotation.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
