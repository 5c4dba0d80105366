/*
 * Concrete binding for dialog_vip_reduced and the only one shown that writes to its views.
 * mapBindings collects the root and three mapped views, and the constructor calls invalidateAll.
 * setPage and setViewModel store their value and request a rebind. executeBindings then reads both
 * fields: a non-null page gets click listeners on the buy and close views, and a non-null GoodInfo
 * sets the price text.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogVipReducedBindingImpl extends DialogVipReducedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 follow the superclass constructor's argument order.
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_buy, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_close, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_price, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogVipReducedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root plus buy button, close icon and price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogVipReducedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout, or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings stays true until executeBindings writes 0.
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
        // Id 15 sets the page and 19 the GoodInfo; any other id returns false.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.dialog.VipReducedDialog) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.welsalia.common.data.bean.GoodInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.dialog.VipReducedDialog Page) {
        this.mPage = Page;
        // The rebind makes executeBindings run again, so listeners are set for the new page.
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.welsalia.common.data.bean.GoodInfo ViewModel) {
        this.mViewModel = ViewModel;
        // The rebind is what lets the new reduced price reach tvPrice.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the views are written; a setter call during this pass
            // requests its own rebind.
            mDirtyFlags = 0;
        }
        // Copying the fields into locals lets the lambdas keep this page even if mPage is replaced
        // later.
        final com.lordetix.melritro.module.dialog.VipReducedDialog page = mPage;
        com.welsalia.common.data.bean.GoodInfo goodInfo = mViewModel;
        // With a null page, any listeners set by an earlier pass stay on the views.
        if (page != null) {
            // Buy now answers true, closing answers false (keep the coupon); both close the dialog.
            this.btnBuy.setOnClickListener(v -> { page.getOnClickListener().invoke(true); page.dismiss(); });
            this.ivClose.setOnClickListener(v -> { page.getOnClickListener().invoke(false); page.dismiss(); });
        }
        // A null GoodInfo leaves tvPrice unchanged; otherwise String.valueOf writes the raw value
        // of getReducedPrice, with no formatting added.
        if (goodInfo != null) {
            this.tvPrice.setText(String.valueOf(goodInfo.getReducedPrice()));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
