/*
 * Concrete binding for activity_search. It maps five view ids to array slots 1 through 5, passes
 * the resulting views to the base constructor and tracks pending work in a dirty-flag long. It
 * keeps no field for the root view at slot 0. Setting the page or view model stores a reference
 * without scheduling a pass, while invalidateAll sets a flag and requests one.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // et_search maps to slot 1, so bindings[1] becomes etSearch. Slot 0 is never read in this
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_search, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.progress_bar, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_templates, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cancel, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_empty, 5);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: slot 0 plus the five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Replaces the all-ones initializer value, which Java applied once super returned, with
        // 0x4L and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use when
            // writing them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts ids 15 and 19 only and returns false for any other, so the caller knows the
        // value was ignored. A value of the wrong type throws ClassCastException.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.search.SearchActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without touching mDirtyFlags or requesting a rebind.
     */
    public void setPage(@Nullable com.lordetix.melritro.module.search.SearchActivity Page) {
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.lordetix.melritro.module.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
