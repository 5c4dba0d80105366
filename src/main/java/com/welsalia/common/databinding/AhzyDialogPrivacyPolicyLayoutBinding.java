/*
 * Holds typed references to the privacy dialog's three text views. Its factories either inflate
 * ahzy_dialog_privacy_policy_layout or wrap a view already inflated from it. Each overload without
 * a component forwards DataBindingUtil's default component to the overload that takes one. Every
 * path therefore ends in ViewDataBinding with this layout id.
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
/**
 * Typed handle to the ahzy_dialog_privacy_policy_layout layout: the agreement text and the agree and disagree buttons.
 */
public abstract class AhzyDialogPrivacyPolicyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAgree;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvDisagree;
  /**
   * Unlike the other bindings here, this constructor is public. The subclass passes agree, content
   * and disagree in that order, and each field is final once set.
   */
  public AhzyDialogPrivacyPolicyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAgree,
      android.widget.TextView tvContent,
      android.widget.TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }
  @NonNull
  public static AhzyDialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot true adds the root to it at once. With false, the parent
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AhzyDialogPrivacyPolicyLayoutBinding>inflateInternal(inflater, R.layout.ahzy_dialog_privacy_policy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AhzyDialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AhzyDialogPrivacyPolicyLayoutBinding>inflateInternal(inflater, R.layout.ahzy_dialog_privacy_policy_layout, null, false, component);
  }

  public static AhzyDialogPrivacyPolicyLayoutBinding bind(@NonNull View view) {
    // Use this for a view already in the tree, such as one inflated elsewhere from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AhzyDialogPrivacyPolicyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AhzyDialogPrivacyPolicyLayoutBinding)bind(component, view, R.layout.ahzy_dialog_privacy_policy_layout);
  }
}
