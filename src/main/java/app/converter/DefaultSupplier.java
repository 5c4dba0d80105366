/*
 * Supplier whose kind selects what get returns. Kind 0 gives the system default time zone, kinds 1
 * and 2 call the two DefaultValues factories, and any other kind, negatives included, calls
 * newFallback.
 */
package app.converter;

import java.time.ZoneId;
import java.util.function.Supplier;

public final class DefaultSupplier implements Supplier {
    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ZoneId.systemDefault();
            case 1:
                return com.byazt.yf.DefaultValues.newDefault();
            case 2:
                return com.byazt.yf.DefaultValues.newAlternate();
            default:
                return com.byazt.yf.DefaultValues.newFallback();
        }
    }
}
