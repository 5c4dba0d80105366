/*
 * Declares typed handles for the activity_writing_result layout: three TextView actions, a
 * ProgressBar, a NestedScrollView and three text views, plus a page variable and a view-model
 * variable. Every inflate and bind overload resolves to R.layout.activity_writing_result, and the
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * subclass assigns the view fields once through the constructor and stores the variables through
 * the abstract setters.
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
 * Binding for the writing result page.
 */
public abstract class ActivityWritingResultBinding extends ViewDataBinding {
  /**
   * The copy, regenerate and save controls are TextViews, so clicks are wired on them as on any
   * view.
   */
  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.TextView btnRegenerate;

  @NonNull
  public final android.widget.TextView btnSave;

  /**
   * The only ProgressBar in the binding; scrollContent is a NestedScrollView and every other
   * handle is a TextView.
   */
  @NonNull
  public final android.widget.ProgressBar progressLoading;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContent;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWordCount;

  /**
   * Typed to WritingResultActivity, and mViewModel to WritingViewModel rather than the
   * WritingViewModel2 used by ActivityWritingBinding.
   */
  @Bindable
  protected com.melritro.module.writing.WritingResultActivity mPage;

  @Bindable
  protected com.melritro.module.writing.WritingViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass casts bindings[1] to
   * bindings[8].
   */
  public ActivityWritingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCopy,
      android.widget.TextView btnRegenerate,
      android.widget.TextView btnSave,
      android.widget.ProgressBar progressLoading,
      androidx.core.widget.NestedScrollView scrollContent,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle,
      android.widget.TextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnRegenerate = btnRegenerate;
    this.btnSave = btnSave;
    this.progressLoading = progressLoading;
    this.scrollContent = scrollContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Implemented in the subclass, where the cast in setVariable also relies on this parameter type.
   */
  public abstract void setPage(@Nullable com.melritro.module.writing.WritingResultActivity page);

  @Nullable
  public com.melritro.module.writing.WritingResultActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.writing.WritingViewModel viewModel);

  @Nullable
  public com.melritro.module.writing.WritingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Adds the tree to root only when root is non-null and attachToRoot is true.
   */
  @NonNull
  public static ActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingResultBinding>inflateInternal(inflater, R.layout.activity_writing_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWritingResultBinding>inflateInternal(inflater, R.layout.activity_writing_result, null, false, component);
  }

  /**
   * Expects a view inflated from activity_writing_result; the cast in the two-argument overload
   * relies on that.
   */
  public static ActivityWritingResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWritingResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWritingResultBinding)bind(component, view, R.layout.activity_writing_result);
  }
}
