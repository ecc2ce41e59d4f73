// Stand-in for afinal's @ManyToOne annotation.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ManyToOne {
    String column();
}
