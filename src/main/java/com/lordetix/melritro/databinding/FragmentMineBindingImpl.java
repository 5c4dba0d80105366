/*
 * Binds fragment_mine to a MineViewModel: the nickName LiveData drives the TextView in slot 24,
 * and cacheSize drives tvCredits. One long holds dirty bits: 0x1 and 0x2 for the two LiveData
 * slots, 0x4 set by setViewModel and 0x8 set by invalidateAll. Setting the view model marks its
 * bit and requests a rebind, and a LiveData change marks its bit through onFieldChange.
 * executeBindings snapshots the bits under the lock and reads both LiveData objects. It then
 * refreshes only the text whose mask matches, re-registering observation on the current LiveData
 * at the same time.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_go_create, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_open_vip, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.indicator_works, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_hamburger, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_head, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_headset, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_credits, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_empty, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_empty_state, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_expired_text, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_expired_vip, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_tabs, 12);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_user_info, 13);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_vip_card, 14);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_works, 15);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tab_works, 16);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_credits, 17);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_open_vip, 18);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_recharge, 19);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_tab_works, 20);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_vip_expire, 21);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_vip_info2, 22);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_vip_title, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 24 has no entry in sViewsWithIds, so it is reached only through this field; it shows
     * viewModel.nickName.
     */
    @NonNull
    private final TextView mboundView24;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 is the root LinearLayout, 1 to 23 come from sViewsWithIds, and 24 becomes
        // mboundView24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observation slots used by
        // updateLiveDataRegistration: 0 for nickName and 1 for cacheSize.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (FrameLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.mine.MineFragment) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.lordetix.melritro.module.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores only, with no dirty bit or rebind, because executeBindings never reads the page.
     */
    public void setPage(@Nullable com.lordetix.melritro.module.mine.MineFragment Page) {
        this.mPage = Page;
    }
    /**
     * Marks bit 0x4 so both text updates run, notifies listeners of property 19, then requests a
     * rebind. Swapping the view model is how the observed LiveData objects change.
     */
    public void setViewModel(@Nullable com.lordetix.melritro.module.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.nickName (bit 0x1), slot 1 viewModel.cacheSize (bit 0x2).
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                // Example: a nickName change arrives as localFieldId 0 and sets 0x1. That bit
                // later passes the 0xd test but not the 0xe one, so only the name text is
                // rewritten.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, under the lock, so changes arriving during the pass set fresh bits
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lordetix.melritro.module.mine.MineViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<String> viewModelNickName = null;
        androidx.lifecycle.LiveData<String> viewModelCacheSize = null;
        // A null view model leaves both LiveData null; the registrations then receive null and
        // both texts are set to null.
        if (viewModel != null) {
            // read viewModel.nickName, viewModel.cacheSize
            viewModelNickName = viewModel.getNickName();
            viewModelCacheSize = viewModel.getCacheSize();
        }
        // 0xd is 0x1 | 0x4 | 0x8: a nickName change, a new view model or a full invalidate. After
        // the constructor's invalidateAll (0x8), both this test and the 0xe test pass.
        if ((dirtyFlags & 0xdL) != 0) {
            // Points slot 0 at the current nickName LiveData so later value changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelNickName);
            // An unset LiveData value gives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelNickName != null ? viewModelNickName.getValue() : null);
        }
        // 0xe is 0x2 | 0x4 | 0x8: a cacheSize change, a new view model or a full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {
            // Slot 1 now follows the current cacheSize LiveData; its value, or null, becomes the
            // text of tvCredits.
            updateLiveDataRegistration(1, viewModelCacheSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredits, viewModelCacheSize != null ? viewModelCacheSize.getValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
