/*
 * Connects the sensitive word input layout to its binding fields. A static table gives each tagged
 * view id a slot, and the public constructor walks the inflated tree into an array of that size.
 * The private constructor then casts each slot to its widget type and marks the binding dirty. The
 * page and view model are only stored and no view reads them, so a rebind changes nothing on
 * screen and executeBindings just resets the flag that invalidateAll set.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;

/**
 * Binds no expressions; the screen sets its views in code. executeBindings only clears the dirty flags.
 */
public class ActivitySensitiveWordBindingImpl extends ActivitySensitiveWordBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root view, so
        // the ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_detect, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.tab_ad, 3);
        sViewsWithIds.put(R.id.tab_sensitive, 4);
        sViewsWithIds.put(R.id.tv_clear, 5);
        sViewsWithIds.put(R.id.tv_paste, 6);
        sViewsWithIds.put(R.id.tv_word_count, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySensitiveWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is slot 0 for the root plus the seven ids in sViewsWithIds; raising any slot in
        // the table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySensitiveWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast must match the widget type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's own tag before setRootTag marks the root view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // writes 0.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 15 and 19 are accepted; any other id leaves both fields untouched and returns
        // false.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity Page) {
        // Stores the page without calling requestRebind, so setting it schedules no rebind.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll and hasPendingBindings, so the flag is read and
            // written consistently across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
