/*
 * Concrete binding for fragment_home that maps ten views by id into slots 1 to 10, with the root
 * FrameLayout in slot 0, and hands them to the superclass. The page and view model are stored
 * without marking anything dirty. executeBindings only clears the flags, so binding changes no
 * view. The flags are set by invalidateAll at construction.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.module.home.HomeFragment;
import com.lordetix.melritro.module.home.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_info, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_search, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_more_tools, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_card_ai_video, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_card_ai_image, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_card_ai_ppt, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_card_ai_lipsync, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_more_templates, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_hot_templates, 9);
        // These slot numbers differ from the superclass's alphabetical parameter order, so the
        // constructor reorders them.
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_feedback, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with a superclass parameter; for example, ivCardAiImage is slot 5
        // and ivFeedback is slot 10. Changing the id map above means changing these indices too.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set, but executeBindings tests no bit; hasPendingBindings stays true
                // until the next bind clears it.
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
        boolean variableSet = true;
        // Ids 15 and 19 select page and viewModel; other ids are rejected with false.
        if (15 == variableId) {
            setPage((HomeFragment) variable);
        }
        else if (19 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable HomeFragment Page) {
        // No dirty bit or notification here, unlike the records binding's setPage.
        this.mPage = Page;
    }
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a bind does here; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
