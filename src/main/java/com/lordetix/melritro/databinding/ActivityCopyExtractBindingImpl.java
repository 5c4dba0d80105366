/*
 * Maps the copy extraction layout into a 13-slot array and passes slots 1 to 12 to the parent
 * constructor, keeping slot 0 as the root LinearLayout. With no observable fields and no
 * expressions, invalidateAll and executeBindings only set and clear a flag word, and the page and
 * view model setters just store references for the parent's getters.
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
public class ActivityCopyExtractBindingImpl extends ActivityCopyExtractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor; tab_txt goes
        // to slot 7, which becomes the tabTxt argument.
        sViewsWithIds.put(R.id.btn_extract, 1);
        sViewsWithIds.put(R.id.indicator_audio, 2);
        sViewsWithIds.put(R.id.indicator_txt, 3);
        sViewsWithIds.put(R.id.indicator_video, 4);
        sViewsWithIds.put(R.id.layout_file_picker, 5);
        sViewsWithIds.put(R.id.tab_audio, 6);
        sViewsWithIds.put(R.id.tab_txt, 7);
        sViewsWithIds.put(R.id.tab_video, 8);
        sViewsWithIds.put(R.id.tv_file_name, 9);
        sViewsWithIds.put(R.id.tv_tab_audio, 10);
        sViewsWithIds.put(R.id.tv_tab_txt, 11);
        sViewsWithIds.put(R.id.tv_tab_video, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCopyExtractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root at slot 0 plus slots 1 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCopyExtractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is observed. A slot whose view does not match its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value during construction. Any nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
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
        // Ids other than 15 and 19 return false, and a value of the wrong class throws on the
        // cast.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.copyextract.CopyExtractActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.copyextract.CopyExtractViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.copyextract.CopyExtractActivity Page) {
        // Only stores the reference: no flag is set, no rebind is requested and no view is
        // updated.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.lordetix.melritro.module.copyextract.CopyExtractViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole pass: it clears the flag word and writes no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
