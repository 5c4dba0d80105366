/*
 * Creates the main screen's binding from an inflated tree. mapBindings fills eight slots using the
 * id table, and the constructor passes seven of them to the parent, with the root DrawerLayout
 * from slot 0 serving as drawerLayout. Because the root is itself a parent field, no separate root
 * view is kept and its tag is not cleared here. The setters only store the page and view model,
 * and a lock-guarded dirty flag tracks whether a pass is pending.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.ctl_tab, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_ai_tab, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_history, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_history_empty, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_new_chat, 6);
        // Index 2 is absent from the table, and the constructor reads slots 0, 1 and 3 to 7.
        sViewsWithIds.put(com.lordetix.melritro.R.id.vp_main, 7);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: one more than the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so drawerLayout and the root view are the same object.
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.CommonTabLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start value with 0x4, so a pass is pending from
                // construction on.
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
        // Ids 15 and 19 route to the two setters; any other id returns false and stores nothing.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.main.MainActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.main.MainActivity Page) {
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.lordetix.melritro.module.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Protected here, as in the base class; with zero observed fields it never asks for a rebind.
     */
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
