/*
 * TextWatcher that keeps a counter label in step with an edited field, writing the current length
 * over a fixed maximum after every change. Only afterTextChanged does work; the before and during
 * callbacks are empty.
 */
package com.melritro.module.aippt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

public final class TextLengthCounterWatcher implements TextWatcher {
    public final TextView textView;
    public final int maxLength;

    public TextLengthCounterWatcher(TextView textView, int i) {
        this.textView = textView;
        this.maxLength = i;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(@Nullable Editable editable) {
        TextView textView = this.textView;
        // A null Editable counts as length 0; with 12 characters and a maximum of 500 the label
        // reads 12/500.
        int length = editable != null ? editable.length() : 0;
        textView.setText(length + "/" + this.maxLength);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(@Nullable CharSequence charSequence, int i, int i2, int i3) {
    }
}
