/*
 * Maps the ids of activity_rewrite to slots 1 through 21 of a bindings array, builds the typed
 * view fields from it, and keeps a dirty-flag long that is guarded by this object's monitor.
 * invalidateAll, hasPendingBindings and executeBindings form a cycle. The first sets a nonzero
 * flag and requests a rebind, the second reports pending while the flag is nonzero, and the third
 * resets it to zero.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;

/**
 * Binds no expressions; the screen sets its views in code. executeBindings only clears the dirty flags.
 */
public class ActivityRewriteBindingImpl extends ActivityRewriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its array slot, and slot 0 is left for the root
        // LinearLayout. For example, tab_polish maps to 9, so bindings[9] is passed as tabPolish.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_start, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.row_advanced, 3);
        sViewsWithIds.put(R.id.row_language, 4);
        sViewsWithIds.put(R.id.row_strength, 5);
        sViewsWithIds.put(R.id.row_style, 6);
        sViewsWithIds.put(R.id.tab_continue, 7);
        sViewsWithIds.put(R.id.tab_expand, 8);
        sViewsWithIds.put(R.id.tab_polish, 9);
        sViewsWithIds.put(R.id.tab_rewrite, 10);
        sViewsWithIds.put(R.id.tab_shorten, 11);
        sViewsWithIds.put(R.id.tv_advanced_value, 12);
        sViewsWithIds.put(R.id.tv_clear, 13);
        sViewsWithIds.put(R.id.tv_deep_think, 14);
        sViewsWithIds.put(R.id.tv_language_value, 15);
        sViewsWithIds.put(R.id.tv_model_selector, 16);
        sViewsWithIds.put(R.id.tv_paste, 17);
        sViewsWithIds.put(R.id.tv_strength_value, 18);
        sViewsWithIds.put(R.id.tv_style_value, 19);
        sViewsWithIds.put(R.id.tv_web_think, 20);
        sViewsWithIds.put(R.id.tv_word_count, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRewriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: the root slot plus the 21 mapped slots, so slot 21 for
        // tv_word_count fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array so it can read it both in the super call and after it. A view whose
     * type differs from its cast throws ClassCastException.
     */
    private ActivityRewriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // The layout root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation tag from the root before setRootTag stores this binding there, so
        // a later lookup from the root finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java applies the all-ones mDirtyFlags initializer right after super returns, so this
        // call leaves the flags at 0x4L and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings only checks for nonzero, so the particular bit set here does
                // not change its answer.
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
        boolean variableSet = true;
        // Only ids 15 and 19 are accepted. Any other id leaves both fields alone and returns
        // false. A value of the wrong class fails the cast with ClassCastException, and null
        // clears the field.
        if (15 == variableId) {
            setPage((com.melritro.module.rewrite.RewriteActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.rewrite.RewriteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No flag is set and no rebind is requested, so views are not
     * refreshed by this call.
     */
    public void setPage(@Nullable com.melritro.module.rewrite.RewriteActivity Page) {
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.melritro.module.rewrite.RewriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Taking the same monitor as invalidateAll and hasPendingBindings means a concurrent
            // check sees either the old value or 0, never a partial write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
