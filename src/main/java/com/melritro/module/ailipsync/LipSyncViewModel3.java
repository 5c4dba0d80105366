/*
 * Exposes observable lip-sync state: a processing flag starting false, a progress value starting
 * at 0 and an audio URI with no initial value. processing is the same object as isProcessing.
 */
package com.melritro.module.ailipsync;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.app.melritro.module.base.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class LipSyncViewModel3 extends BaseViewModel {
    @NotNull
    public final MutableLiveData<Boolean> isProcessing = new MutableLiveData<>(Boolean.FALSE);
    @NotNull
    public final MutableLiveData<Boolean> processing = isProcessing;
    @NotNull
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    @NotNull
    public final MutableLiveData<Uri> audioUri = new MutableLiveData<>();

    @Override
    public final void onInit() {
    }
}
