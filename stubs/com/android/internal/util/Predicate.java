// Stand-in for the hidden platform interface Fresco 0.9.0 uses at Fresco.initialize; Android 15 no longer has it.
package com.android.internal.util;

public interface Predicate<T> { boolean apply(T t); }
