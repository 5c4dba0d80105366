/*
 * Declares the typed handle to the summary input layout. That layout holds a generate button, a
 * text field, a character count label, and clear, paste and option text views, plus the page and
 * view model variables. Static inflate and bind methods create instances by passing
 * R.layout.activity_summary to ViewDataBinding and casting the result. A concrete subclass maps
 * the views into the final fields through the constructor and supplies the setters. The getters
 * return whatever the setters last stored, which is null before the first call.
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
 * Binding for the summary screen.
 */
public abstract class ActivitySummaryBinding extends ViewDataBinding {
  /**
   * Public final view references, set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.TextView btnGenerate;

  /**
   * The only EditText in this binding; the other seven view fields are TextViews.
   */
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView tvCharCount;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvDeepThink;

  @NonNull
  public final android.widget.TextView tvModelSelector;

  @NonNull
  public final android.widget.TextView tvPaste;

  @NonNull
  public final android.widget.TextView tvWebSearch;

  @Bindable
  protected com.lordetix.melritro.module.summary.SummaryActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.summary.SummaryViewModel mViewModel;

  /**
   * Parameters follow the order used by the subclass's mapped slots, 1 to 8; swapping two would
   * assign views to the wrong fields.
   */
  public ActivitySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnGenerate,
      android.widget.EditText etContent,
      android.widget.TextView tvCharCount,
      android.widget.TextView tvClear,
      android.widget.TextView tvDeepThink,
      android.widget.TextView tvModelSelector,
      android.widget.TextView tvPaste,
      android.widget.TextView tvWebSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.etContent = etContent;
    this.tvCharCount = tvCharCount;
    this.tvClear = tvClear;
    this.tvDeepThink = tvDeepThink;
    this.tvModelSelector = tvModelSelector;
    this.tvPaste = tvPaste;
    this.tvWebSearch = tvWebSearch;
  }

  /**
   * Implemented by the subclass, which keeps the argument in mPage.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.summary.SummaryActivity page);

  @Nullable
  public com.lordetix.melritro.module.summary.SummaryActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.summary.SummaryViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.summary.SummaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_summary under root, adding it only when attachToRoot is true, and returns
    // the binding typed as this class.
    return ViewDataBinding.<ActivitySummaryBinding>inflateInternal(inflater, R.layout.activity_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root is inflated detached and keeps no container layout params.
    return ViewDataBinding.<ActivitySummaryBinding>inflateInternal(inflater, R.layout.activity_summary, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_summary layout.
   */
  public static ActivitySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast narrows the result to this
    // type.
    return (ActivitySummaryBinding)bind(component, view, R.layout.activity_summary);
  }
}
