/*
 * Exposes eleven ImageView fields of one layout and two bindable variables, a ToolFragment page
 * and a ToolViewModel. Instances come only from the static inflate and bind methods, which pass
 * one shared layout id to ViewDataBinding and return the concrete subclass for that layout. That
 * subclass decides what setPage and setViewModel do; the getters only return what it stored.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.module.tool.ToolFragment;
import com.lordetix.melritro.module.tool.ToolViewModel;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiImage;

  @NonNull
  public final ImageView ivAiLipsync;

  @NonNull
  public final ImageView ivAiPpt;

  @NonNull
  public final ImageView ivAiVideo;

  @NonNull
  public final ImageView ivCopyExtract;

  @NonNull
  public final ImageView ivDataAnalysis;

  @NonNull
  public final ImageView ivDocAnalysis;

  @NonNull
  public final ImageView ivRewrite;

  @NonNull
  public final ImageView ivSensitive;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final ImageView ivTranslate;

  @Bindable
  protected ToolFragment mPage;

  @Bindable
  protected ToolViewModel mViewModel;

  /**
   * The subclass supplies each view already cast; arguments follow field order, not slot order, so
   * two ImageViews swapped here would compile but wire the wrong views.
   */
  public FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiImage, ImageView ivAiLipsync, ImageView ivAiPpt, ImageView ivAiVideo,
      ImageView ivCopyExtract, ImageView ivDataAnalysis, ImageView ivDocAnalysis,
      ImageView ivRewrite, ImageView ivSensitive, ImageView ivSummary, ImageView ivTranslate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiImage = ivAiImage;
    this.ivAiLipsync = ivAiLipsync;
    this.ivAiPpt = ivAiPpt;
    this.ivAiVideo = ivAiVideo;
    this.ivCopyExtract = ivCopyExtract;
    this.ivDataAnalysis = ivDataAnalysis;
    this.ivDocAnalysis = ivDocAnalysis;
    this.ivRewrite = ivRewrite;
    this.ivSensitive = ivSensitive;
    this.ivSummary = ivSummary;
    this.ivTranslate = ivTranslate;
  }

  /**
   * Abstract; getPage returns mPage as the subclass last stored it, or null before any set.
   */
  public abstract void setPage(@Nullable ToolFragment page);

  @Nullable
  public ToolFragment getPage() {
    return mPage;
  }

  /**
   * Same pattern as setPage, with getViewModel reading mViewModel.
   */
  public abstract void setViewModel(@Nullable ToolViewModel viewModel);

  @Nullable
  public ToolViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet every inflate call with a parent ends here.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, 2131558570, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the returned root is detached and the caller adds it
    // itself.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, 2131558570, null, false, component);
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated root view of this layout, using the same id as inflate.
    return (FragmentToolBinding)bind(component, view, 2131558570);
  }
}
