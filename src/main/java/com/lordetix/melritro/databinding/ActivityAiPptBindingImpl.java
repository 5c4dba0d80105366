/*
 * Concrete binding for activity_ai_ppt. A static table maps each view id to a slot, and
 * mapBindings fills a slot array by walking the inflated tree. The constructor hands slots 1 to 30
 * to the parent's view fields and keeps slot 0 as the root FrameLayout. The two variables are only
 * stored, and executeBindings sets no view properties. The dirty flag word therefore only records
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it. No observable fields are tracked.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAiPptBindingImpl extends ActivityAiPptBinding  {

    /**
     * Null because this binding maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. For example, R.id.et_input
        // maps to 5, so the EditText with that id lands in bindings[5] and becomes etInput.
        // Indices must be unique and lower than the slot count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_confirm_generate, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_generate, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_language, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_page_count, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_input, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_longtext, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_outline, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_outline_btn, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_refresh_template, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_bottom, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_mode_longtext, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_mode_outline, 12);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_mode_theme, 13);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_mode_document, 14);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_hot_tags, 15);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_templates, 16);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_document, 17);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_longtext, 18);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_outline, 19);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_theme, 20);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_bottom_credits_tip, 21);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_theme_credits_tip, 22);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_deep_think, 23);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_longtext_clear, 24);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_model_selector, 25);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_outline_clear, 26);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_refresh_template, 27);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_view_more, 28);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_longtext_count, 29);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_outline_count, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAiPptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: slot 0 for the root plus the 30 id-mapped views. Any index in
        // sViewsWithIds that reaches 31 would need this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityAiPptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order; here that order happens
        // to run through slots 1 to 30 in sequence. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 holds the layout root, which must be a FrameLayout or this cast fails.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag first. setRootTag then records this binding on the root, so the
        // binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested. This replaces the all-ones
        // initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction or invalidateAll, and false once executeBindings has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 15 and 19 are accepted. Any other id changes nothing and returns false, so the
        // caller learns the variable is not part of this binding. A value of the wrong type fails
        // at the cast.
        if (15 == variableId) {
            setPage((com.melritro.module.aippt.AiPptActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.aippt.AiPptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. It requests no rebind, and executeBindings reads neither
     * variable.
     */
    public void setPage(@Nullable com.melritro.module.aippt.AiPptActivity Page) {
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.melritro.module.aippt.AiPptViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every dirty bit and binds nothing else. Each call leaves hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
