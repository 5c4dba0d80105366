/*
 * Runnable that, when run, applies the stored visible flag to the stored view through
 * DataBindingAdapterKt.setVisible; both values are fixed at construction.
 */
package com.lordetix.melritro.databinding.pub;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final boolean visible;
    public final View view;

    public VisibilityRunnable(boolean visible, View view) {
        this.visible = visible;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DataBindingAdapterKt.setVisible(this.view, this.visible);
    }
}
