/*
 * Wires the recharge screen's layout to its binding object. The static table tells mapBindings
 * which slot receives the view tagged rv_goods, and the constructor casts the slots into the root
 * LinearLayout and the parent's RecyclerView. A dirty-flag long, guarded by the instance lock, is
 * raised by invalidateAll, reported by hasPendingBindings and cleared by executeBindings. The
 * stored page and view model are never written into a view.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityCreditsRechargeBindingImpl extends ActivityCreditsRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the rv_goods view and is read back as the RecyclerView; slot 0 is kept
        // for the root.
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_goods, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreditsRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: one more than the highest index in sViewsWithIds, since slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityCreditsRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the 64-bit flag consistent across threads, because Java does not promise
        // atomic writes to a non-volatile long.
        synchronized(this) {
                // Replaces the field's all-ones start value with 0x4; any nonzero value makes
                // hasPendingBindings true until executeBindings sets 0.
                mDirtyFlags = 0x4L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 goes to setPage and 19 to setViewModel through unchecked casts; any other id
        // changes nothing and returns false.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.mine.recharge.RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity Page) {
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.lordetix.melritro.module.mine.recharge.RechargeViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
