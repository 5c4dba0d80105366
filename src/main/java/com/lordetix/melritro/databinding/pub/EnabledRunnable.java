/*
 * Runnable that, when run, applies the stored enabled flag to the stored view through
 * DataBindingAdapterKt.setEnabled; both values are fixed at construction.
 */
package com.lordetix.melritro.databinding.pub;

import android.view.View;

public final class EnabledRunnable implements Runnable {
    public final boolean enabled;
    public final View target;

    public EnabledRunnable(boolean enabled, View view) {
        this.enabled = enabled;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DataBindingAdapterKt.setEnabled(this.target, this.enabled);
    }
}
