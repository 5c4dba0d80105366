/*
 * Concrete binding for the PPT edit layout. Construction maps the view tree into sixteen slots,
 * casts slots 1 to 15 into the parent's fields and keeps slot 0 as the FrameLayout root. The
 * layout has no binding expressions, so the page and view model are stored without triggering
 * work. A pass only resets mDirtyFlags, which invalidateAll sets and hasPendingBindings reads, all
 * under the binding's own lock.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPptEditBindingImpl extends ActivityPptEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; mapBindings uses this to decide where each
        // found view goes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_close_selection, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_duplicate, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_regenerate, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_resize, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_tool_color, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_tool_font, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_tool_layout, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_tool_text, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.fab_action, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_redo, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_undo, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_save, 12);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_selection_controls, 13);
        sViewsWithIds.put(com.lordetix.melritro.R.id.ppt_canvas, 14);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_action, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPptEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the root slot plus fifteen id slots, so the largest index used below is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPptEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace one view: iv_undo is mapped to 11, so bindings[11] is cast to ImageView and
        // becomes ivUndo, the eleventh view parameter. A type mismatch at any id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[13]
            , (com.melritro.module.aippt.PptCanvasView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The layout root has to be a FrameLayout for this cast to succeed.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be recovered from the view later.
        setRootTag(root);
        // Makes the first pass pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single nonzero flag, then asks the
                // base class to schedule a pass instead of running it inline.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist, so only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 15 and 19 are the only ones accepted; anything else leaves the fields untouched and
        // returns false.
        if (15 == variableId) {
            setPage((com.melritro.module.aippt.PptEditActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.aippt.PptEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.melritro.module.aippt.PptEditActivity Page) {
        // Plain assignment, because nothing in the layout depends on the page, so no rebind is
        // needed.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.melritro.module.aippt.PptEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so no field change ever dirties this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
