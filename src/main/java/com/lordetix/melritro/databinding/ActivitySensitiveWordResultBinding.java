/*
 * Declares the typed handle to the sensitive word result layout: a copy button, a progress bar,
 * two text views, and the page and view model variables. Callers get an instance through the
 * static inflate or bind methods. Each of these passes R.layout.activity_sensitive_word_result to
 * ViewDataBinding and casts the result. A concrete subclass fills the view fields in its
 * constructor and supplies the two setters. The getters return the stored fields, so they yield
 * null until a setter has run.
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
 * Binding for the sensitive word result page.
 */
public abstract class ActivitySensitiveWordResultBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, from the array the subclass mapped out of the
   * inflated tree.
   */
  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.lordetix.melritro.module.sensitiveword.SensitiveWordResultActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.sensitiveword.SensitiveWordResultViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0 because it
   * observes no fields.
   */
  public ActivitySensitiveWordResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCopy,
      android.widget.ProgressBar progressLoading,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.progressLoading = progressLoading;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setPage(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordResultActivity page);

  @Nullable
  public com.lordetix.melritro.module.sensitiveword.SensitiveWordResultActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordResultViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.sensitiveword.SensitiveWordResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the app-wide default component taken from DataBindingUtil.
   */
  @NonNull
  public static ActivitySensitiveWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitiveWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the result layout under root and adds it there only when attachToRoot is true.
    return ViewDataBinding.<ActivitySensitiveWordResultBinding>inflateInternal(inflater, R.layout.activity_sensitive_word_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensitiveWordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitiveWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated unattached, so no container layout params are applied to
    // its root.
    return ViewDataBinding.<ActivitySensitiveWordResultBinding>inflateInternal(inflater, R.layout.activity_sensitive_word_result, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_sensitive_word_result layout.
   */
  public static ActivitySensitiveWordResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensitiveWordResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the cast narrows its result to this
    // type.
    return (ActivitySensitiveWordResultBinding)bind(component, view, R.layout.activity_sensitive_word_result);
  }
}
