/*
 * Binding for one launch-log row, built around a single variable: the LaunchTimeReq shown in that
 * row. A concrete subclass supplies setItem. getItem returns whatever mItem holds, which is null
 * until an item is set. The static factories either inflate ahzy_item_launch_log or wrap a view
 * already inflated from it, in the same way as the other bindings in this package.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.R;
import com.welsalia.common.data.bean.LaunchTimeReq;

/**
 * Typed handle to the ahzy_item_launch_log layout. One row of the launch-log list: the launch time.
 */
public abstract class AhzyItemLaunchLogBinding extends ViewDataBinding {
  @Bindable
  protected LaunchTimeReq mItem;

  /**
   * Takes no views, so code reaches the row's contents only through the item.
   */
  protected AhzyItemLaunchLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, which getItem then returns.
   */
  public abstract void setItem(@Nullable LaunchTimeReq item);

  @Nullable
  public LaunchTimeReq getItem() {
    return mItem;
  }

  @NonNull
  public static AhzyItemLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyItemLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AhzyItemLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_item_launch_log, root, attachToRoot, component);
  }

  @NonNull
  public static AhzyItemLaunchLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyItemLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AhzyItemLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_item_launch_log, null, false, component);
  }

  /**
   * Wraps an existing row view; use inflate to get a fresh one.
   */
  public static AhzyItemLaunchLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AhzyItemLaunchLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AhzyItemLaunchLogBinding)bind(component, view, R.layout.ahzy_item_launch_log);
  }
}
