/*
 * Gives typed access to the two buttons of the dialog_lip_sync_terms layout. The binding declares
 * no variables. Each inflate and bind overload resolves to R.layout.dialog_lip_sync_terms, with
 * the shorter overloads passing DataBindingUtil.getDefaultComponent().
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

/**
 * Typed handle to the dialog_lip_sync_terms layout.
 */
public abstract class DialogLipSyncTermsBinding extends ViewDataBinding {

  /**
   * Agree and reject are both TextViews; click handling is attached from outside the binding.
   */
  @NonNull
  public final android.widget.TextView btnAgree;

  @NonNull
  public final android.widget.TextView btnReject;

  /**
   * Stores the two views found by the subclass; the argument order must match bindings[1] then
   * bindings[2].
   */
  public DialogLipSyncTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAgree, android.widget.TextView btnReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
  }

  /**
   * Adds the tree to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static DialogLipSyncTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLipSyncTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLipSyncTermsBinding>inflateInternal(inflater, R.layout.dialog_lip_sync_terms, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching; the caller places getRoot().
   */
  @NonNull
  public static DialogLipSyncTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLipSyncTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLipSyncTermsBinding>inflateInternal(inflater, R.layout.dialog_lip_sync_terms, null, false, component);
  }

  /**
   * The cast in the two-argument overload relies on view coming from dialog_lip_sync_terms.
   */
  public static DialogLipSyncTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLipSyncTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLipSyncTermsBinding)bind(component, view, R.layout.dialog_lip_sync_terms);
  }
}
