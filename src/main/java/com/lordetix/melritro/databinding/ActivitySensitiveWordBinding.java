/*
 * Gives typed access to the seven views of activity_sensitive_word that carry ids, and declares
 * bindable page and view model references whose setters a subclass implements. Construction takes
 * the views in a fixed order. The static factories forward from overloads that use the default
 * component to deprecated ones that take the component explicitly and pass the layout id.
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
 * Binding for the sensitive word input screen.
 */
public abstract class ActivitySensitiveWordBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once, in the constructor, from what the implementing class
   * passes.
   */
  @NonNull
  public final android.widget.TextView btnDetect;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.TextView tabAd;

  @NonNull
  public final android.widget.TextView tabSensitive;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvPaste;

  @NonNull
  public final android.widget.TextView tvWordCount;

  /**
   * Only the subclass's setPage writes this field, so getPage returns null until that is called.
   */
  @Bindable
  protected com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel mViewModel;

  /**
   * Six of the seven views are TextViews, so the compiler cannot catch two of them passed in
   * swapped order. The order must match how the implementing class reads its bindings array.
   */
  public ActivitySensitiveWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnDetect,
      android.widget.EditText etInput,
      android.widget.TextView tabAd,
      android.widget.TextView tabSensitive,
      android.widget.TextView tvClear,
      android.widget.TextView tvPaste,
      android.widget.TextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetect = btnDetect;
    this.etInput = etInput;
    this.tabAd = tabAd;
    this.tabSensitive = tabSensitive;
    this.tvClear = tvClear;
    this.tvPaste = tvPaste;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Abstract, so the subclass decides how a new page is stored; getPage reads the field back as
   * is.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity page);

  @Nullable
  public com.lordetix.melritro.module.sensitiveword.SensitiveWordActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.sensitiveword.SensitiveWordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_sensitive_word under root, attaching it only if attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<ActivitySensitiveWordBinding>inflateInternal(inflater, R.layout.activity_sensitive_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view is returned detached and without parent layout params.
    return ViewDataBinding.<ActivitySensitiveWordBinding>inflateInternal(inflater, R.layout.activity_sensitive_word, null, false, component);
  }

  public static ActivitySensitiveWordBinding bind(@NonNull View view) {
    // For a view tree that is already inflated; forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensitiveWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns ViewDataBinding. The layout id names
    // the layout the view tree is expected to come from.
    return (ActivitySensitiveWordBinding)bind(component, view, R.layout.activity_sensitive_word);
  }
}
