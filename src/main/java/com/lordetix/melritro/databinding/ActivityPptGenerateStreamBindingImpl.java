/*
 * Concrete binding for the PPT streaming generation layout. The constructor maps the tree into
 * thirteen slots, casts slots 1 to 12 into the parent's fields and keeps slot 0 as the FrameLayout
 * root. With no layout expressions, setting the page or view model only stores it, and a binding
 * pass only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings coordinate
 * through that flag while synchronized on the binding.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPptGenerateStreamBindingImpl extends ActivityPptGenerateStreamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the order of the layout; btn_edit_ppt takes 12, the last
        // slot, matching its position as the last constructor parameter.
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_download_ppt, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_share_ppt, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_template_swap, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_bottom, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_ppt_reader_container, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_progress_info, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.progress_bar, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_pages, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_credits_tip, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_page_count, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_progress_hint, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_edit_ppt, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPptGenerateStreamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the root slot plus twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPptGenerateStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, layout_ppt_reader_container maps to 5, so bindings[5] must be a
        // FrameLayout, and progress_bar maps to 7, so bindings[7] must be a ProgressBar. Otherwise
        // the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Succeeds only when the layout root is a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work pending; requestRebind then schedules the pass
                // rather than running it immediately.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags matter, because this layout includes no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 routes to setPage and 19 to setViewModel; other ids report false so the caller knows
        // they were not consumed.
        if (15 == variableId) {
            setPage((com.melritro.module.aippt.PptGenerateStreamActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.aippt.PptGenerateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.melritro.module.aippt.PptGenerateStreamActivity Page) {
        // No flag is raised, because no view reads the page through an expression.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.melritro.module.aippt.PptGenerateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, since zero local fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this consistent with invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
