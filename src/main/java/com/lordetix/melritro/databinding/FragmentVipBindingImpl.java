/*
 * Concrete binding for fragment_vip whose only dynamic work is wiring click listeners from the
 * page variable. mapBindings fills 20 slots: slot 0 is the root LinearLayout, 1 to 18 come from
 * sViewsWithIds and go to the superclass, and slot 19 is a TextView kept here as mboundView19.
 * setPage stores the page and requests a rebind; executeBindings then installs handlers on
 * mboundView19 and ivBack if the page is set. setViewModel only stores its value, so the view
 * model drives nothing here.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentVipBindingImpl extends FragmentVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.coupon_bar, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_back, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_vip_benefit_table, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.protocol, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_vip, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_d1, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_d2, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_h1, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_h2, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_m1, 10);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_m2, 11);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_s1, 12);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_cd_s2, 13);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_coupon_condition, 14);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_coupon_price, 15);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_recheck_vip, 16);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_tips_content, 17);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_vip_discount_title, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Not in sViewsWithIds, so it is reached only through this field; executeBindings uses it as
     * the purchase trigger.
     */
    @NonNull
    private final TextView mboundView19;

    public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0, id-mapped views at 1 to 18, and mboundView19 at 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings clears it.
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
        // 15 goes to setPage and 19 to setViewModel; other ids return false. A wrong-typed value
        // throws ClassCastException at the cast.
        if (15 == variableId) {
            setPage((com.melritro.module.vip.VipFragment) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.melritro.module.vip.VipUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit, so it does not change hasPendingBindings; the rebind request is what
     * makes executeBindings install the listeners for the new page.
     */
    public void setPage(@Nullable com.melritro.module.vip.VipFragment Page) {
        this.mPage = Page;
        super.requestRebind();
    }
    /**
     * Stores only, with no rebind requested, because executeBindings never reads the view model.
     */
    public void setViewModel(@Nullable com.melritro.module.vip.VipUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared first, and the listener wiring below runs on every pass, whatever
        // bits were set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Captured into a final local, so both lambdas keep this page even if setPage later
        // replaces mPage. A later pass with a new page installs new listeners over these. With a
        // null page, the listeners already on the views are left as they are.
        final com.melritro.module.vip.VipFragment page = mPage;
        if (page != null) {
            // The buy button pays for the selected good; the back arrow closes the page.
            this.mboundView19.setOnClickListener(v -> page.startPurchase(null, null));
            this.ivBack.setOnClickListener(v -> page.requireActivity().finish());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
