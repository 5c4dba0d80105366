/*
 * Gives typed access to the views of the activity_ai_video layout and to two layout variables, an
 * AiVideoActivity page and an AiVideoViewModel. Instances come from inflate, which builds the
 * tree, or from bind, which wraps a view already inflated from this layout. Each overload without
 * a component argument passes DataBindingUtil's default component to an overload that takes one.
 * Those component-taking overloads are the only ones here that call into ViewDataBinding. A
 * concrete subclass supplies the views and implements the two setters, and the getters read the
 * protected fields those setters fill.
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
import com.melritro.module.aivideo.AiVideoActivity;
import com.melritro.module.aivideo.AiVideoViewModel;

/**
 * Typed handle to the activity_ai_video layout.
 */
public abstract class ActivityAiVideoBinding extends ViewDataBinding {

  /**
   * The inspiration and start buttons are LinearLayouts rather than Button views. Their text and
   * cost labels are separate TextView fields further down.
   */
  @NonNull
  public final android.widget.LinearLayout btnInspiration;

  @NonNull
  public final android.widget.LinearLayout btnStart;

  @NonNull
  public final android.widget.EditText etDescription;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivHistory;

  @NonNull
  public final android.widget.ImageView ivModelIcon;

  @NonNull
  public final android.widget.ImageView ivUploadPlaceholder;

  @NonNull
  public final android.widget.ImageView ivUploadPreview;

  @NonNull
  public final android.widget.LinearLayout layoutModelCard;

  @NonNull
  public final android.widget.LinearLayout layoutPromptChips;

  @NonNull
  public final android.widget.FrameLayout layoutUploadCard;

  /**
   * Progress indicator held next to the start button's label views. Toggling it is left to whoever
   * uses the binding.
   */
  @NonNull
  public final android.widget.ProgressBar pbLoading;

  @NonNull
  public final android.widget.TextView tvBtnCost;

  @NonNull
  public final android.widget.TextView tvBtnText;

  @NonNull
  public final android.widget.TextView tvCharCount;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvCreditsTip;

  /**
   * Two duration options and five aspect-ratio options are held as separate TextViews. Any
   * selection state between them is kept outside this class.
   */
  @NonNull
  public final android.widget.TextView tvDuration10;

  @NonNull
  public final android.widget.TextView tvDuration5;

  @NonNull
  public final android.widget.TextView tvInspirationText;

  @NonNull
  public final android.widget.TextView tvModeImage;

  @NonNull
  public final android.widget.TextView tvModeText;

  @NonNull
  public final android.widget.TextView tvModelDesc;

  @NonNull
  public final android.widget.TextView tvModelName;

  @NonNull
  public final android.widget.TextView tvPromptTitle;

  @NonNull
  public final android.widget.TextView tvRatio169;

  @NonNull
  public final android.widget.TextView tvRatio34;

  @NonNull
  public final android.widget.TextView tvRatio43;

  @NonNull
  public final android.widget.TextView tvRatio916;

  @NonNull
  public final android.widget.TextView tvRatioDefault;

  @NonNull
  public final android.widget.TextView tvUploadDesc;

  @NonNull
  public final android.widget.TextView tvUploadTitle;

  /**
   * Backing field for the page variable. It is written only by the subclass setter and read by
   * getPage.
   */
  @Bindable
  protected AiVideoActivity mPage;

  /**
   * Backing field for the view model variable, read by getViewModel.
   */
  @Bindable
  protected AiVideoViewModel mViewModel;

  /**
   * Stores each view unchanged in declaration order. The first three arguments go to
   * ViewDataBinding, where _localFieldCount is the number of observable fields to track.
   */
  public ActivityAiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnInspiration, android.widget.LinearLayout btnStart, android.widget.EditText etDescription, android.widget.ImageView ivBack, android.widget.ImageView ivHistory, android.widget.ImageView ivModelIcon, android.widget.ImageView ivUploadPlaceholder, android.widget.ImageView ivUploadPreview, android.widget.LinearLayout layoutModelCard, android.widget.LinearLayout layoutPromptChips, android.widget.FrameLayout layoutUploadCard, android.widget.ProgressBar pbLoading, android.widget.TextView tvBtnCost, android.widget.TextView tvBtnText, android.widget.TextView tvCharCount, android.widget.TextView tvClear, android.widget.TextView tvCreditsTip, android.widget.TextView tvDuration10, android.widget.TextView tvDuration5, android.widget.TextView tvInspirationText, android.widget.TextView tvModeImage, android.widget.TextView tvModeText, android.widget.TextView tvModelDesc, android.widget.TextView tvModelName, android.widget.TextView tvPromptTitle, android.widget.TextView tvRatio169, android.widget.TextView tvRatio34, android.widget.TextView tvRatio43, android.widget.TextView tvRatio916, android.widget.TextView tvRatioDefault, android.widget.TextView tvUploadDesc, android.widget.TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInspiration = btnInspiration;
    this.btnStart = btnStart;
    this.etDescription = etDescription;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivModelIcon = ivModelIcon;
    this.ivUploadPlaceholder = ivUploadPlaceholder;
    this.ivUploadPreview = ivUploadPreview;
    this.layoutModelCard = layoutModelCard;
    this.layoutPromptChips = layoutPromptChips;
    this.layoutUploadCard = layoutUploadCard;
    this.pbLoading = pbLoading;
    this.tvBtnCost = tvBtnCost;
    this.tvBtnText = tvBtnText;
    this.tvCharCount = tvCharCount;
    this.tvClear = tvClear;
    this.tvCreditsTip = tvCreditsTip;
    this.tvDuration10 = tvDuration10;
    this.tvDuration5 = tvDuration5;
    this.tvInspirationText = tvInspirationText;
    this.tvModeImage = tvModeImage;
    this.tvModeText = tvModeText;
    this.tvModelDesc = tvModelDesc;
    this.tvModelName = tvModelName;
    this.tvPromptTitle = tvPromptTitle;
    this.tvRatio169 = tvRatio169;
    this.tvRatio34 = tvRatio34;
    this.tvRatio43 = tvRatio43;
    this.tvRatio916 = tvRatio916;
    this.tvRatioDefault = tvRatioDefault;
    this.tvUploadDesc = tvUploadDesc;
    this.tvUploadTitle = tvUploadTitle;
  }

  /**
   * Implemented by the subclass. A null value is allowed and is returned by getPage afterwards.
   */
  public abstract void setPage(@Nullable AiVideoActivity page);

  @Nullable
  public AiVideoActivity getPage() {
    return mPage;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable AiVideoViewModel viewModel);

  @Nullable
  public AiVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. The two calls therefore
    // behave the same when that default is what a caller would pass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ai_video through inflateInternal using the given component. When root is
    // not null it supplies layout params, and attachToRoot decides whether the new tree is added
    // to it.
    return ViewDataBinding.<ActivityAiVideoBinding>inflateInternal(inflater, R.layout.activity_ai_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and attachToRoot false. The new tree is not attached and gets no
    // parent layout params.
    return ViewDataBinding.<ActivityAiVideoBinding>inflateInternal(inflater, R.layout.activity_ai_video, null, false, component);
  }

  public static ActivityAiVideoBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ai_video, because that layout id is
    // what the base bind receives.
    return (ActivityAiVideoBinding)bind(component, view, R.layout.activity_ai_video);
  }
}
