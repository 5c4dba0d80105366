/*
 * Declares handles for the dialog_vip_reduced layout: a buy TextView, a close ImageView and a
 * price TextView. The page variable is a VipReducedDialog and the view-model variable is a
 * GoodInfo. The subclass stores both through the abstract setters and reads them in its binding
 * pass. Every inflate and bind overload resolves to R.layout.dialog_vip_reduced, using the default
 * component when none is given.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.dialog.VipReducedDialog;
import com.welsalia.common.data.bean.GoodInfo;

/**
 * Typed handle to the dialog_vip_reduced layout. Reduced-price offer: buy now, or close and keep the coupon.
 */
public abstract class DialogVipReducedBinding extends ViewDataBinding {
  /**
   * Receives its click listener from the subclass's executeBindings once a page is set.
   */
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView ivClose;

  /**
   * Filled from GoodInfo in the subclass's binding pass; left as the layout defines it while the
   * view model is null.
   */
  @NonNull
  public final TextView tvPrice;

  @Bindable
  protected VipReducedDialog mPage;

  /**
   * Declared as GoodInfo, so the view model here is a data bean rather than a ViewModel class.
   */
  @Bindable
  protected GoodInfo mViewModel;

  /**
   * The argument order must match bindings[1] to bindings[3] in the subclass.
   */
  protected DialogVipReducedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBuy, ImageView ivClose, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
  }

  public abstract void setPage(@Nullable VipReducedDialog page);

  @Nullable
  public VipReducedDialog getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable GoodInfo viewModel);

  @Nullable
  public GoodInfo getViewModel() {
    return mViewModel;
  }

  /**
   * The tree joins root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static DialogVipReducedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipReducedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVipReducedBinding>inflateInternal(inflater, R.layout.dialog_vip_reduced, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVipReducedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipReducedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVipReducedBinding>inflateInternal(inflater, R.layout.dialog_vip_reduced, null, false, component);
  }

  /**
   * The cast in the two-argument overload expects a view inflated from dialog_vip_reduced.
   */
  public static DialogVipReducedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipReducedBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVipReducedBinding)bind(component, view, R.layout.dialog_vip_reduced);
  }
}
