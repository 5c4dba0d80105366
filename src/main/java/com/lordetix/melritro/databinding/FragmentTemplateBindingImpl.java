/*
 * Concrete binding for fragment_template: mapBindings fills five slots, and slots 1 to 4 are cast
 * to the retry button, search layout, tab indicator and pager for the superclass. No field is kept
 * for slot 0. The page (id 15) and viewModel (id 19) variables are only stored, and
 * executeBindings clears the dirty word without touching any view.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTemplateBindingImpl extends FragmentTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes must match the bindings indexes cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_retry, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_search, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_layout, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.vp_content, 4);
    }

    public FragmentTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; slot 0 is filled by mapBindings but not kept in a field here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Links root to this binding, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 selects setPage and 19 selects setViewModel; other ids leave variableSet false. A
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.template.TemplateFragment) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.template.TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Neither setter marks a dirty bit or requests a rebind.
     */
    public void setPage(@Nullable com.lordetix.melritro.module.template.TemplateFragment Page) {
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.lordetix.melritro.module.template.TemplateViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
