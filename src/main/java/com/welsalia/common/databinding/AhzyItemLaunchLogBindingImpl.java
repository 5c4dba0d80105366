/*
 * Binds one launch-log row whose root is a single TextView. setItem and invalidateAll each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then clears every bit and copies
 * item.getLaunchTimeStr() into the text, or empties the text when no item is set.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AhzyItemLaunchLogBindingImpl extends AhzyItemLaunchLogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public AhzyItemLaunchLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates the one bound view in root, and the count of 1 sizes the bindings
        // array. This layout has no included layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AhzyItemLaunchLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free for
        // other use.
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind() on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the invalidate bit, so
                // hasPendingBindings stays true until the first executeBindings.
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
        // Only id 4 is accepted. Any other id returns false, which tells the caller that the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setItem((com.welsalia.common.data.bean.LaunchTimeReq) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.welsalia.common.data.bean.LaunchTimeReq Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bits are cleared before mItem is read, so a setItem that arrives during this
            // pass sets its bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        final com.welsalia.common.data.bean.LaunchTimeReq item = mItem;
        this.mboundView0.setText(item != null ? item.getLaunchTimeStr() : null);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
