/*
 * Creates the More screen's binding from an inflated tree. mapBindings fills five slots using the
 * id table, and the constructor hands the four row TextViews to the parent and keeps the root
 * LinearLayout. The page and view model setters only store their argument. A dirty flag under the
 * instance lock records whether a binding pass is pending, and executeBindings clears it.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMoreBindingImpl extends ActivityMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.item_about, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.item_privacy, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.item_recharge, 3);
        // Indices follow the row ids' alphabetical order and the parent's parameter order, from
        // item_about at 1 through item_records at 4.
        sViewsWithIds.put(com.lordetix.melritro.R.id.item_records, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus four rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start value with 0x4, under the lock so readers
                // holding the same lock see the whole 64-bit value.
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
        // Id 15 goes to setPage and 19 to setViewModel through unchecked casts; other ids return
        // false.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.mine.MoreActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.mine.MineViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.mine.MoreActivity Page) {
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.lordetix.melritro.module.mine.MineViewModel2 ViewModel) {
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
