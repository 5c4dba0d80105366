/*
 * Concrete binding for activity_ppt_template_more. A static table maps each view id to a slot in a
 * bindings array, the constructor fills the typed view fields from that array, and a dirty-flag
 * long records whether a binding pass is pending. No expression is bound, so setPage and
 * setViewModel only store references. invalidateAll sets a nonzero flag and requests a rebind,
 * hasPendingBindings reports true while the flag is nonzero, and executeBindings resets it to
 * zero.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPptTemplateMoreBindingImpl extends ActivityPptTemplateMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root FrameLayout. For example,
        // btn_generate_ppt maps to 1 and the constructor passes bindings[1] as btnGeneratePpt.
        // Adding a view means a new entry here, a larger array count and a new argument in the
        // super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_generate_ppt, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_search, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_close, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_bottom_bar, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_nav_browse, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_nav_select, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_color_dropdown, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_sort_dropdown, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_style_dropdown, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_recent_templates, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_layout, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_filter_color, 12);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_filter_style, 13);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_filter_sort, 14);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_nav_recent, 15);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_nav_template_center, 16);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_search_btn, 17);
        sViewsWithIds.put(com.lordetix.melritro.R.id.view_filter_overlay, 18);
        sViewsWithIds.put(com.lordetix.melritro.R.id.view_pager, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 20 is the array length: slot 0 for the root plus the 19 slots in sViewsWithIds, the highest
     * being 19 for view_pager.
     */
    public ActivityPptTemplateMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts throw ClassCastException if a view found under an id has a different type than its
     * parameter.
     */
    private ActivityPptTemplateMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[19]
            );
        // The layout root must be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that inflation put on the root view. setRootTag then records this binding
        // on the root so a later lookup from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags field initializer right after super returns, so this call
        // replaces that all-ones value with 0x4L and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings tests only for nonzero, so any set bit marks the binding as
                // pending.
                mDirtyFlags = 0x4L;
        }
        // Called after the lock is released, so the rebind request never runs while this binding's
        // monitor is held.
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
        // Only two ids are recognised: 15 goes to setPage and 19 to setViewModel. Any other id
        // returns false so the caller knows it was ignored. A value of the wrong class throws
        // ClassCastException, and null clears the field.
        if (15 == variableId) {
            setPage((com.melritro.module.aippt.PptTemplateMoreActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.aippt.PptFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. It sets no dirty flag and requests no rebind, so no view is
     * refreshed by this call.
     */
    public void setPage(@Nullable com.melritro.module.aippt.PptTemplateMoreActivity Page) {
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.melritro.module.aippt.PptFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this reset, hasPendingBindings returns false until invalidateAll sets a flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
