package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PopupAdLogFilterBindingImpl extends PopupAdLogFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welsalia.common.R.id.dimView, 1);
        sViewsWithIds.put(com.welsalia.common.R.id.panel, 2);
        sViewsWithIds.put(com.welsalia.common.R.id.tv_confirm, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PopupAdLogFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupAdLogFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (15 == variableId) {
            setPage((com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup Page) {
        this.mPage = Page;
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup page = mPage;
        if (page != null) {
            this.tvConfirm.setOnClickListener(v -> page.confirm());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
