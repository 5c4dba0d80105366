/*
 * Wraps the activity_credits_recharge layout with one view reference, the goods RecyclerView, and
 * two bindable variables for the recharge screen and its view model. Each factory resolves to that
 * layout id, and the variants without a component argument use DataBindingUtil's default
 * component. The constructor is protected, so screens get an instance through inflate or bind
 * rather than by constructing it.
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
import androidx.recyclerview.widget.RecyclerView;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.mine.recharge.CreditsRechargeActivity;
import com.lordetix.melritro.module.mine.recharge.RechargeViewModel;

/**
 * Typed handle to the activity_credits_recharge layout. The points goods list of the recharge screen.
 */
public abstract class ActivityCreditsRechargeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGoods;

  @Bindable
  protected CreditsRechargeActivity mPage;

  @Bindable
  protected RechargeViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. rvGoods is assigned once and stays the
   * same view for the binding's life.
   */
  protected ActivityCreditsRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoods = rvGoods;
  }

  /**
   * Abstract, so the concrete binding decides whether storing the page also triggers a rebind;
   * until it is called, getPage returns null.
   */
  public abstract void setPage(@Nullable CreditsRechargeActivity page);

  @Nullable
  public CreditsRechargeActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

  @Nullable
  public RechargeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCreditsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed app-wide. attachToRoot decides
    // whether the view is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditsRechargeBinding>inflateInternal(inflater, R.layout.activity_credits_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditsRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so root-level layout params from the XML are not applied.
    return ViewDataBinding.<ActivityCreditsRechargeBinding>inflateInternal(inflater, R.layout.activity_credits_recharge, null, false, component);
  }

  public static ActivityCreditsRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditsRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_credits_recharge.
    return (ActivityCreditsRechargeBinding)bind(component, view, R.layout.activity_credits_recharge);
  }
}
