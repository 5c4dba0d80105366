/*
 * Holds the feedback screen's text input and submit label as non-null fields, plus two bindable
 * variables: the page and a view model. Their setters are left to the implementing class, and
 * their getters return the stored value. Static inflate overloads supply the default component and
 * inflate activity_feedback through inflateInternal; bind wraps a view already inflated from that
 * layout.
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
 * Binding for the feedback screen.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Null until setPage runs; getPage returns whatever was last stored.
   */
  @Bindable
  protected com.lordetix.melritro.module.feedback.FeedbackActivity mPage;

  @Bindable
  protected viewmodel.FeedbackViewModel mViewModel;

  /**
   * Views arrive in the order etContent, tvSubmit, matching slots 1 and 2 of the implementing
   * class.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etContent, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Abstract so the implementing class decides whether storing the page triggers a rebind.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.feedback.FeedbackActivity page);

  @Nullable
  public com.lordetix.melritro.module.feedback.FeedbackActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable viewmodel.FeedbackViewModel viewModel);

  @Nullable
  public viewmodel.FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
