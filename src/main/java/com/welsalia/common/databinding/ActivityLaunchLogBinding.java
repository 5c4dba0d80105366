/*
 * Gives code a typed reference to the launch-log screen's RecyclerView, either by inflating
 * ahzy_activity_launch_log or by attaching to a view already inflated from it. Each inflate and
 * bind overload without a component passes DataBindingUtil's default component to the overload
 * that takes one. That overload hands the layout id to ViewDataBinding, which creates the binding
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import com.welsalia.common.R;

/**
 * Typed handle to the ahzy_activity_launch_log layout. The launch-log list.
 */
public abstract class ActivityLaunchLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLaunchLog;

  /**
   * The subclass passes in the view it found by id. The field is final, so the reference stays
   * fixed for the binding's life.
   */
  protected ActivityLaunchLogBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvLaunchLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLaunchLog = rvLaunchLog;
  }

  @NonNull
  public static ActivityLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_activity_launch_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_activity_launch_log, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityLaunchLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLaunchLogBinding)bind(component, view, R.layout.ahzy_activity_launch_log);
  }
}
