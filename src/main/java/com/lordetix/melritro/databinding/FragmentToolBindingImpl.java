/*
 * Concrete binding for the tool layout: it maps eleven image views and the root FrameLayout and
 * stores page and view model, but has no binding expressions. So it reserves no observable slots,
 * onFieldChange always returns false, and executeBindings only clears mDirtyFlags. The flags still
 * drive hasPendingBindings: invalidateAll sets 0x4, so the binding reports pending work until the
 * next executeBindings.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentToolBindingImpl extends FragmentToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven ids map to slots 1 to 11; slot 0, the root FrameLayout, has no entry.
        sViewsWithIds.put(2131362347, 1);
        sViewsWithIds.put(2131362351, 2);
        sViewsWithIds.put(2131362348, 3);
        sViewsWithIds.put(2131362349, 4);
        sViewsWithIds.put(2131362404, 5);
        sViewsWithIds.put(2131362365, 6);
        sViewsWithIds.put(2131362368, 7);
        sViewsWithIds.put(2131362393, 8);
        sViewsWithIds.put(2131362363, 9);
        sViewsWithIds.put(2131362398, 10);
        sViewsWithIds.put(2131362400, 11);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields since nothing is observed. Slot numbers do not follow argument
        // order: ivAiLipsync takes slot 3, ivAiVideo slot 2 and ivTranslate slot 5, so these casts
        // and sViewsWithIds must change together when a view is added or moved.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 15 and 19 route to setPage and setViewModel; any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.tool.ToolFragment) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.tool.ToolViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both setters only store the value: nothing reads these fields during binding, so neither
     * sets a dirty bit nor requests a rebind.
     */
    public void setPage(@Nullable com.lordetix.melritro.module.tool.ToolFragment Page) {
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.lordetix.melritro.module.tool.ToolViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is all the binding pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
