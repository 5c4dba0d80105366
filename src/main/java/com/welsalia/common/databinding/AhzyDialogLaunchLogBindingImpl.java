/*
 * Concrete binding for the launch-log entry layout. It maps each view id to a slot in a bindings
 * array and casts the slots into the base class's view fields. A dirty flag tells whether a
 * binding pass is pending. No variables exist here, so setVariable accepts none and onFieldChange
 * reports no change.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AhzyDialogLaunchLogBindingImpl extends AhzyDialogLaunchLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to copy, detail, launch time and total elapsed in that order, matching
        // the super call below. Slot 0 is the root LinearLayout, so the array has 5 entries.
        sViewsWithIds.put(com.welsalia.common.R.id.iv_copy, 1);
        sViewsWithIds.put(com.welsalia.common.R.id.tv_detail, 2);
        sViewsWithIds.put(com.welsalia.common.R.id.tv_launch_time, 3);
        sViewsWithIds.put(com.welsalia.common.R.id.tv_total_elapsed, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AhzyDialogLaunchLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AhzyDialogLaunchLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending pass, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means invalidateAll has run and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
