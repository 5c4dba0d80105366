/*
 * Concrete binding for the phone code sign-in layout. Its constructor walks the inflated tree
 * once, fills an eleven-slot array and passes the slots to the parent's view fields. The layout
 * has no expressions, so the two setters only store references and executeBindings only clears the
 * flags that invalidateAll raises. mDirtyFlags, accessed while synchronized on the binding, is the
 * state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPhoneCodeLoginBindingImpl extends ActivityPhoneCodeLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_login, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_wechat, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_code, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.et_phone, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_agree, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_close, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_other_login, 7);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_agreement, 8);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_send_code, 9);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_subtitle, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhoneCodeLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots means the root in slot 0 plus the ten ids in sViewsWithIds. mapBindings
        // walks root and fills each slot with the view it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneCodeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the parent's parameter order; for example, btn_login sits in slot
        // 1 and lands in btnLogin. If the layout puts a view of another type at that id, its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass gets scheduled. This replaces the all-bits-set
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because any nonzero value counts as pending.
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
        // Variable id 15 goes to setPage and 19 goes to setViewModel. Any other id returns false,
        // so a generic caller learns the variable is not in this layout, and a value of the wrong
        // type throws ClassCastException.
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.login.PhoneCodeLoginActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.welsalia.common.module.wechatlogin.WeChatLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.login.PhoneCodeLoginActivity Page) {
        // Sets no dirty flag and requests no rebind, because no expression in this layout reads
        // the page.
        this.mPage = Page;
    }

    public void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields were registered and so no observable change can
        // mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
