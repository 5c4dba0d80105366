/*
 * Creates the login screen's binding from an inflated tree. mapBindings fills nine slots using the
 * table of eight ids. The constructor casts slots 1 to 8 into the parent's button layout, three
 * images and four text views, keeping slot 0 as the root LinearLayout. setVariable sends ids 15
 * and 19 to setters that only store the page and a view model from another package. A lock-guarded
 * dirty flag, raised in the constructor by invalidateAll and cleared by executeBindings, is the
 * only rebinding state.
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

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.btn_code_login, 1);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_agree, 2);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_close, 3);
        sViewsWithIds.put(com.lordetix.melritro.R.id.iv_logo, 4);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_agreement, 5);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_app_name, 6);
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_register, 7);
        // Indices run in the ids' alphabetical order; for example, tv_subtitle at 8 becomes the
        // last TextView argument, bindings[8].
        sViewsWithIds.put(com.lordetix.melritro.R.id.tv_subtitle, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ShapeLinearLayout and slot 4 to QMUIRadiusImageView, so the layout
        // must use those classes at those ids or the casts throw.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones start value with 0x4; executeBindings later sets
                // it to 0.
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
        // An unknown id returns false and stores nothing; a non-null value of the wrong class
        // fails its cast.
        boolean variableSet = true;
        if (15 == variableId) {
            setPage((com.lordetix.melritro.module.login.LoginActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.welsalia.common.module.wechatlogin.WeChatLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable com.lordetix.melritro.module.login.LoginActivity Page) {
        this.mPage = Page;
    }
    public void setViewModel(@Nullable com.welsalia.common.module.wechatlogin.WeChatLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
