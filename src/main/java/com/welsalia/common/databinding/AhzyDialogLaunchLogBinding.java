/*
 * Holds typed references to the four views of one launch-log entry and provides static factories
 * for it. Inflating with no parent, or with attachToRoot false, leaves attaching the view to the
 * caller. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones, which inflate ahzy_dialog_launch_log through ViewDataBinding. bind wraps a view
 * that is already inflated from that layout.
 */
package com.welsalia.common.databinding;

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
import com.welsalia.common.R;

/**
 * Typed handle to the ahzy_dialog_launch_log layout. One launch-log entry: launch time, total elapsed, detail and the copy button.
 */
public abstract class AhzyDialogLaunchLogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLaunchTime;

  @NonNull
  public final TextView tvTotalElapsed;

  /**
   * Takes the views in the order the subclass found them: copy icon, detail, launch time, total
   * elapsed. Swapping two TextView arguments would put text in the wrong field without any error.
   */
  protected AhzyDialogLaunchLogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCopy, TextView tvDetail, TextView tvLaunchTime, TextView tvTotalElapsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tvDetail = tvDetail;
    this.tvLaunchTime = tvLaunchTime;
    this.tvTotalElapsed = tvTotalElapsed;
  }

  @NonNull
  public static AhzyDialogLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AhzyDialogLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_dialog_launch_log, root, attachToRoot, component);
  }

  @NonNull
  public static AhzyDialogLaunchLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogLaunchLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses null as the parent and false for attach, so the root gets no parent layout params and
    // the caller must add it to a container.
    return ViewDataBinding.<AhzyDialogLaunchLogBinding>inflateInternal(inflater, R.layout.ahzy_dialog_launch_log, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the cast in the overload below relies on that.
   */
  public static AhzyDialogLaunchLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AhzyDialogLaunchLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AhzyDialogLaunchLogBinding)bind(component, view, R.layout.ahzy_dialog_launch_log);
  }
}
