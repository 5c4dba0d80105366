/*
 * Data-binding class for the idcard_dialog_certification layout that exposes its close TextView.
 * The static inflate and bind methods either create a new layout or attach to an existing view,
 * and all of them end in ViewDataBinding with the default binding component unless one is given.
 */
package com.welsalia.idcardcheck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;

/**
 * Typed handle to the idcard_dialog_certification layout: the close button.
 */
public abstract class IdcardDialogCertificationBinding extends ViewDataBinding {

  /**
   * It is set once in the constructor and final afterwards.
   */
  @NonNull
  public final android.widget.TextView tvClose;

  public IdcardDialogCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
  }

  @NonNull
  public static IdcardDialogCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdcardDialogCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding; the type argument only
    // types the result.
    return ViewDataBinding.<IdcardDialogCertificationBinding>inflateInternal(inflater, R.layout.idcard_dialog_certification, root, attachToRoot, component);
  }

  @NonNull
  public static IdcardDialogCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdcardDialogCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root's layout_ attributes are not applied
    // against any container.
    return ViewDataBinding.<IdcardDialogCertificationBinding>inflateInternal(inflater, R.layout.idcard_dialog_certification, null, false, component);
  }

  /**
   * view should be the root of an already inflated idcard_dialog_certification layout.
   */
  public static IdcardDialogCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdcardDialogCertificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdcardDialogCertificationBinding)bind(component, view, R.layout.idcard_dialog_certification);
  }
}
