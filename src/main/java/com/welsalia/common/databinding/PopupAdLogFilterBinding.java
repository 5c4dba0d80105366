/*
 * Declares the typed handle for the filter popup layout: three public view fields filled by the
 * constructor, the page variable held in mPage, and static factories. Every inflate overload ends
 * in ViewDataBinding.inflateInternal, and every bind overload ends in bind, each with
 * R.layout.popup_ad_log_filter; the concrete subclass is created there. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.R;
import com.welsalia.common.module.mine.debugtools.adlog.AdLogFilterPopup;

/**
 * Typed handle to the popup_ad_log_filter layout. Ad-log filter popup: the dim backdrop and the sliding panel with the type and result choices and the confirm button.
 */
public abstract class PopupAdLogFilterBinding extends ViewDataBinding {
  @NonNull
  public final View dimView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The page whose lists and selections the layout shows. It is null until the subclass's setPage
   * stores it, and getPage returns it.
   */
  @Bindable
  protected AdLogFilterPopup mPage;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views come
   * from the subclass's mapped bindings array, in this order.
   */
  protected PopupAdLogFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, View dimView, LinearLayout panel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimView = dimView;
    this.panel = panel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setPage(@Nullable AdLogFilterPopup page);

  @Nullable
  public AdLogFilterPopup getPage() {
    return mPage;
  }

  @NonNull
  public static PopupAdLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unless attachToRoot is true, root only supplies layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAdLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAdLogFilterBinding>inflateInternal(inflater, R.layout.popup_ad_log_filter, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAdLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAdLogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<PopupAdLogFilterBinding>inflateInternal(inflater, R.layout.popup_ad_log_filter, null, false, component);
  }

  public static PopupAdLogFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAdLogFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated popup_ad_log_filter layout; the result is cast to
    // this type.
    return (PopupAdLogFilterBinding)bind(component, view, R.layout.popup_ad_log_filter);
  }
}
