// Stand-in for afinal's @Transient annotation.
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Transient {}
