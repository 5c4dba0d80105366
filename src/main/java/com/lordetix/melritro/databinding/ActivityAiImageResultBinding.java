/*
 * Typed access point to the activity_ai_image_result layout. Public final fields hold its sixteen
 * views, and two @Bindable fields hold the page and the view model. Every static inflate and bind
 * method passes R.layout.activity_ai_image_result to ViewDataBinding. The instance that comes back
 * is a subclass that fills the fields and implements the abstract setters.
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
import com.melritro.module.aiimage.AiImageResultActivity;
import com.melritro.module.aiimage.ImageGenViewModel;

/**
 * Typed handle to the activity_ai_image_result layout.
 */
public abstract class ActivityAiImageResultBinding extends ViewDataBinding {

  /**
   * Declared as an ImageView, while btnDownloadBottom below is a TextView, so the two download
   * controls need different view APIs.
   */
  @NonNull
  public final android.widget.ImageView btnDownload;

  @NonNull
  public final android.widget.TextView btnDownloadBottom;

  @NonNull
  public final android.widget.TextView btnRegenerate;

  @NonNull
  public final android.widget.ImageView btnShare;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivHistory;

  @NonNull
  public final android.widget.ImageView ivResult;

  @NonNull
  public final android.widget.LinearLayout layoutBottom;

  @NonNull
  public final android.widget.FrameLayout layoutImageCard;

  @NonNull
  public final android.widget.FrameLayout layoutLoading;

  @NonNull
  public final android.widget.LinearLayout layoutResetSection;

  /**
   * The three ratio views are TextViews; their order here is alphabetical (11, 169, 43), not the
   * order they appear in the layout.
   */
  @NonNull
  public final android.widget.TextView ratioResult11;

  @NonNull
  public final android.widget.TextView ratioResult169;

  @NonNull
  public final android.widget.TextView ratioResult43;

  @NonNull
  public final android.widget.TextView tvCreditsTip;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Written by subclasses in setPage and read back through getPage; null until set.
   */
  @Bindable
  protected AiImageResultActivity mPage;

  @Bindable
  protected ImageGenViewModel mViewModel;

  /**
   * The view parameters come in alphabetical field order, and a subclass must pass them in exactly
   * this order. Many of them share the type TextView or ImageView, so a swapped argument still
   * compiles.
   */
  public ActivityAiImageResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnDownload, android.widget.TextView btnDownloadBottom, android.widget.TextView btnRegenerate, android.widget.ImageView btnShare, android.widget.ImageView ivBack, android.widget.ImageView ivHistory, android.widget.ImageView ivResult, android.widget.LinearLayout layoutBottom, android.widget.FrameLayout layoutImageCard, android.widget.FrameLayout layoutLoading, android.widget.LinearLayout layoutResetSection, android.widget.TextView ratioResult11, android.widget.TextView ratioResult169, android.widget.TextView ratioResult43, android.widget.TextView tvCreditsTip, android.widget.TextView tvStatus) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnDownloadBottom = btnDownloadBottom;
    this.btnRegenerate = btnRegenerate;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivResult = ivResult;
    this.layoutBottom = layoutBottom;
    this.layoutImageCard = layoutImageCard;
    this.layoutLoading = layoutLoading;
    this.layoutResetSection = layoutResetSection;
    this.ratioResult11 = ratioResult11;
    this.ratioResult169 = ratioResult169;
    this.ratioResult43 = ratioResult43;
    this.tvCreditsTip = tvCreditsTip;
    this.tvStatus = tvStatus;
  }

  /**
   * Abstract so the subclass decides what else happens when the page reference changes.
   */
  public abstract void setPage(@Nullable AiImageResultActivity page);

  @Nullable
  public AiImageResultActivity getPage() {
    return mPage;
  }

  /**
   * Accepts null, which detaches the view model from this binding.
   */
  public abstract void setViewModel(@Nullable ImageGenViewModel viewModel);

  @Nullable
  public ImageGenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAiImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Otherwise root, if given, only
    // supplies layout parameters, following LayoutInflater's rules.
    return ViewDataBinding.<ActivityAiImageResultBinding>inflateInternal(inflater, R.layout.activity_ai_image_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null root and false for attachToRoot makes this the same as the three-argument
    // overload with no container.
    return ViewDataBinding.<ActivityAiImageResultBinding>inflateInternal(inflater, R.layout.activity_ai_image_result, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * come from activity_ai_image_result.
   */
  public static ActivityAiImageResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiImageResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the parent's bind returns a plain ViewDataBinding.
    return (ActivityAiImageResultBinding)bind(component, view, R.layout.activity_ai_image_result);
  }
}
