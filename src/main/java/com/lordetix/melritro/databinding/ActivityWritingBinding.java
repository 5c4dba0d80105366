/*
 * Declares the typed view handles for the activity_writing layout and the static factories that
 * build them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_writing. The shorter overloads pass DataBindingUtil.getDefaultComponent() as
 * the component. The constructor fills the six view fields once, and the page and view-model
 * variables live in protected fields that the subclass assigns through the abstract setters.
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
 * Binding for the template writing form; form fields are added to layoutFormContainer in code.
 */
public abstract class ActivityWritingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnGenerate;

  @NonNull
  public final android.widget.LinearLayout layoutFormContainer;

  @NonNull
  public final android.widget.TextView tvDeepThink;

  @NonNull
  public final android.widget.TextView tvModelSelector;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWebSearch;

  /**
   * Protected so the implementing subclass can assign it in setPage; getPage only returns what was
   * stored, which is null until a page is set.
   */
  @Bindable
  protected com.melritro.module.writing.WritingActivity mPage;

  /**
   * Typed to WritingViewModel2, which setViewModel in the subclass casts to when it is reached
   * through setVariable.
   */
  @Bindable
  protected com.melritro.module.writing.WritingViewModel2 mViewModel;

  /**
   * Receives views already found in the inflated tree. _localFieldCount goes to ViewDataBinding
   * unchanged, and the subclass shown passes 0.
   */
  public ActivityWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnGenerate,
      android.widget.LinearLayout layoutFormContainer,
      android.widget.TextView tvDeepThink,
      android.widget.TextView tvModelSelector,
      android.widget.TextView tvTitle,
      android.widget.TextView tvWebSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.layoutFormContainer = layoutFormContainer;
    this.tvDeepThink = tvDeepThink;
    this.tvModelSelector = tvModelSelector;
    this.tvTitle = tvTitle;
    this.tvWebSearch = tvWebSearch;
  }

  public abstract void setPage(@Nullable com.melritro.module.writing.WritingActivity page);

  @Nullable
  public com.melritro.module.writing.WritingActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.writing.WritingViewModel2 viewModel);

  @Nullable
  public com.melritro.module.writing.WritingViewModel2 getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root; with root
   * null, only the layout's own tree is built.
   */
  @NonNull
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingBinding>inflateInternal(inflater, R.layout.activity_writing, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent and does not attach it, so the caller must place getRoot()
   * itself.
   */
  @NonNull
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingBinding>inflateInternal(inflater, R.layout.activity_writing, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_writing; the cast in the two-argument overload
   * expects the binding for that layout.
   */
  public static ActivityWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWritingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWritingBinding)bind(component, view, R.layout.activity_writing);
  }
}
