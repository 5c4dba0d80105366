/*
 * Wires the summary screen's eight tagged views into the binding fields. Its static table gives
 * each view id a slot from 1 to 8. The public constructor collects the views into a nine-slot
 * array, and the private constructor casts them and schedules a first rebind. Nothing is bound by
 * expression: the page and view model are just stored, and executeBindings only resets the dirty
 * flag.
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
public class ActivitySummaryBindingImpl extends ActivitySummaryBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots begin at 1 because mapBindings keeps slot 0 for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_generate, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_char_count, 3);
        sViewsWithIds.put(R.id.tv_clear, 4);
        sViewsWithIds.put(R.id.tv_deep_think, 5);
        sViewsWithIds.put(R.id.tv_model_selector, 6);
        sViewsWithIds.put(R.id.tv_paste, 7);
        sViewsWithIds.put(R.id.tv_web_search, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root in slot 0 plus eight ids in slots 1 to 8. Adding a view id means
        // adding a table entry and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. Slot 2 must be an EditText and every
        // other slot a TextView, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing any nonzero value marks a rebind as pending until executeBindings resets
                // it.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for later rather than running it during this call.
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
        // Only ids 15 and 19 are handled; any other id returns false and leaves both fields as
        // they were.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.summary.SummaryActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.summary.SummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.summary.SummaryActivity Page) {
        // Stores only; no rebind follows, since no expression reads the page.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.lordetix.melritro.module.summary.SummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change makes this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Shares the lock with invalidateAll and hasPendingBindings so the flag stays
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
