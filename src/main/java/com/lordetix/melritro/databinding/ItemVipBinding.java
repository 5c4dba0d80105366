/*
 * Binding for one item layout that exposes no view fields, only two bindable variables: a
 * VipFragment page and a GoodInfoWrap held under the name viewModel. Callers create it with
 * inflate or bind, then set both variables through the abstract setters that the concrete subclass
 * implements.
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

import com.welsalia.common.data.bean.GoodInfoWrap;
import com.melritro.module.vip.VipFragment;

public abstract class ItemVipBinding extends ViewDataBinding {
  /**
   * Both fields start null until the subclass setters run, so getPage and getViewModel may return
   * null.
   */
  @Bindable
  protected VipFragment mPage;

  @Bindable
  protected GoodInfoWrap mViewModel;

  /**
   * With no views declared, the constructor only passes the component, root and local field count
   * on to ViewDataBinding.
   */
  public ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPage(@Nullable VipFragment page);

  @Nullable
  public VipFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

  @Nullable
  public GoodInfoWrap getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation with a parent always ends here, using the layout id shared with bind.
    return ViewDataBinding.<ItemVipBinding>inflateInternal(inflater, 2131558591, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
  ) {
    // No parent and attachToRoot false, leaving the caller to attach the returned root view.
    return ViewDataBinding.<ItemVipBinding>inflateInternal(inflater, 2131558591, null, false, component);
  }

  public static ItemVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Same layout id as inflate, for a root view that is already inflated.
    return (ItemVipBinding)bind(component, view, 2131558591);
  }
}
