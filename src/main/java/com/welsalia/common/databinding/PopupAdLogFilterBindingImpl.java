/*
 * Maps six views from the filter layout: three found by id go into the public fields, and three
 * found by binding tag go into private fields. Each executeBindings rebuilds the popup's content
 * from the page. With a page set, tapping the confirm text calls page.confirm(). The two inner
 * LinearLayouts are refilled with one tappable TextView per type and per result, taken from the
 * page's LiveData values at that moment. A tap writes the chosen string into the matching selected
 * LiveData. Nothing here observes the lists, so later list changes show only after another rebind.
 */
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
        // Views found by id go to slots 1 to 3, and the constructor hands those slots to the
        // superclass as dimView, panel and tvConfirm.
        sViewsWithIds.put(com.welsalia.common.R.id.dimView, 1);
        sViewsWithIds.put(com.welsalia.common.R.id.panel, 2);
        sViewsWithIds.put(com.welsalia.common.R.id.tv_confirm, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public PopupAdLogFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: 0 is the root FrameLayout, 1 to 3 come from sViewsWithIds, and
        // 4 and 5 are the tagged choice boxes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupAdLogFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // executeBindings fills slot 4 with the type choices and slot 5 with the result choices.
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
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
        // Only the page variable, id 15, is accepted; every other id returns false.
        if (15 == variableId) {
            setPage((com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup Page) {
        // Stores the page and schedules executeBindings, which reads mPage when it runs.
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
        // With no page, nothing is touched, so listeners and rows from an earlier page stay as
        // they were.
        if (page != null) {
            // The lambda captures this page, so a tap confirms the page that was bound when this
            // pass ran.
            this.tvConfirm.setOnClickListener(v -> page.confirm());
            // Only the current list value is read. An unset list leaves the box empty, and so does
            // an empty one.
            choices(this.mboundView4, page.getTypeLiveData().getValue(), page.getSelectedType());
            choices(this.mboundView5, page.getResultLiveData().getValue(), page.getSelectedResult());
        }
    }

    /** One text per value in box (the ad types, the results); a tap picks that value. */
    private static void choices(android.widget.LinearLayout box, java.util.List<String> values, androidx.lifecycle.MutableLiveData<String> selected) {
        // Removing the old rows first keeps repeated passes from stacking duplicate rows.
        box.removeAllViews();
        if (values == null) {
            return;
        }
        for (String value : values) {
            android.widget.TextView choice = new android.widget.TextView(box.getContext());
            choice.setText(value);
            // The padding values are pixels, not dp.
            choice.setPadding(24, 12, 24, 12);
            // Each listener captures its own value. The last tap therefore wins in selected, and
            // confirm reads that value later.
            choice.setOnClickListener(v -> selected.setValue(value));
            box.addView(choice);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
