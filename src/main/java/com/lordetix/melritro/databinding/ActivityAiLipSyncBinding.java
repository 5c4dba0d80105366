/*
 * Typed access point to the activity_ai_lip_sync layout. Public final fields expose its twenty-one
 * views, including a Media3 PlayerView and a ProgressBar, and two @Bindable fields hold a page and
 * a view model. Static inflate and bind methods all go through ViewDataBinding with
 * R.layout.activity_ai_lip_sync. The instance they return is a subclass that supplies the views
 * and the setter bodies.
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
import com.melritro.module.ailipsync.AiLipSyncActivity;
import com.melritro.module.ailipsync.LipSyncViewModel;

/**
 * Typed handle to the activity_ai_lip_sync layout.
 */
public abstract class ActivityAiLipSyncBinding extends ViewDataBinding {

  /**
   * Typed as a LinearLayout, not a Button, so it acts as a container. tvBtnText, tvBtnCost and
   * pbLoading are separate fields.
   */
  @NonNull
  public final android.widget.LinearLayout btnStart;

  @NonNull
  public final android.widget.ImageView ivAudioPlay;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivDeleteAudio;

  @NonNull
  public final android.widget.ImageView ivHistory;

  @NonNull
  public final android.widget.LinearLayout layoutAudioInfo;

  @NonNull
  public final android.widget.FrameLayout layoutAudioTip;

  @NonNull
  public final android.widget.LinearLayout layoutDubbingOptions;

  @NonNull
  public final android.widget.FrameLayout layoutUploadCard;

  @NonNull
  public final android.widget.FrameLayout layoutUploadPlaceholder;

  @NonNull
  public final android.widget.FrameLayout layoutUploadProgress;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  /**
   * Typed as androidx.media3.ui.PlayerView, so this binding needs the Media3 UI library at compile
   * time.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView playerView;

  /**
   * Separate from layoutAudioTip; both are FrameLayouts, so code that shows or hides one must use
   * the right field.
   */
  @NonNull
  public final android.widget.FrameLayout tipLayout;

  @NonNull
  public final android.widget.TextView tvAudioDuration;

  @NonNull
  public final android.widget.TextView tvAudioName;

  @NonNull
  public final android.widget.TextView tvBtnCost;

  @NonNull
  public final android.widget.TextView tvBtnText;

  @NonNull
  public final android.widget.TextView tvCreditsTip;

  @NonNull
  public final android.widget.TextView tvDubbingLocal;

  @NonNull
  public final android.widget.TextView tvDubbingRecord;

  /**
   * Holds the page reference for layout expressions; it is written only by the subclass's setPage.
   */
  @Bindable
  protected AiLipSyncActivity mPage;

  /**
   * Typed as LipSyncViewModel, unlike the lip video result binding, which uses LipSyncViewModel2.
   */
  @Bindable
  protected LipSyncViewModel mViewModel;

  /**
   * Takes twenty-one views in alphabetical field order after the three base arguments. Several
   * share a type (seven TextViews, four ImageViews), so any caller must keep this order exactly.
   */
  public ActivityAiLipSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnStart, android.widget.ImageView ivAudioPlay, android.widget.ImageView ivBack, android.widget.ImageView ivDeleteAudio, android.widget.ImageView ivHistory, android.widget.LinearLayout layoutAudioInfo, android.widget.FrameLayout layoutAudioTip, android.widget.LinearLayout layoutDubbingOptions, android.widget.FrameLayout layoutUploadCard, android.widget.FrameLayout layoutUploadPlaceholder, android.widget.FrameLayout layoutUploadProgress, android.widget.ProgressBar pbLoading, androidx.media3.ui.PlayerView playerView, android.widget.FrameLayout tipLayout, android.widget.TextView tvAudioDuration, android.widget.TextView tvAudioName, android.widget.TextView tvBtnCost, android.widget.TextView tvBtnText, android.widget.TextView tvCreditsTip, android.widget.TextView tvDubbingLocal, android.widget.TextView tvDubbingRecord) {
    // The parent records the root view and the local field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivAudioPlay = ivAudioPlay;
    this.ivBack = ivBack;
    this.ivDeleteAudio = ivDeleteAudio;
    this.ivHistory = ivHistory;
    this.layoutAudioInfo = layoutAudioInfo;
    this.layoutAudioTip = layoutAudioTip;
    this.layoutDubbingOptions = layoutDubbingOptions;
    this.layoutUploadCard = layoutUploadCard;
    this.layoutUploadPlaceholder = layoutUploadPlaceholder;
    this.layoutUploadProgress = layoutUploadProgress;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tipLayout = tipLayout;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioName = tvAudioName;
    this.tvBtnCost = tvBtnCost;
    this.tvBtnText = tvBtnText;
    this.tvCreditsTip = tvCreditsTip;
    this.tvDubbingLocal = tvDubbingLocal;
    this.tvDubbingRecord = tvDubbingRecord;
  }

  /**
   * Abstract: each implementation chooses whether a new page triggers a rebind.
   */
  public abstract void setPage(@Nullable AiLipSyncActivity page);

  @Nullable
  public AiLipSyncActivity getPage() {
    return mPage;
  }

  /**
   * Accepts null to clear the view model.
   */
  public abstract void setViewModel(@Nullable LipSyncViewModel viewModel);

  @Nullable
  public LipSyncViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAiLipSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiLipSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, following
    // LayoutInflater's rules.
    return ViewDataBinding.<ActivityAiLipSyncBinding>inflateInternal(inflater, R.layout.activity_ai_lip_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiLipSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiLipSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root means the inflated root view carries no layout parameters from a parent.
    return ViewDataBinding.<ActivityAiLipSyncBinding>inflateInternal(inflater, R.layout.activity_ai_lip_sync, null, false, component);
  }

  public static ActivityAiLipSyncBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy instead of inflating; it expects a view inflated from
    // activity_ai_lip_sync.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiLipSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the parent's ViewDataBinding result to this type.
    return (ActivityAiLipSyncBinding)bind(component, view, R.layout.activity_ai_lip_sync);
  }
}
