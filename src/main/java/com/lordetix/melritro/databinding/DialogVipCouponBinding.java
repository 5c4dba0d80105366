/*
 * Holds the page variable for the dialog_vip_coupon layout and exposes no view handles. Every
 * inflate and bind overload resolves to R.layout.dialog_vip_coupon, and the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The subclass stores the page
 * through the abstract setPage, and getPage returns it.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.dialog.VipCouponDialog;

/**
 * Typed handle to the dialog_vip_coupon layout. Coupon offer dialog.
 */
public abstract class DialogVipCouponBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can assign it; stays null until setPage is called.
   */
  @Bindable
  protected VipCouponDialog mPage;

  /**
   * Takes no view arguments because this binding exposes no views.
   */
  protected DialogVipCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable VipCouponDialog page);

  @Nullable
  public VipCouponDialog getPage() {
    return mPage;
  }

  /**
   * The tree joins root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipCouponBinding>inflateInternal(inflater, R.layout.dialog_vip_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller places getRoot().
   */
  @NonNull
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVipCouponBinding>inflateInternal(inflater, R.layout.dialog_vip_coupon, null, false, component);
  }

  /**
   * The cast in the two-argument overload expects a view inflated from dialog_vip_coupon.
   */
  public static DialogVipCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVipCouponBinding)bind(component, view, R.layout.dialog_vip_coupon);
  }
}
