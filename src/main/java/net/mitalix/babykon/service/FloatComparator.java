/*
 * Orders Float values numerically for sorting by unboxing each argument and returning -1, 0 or 1.
 */
package net.mitalix.babykon.service;

import java.util.Comparator;

class FloatComparator implements Comparator {
    final BluetoothLeService service;

    FloatComparator(final BluetoothLeService service) {
        this.service = service;
    }

    public int compareFloats(Float a, Float b) {
        if (a.floatValue() < b.floatValue())
            return -1;
        if (a.floatValue() == b.floatValue())
            return 0;
        else
            return 1;                         // a is greater
    }

    /**
     * Casts both arguments to Float, so any other type throws ClassCastException and a null throws
     * when it is unboxed; compare(1.5f, 2.0f) returns -1.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFloats((Float) lhs, (Float) rhs);
    }

}
