/*
 * Gives typed access to the twelve id-mapped views of the activity_ai_video_result layout,
 * including a media3 PlayerView, and to a page and a view model variable. inflate builds the
 * layout tree and bind wraps one that already exists. Overloads without a component argument
 * forward the default component to the overloads that call ViewDataBinding. A concrete subclass
 * supplies the views and implements the setters, and the getters read what those setters stored.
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
import com.melritro.module.aivideo.AiVideoResultActivity;
import com.melritro.module.aivideo.VideoGenerateViewModel;

/**
 * Typed handle to the activity_ai_video_result layout.
 */
public abstract class ActivityAiVideoResultBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnDownload;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.FrameLayout cardResult;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivHistory;

  @NonNull
  public final android.widget.LinearLayout layoutBottom;

  @NonNull
  public final android.widget.FrameLayout layoutLoading;

  @NonNull
  public final android.widget.TextView tvCreditsTip;

  @NonNull
  public final android.widget.TextView tvMeta;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Player surface from the media3 UI library. Attaching a player to it is left to the code using
   * the binding.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView videoView;

  /**
   * Backing field for the page variable, read by getPage.
   */
  @Bindable
  protected AiVideoResultActivity mPage;

  /**
   * Backing field for the VideoGenerateViewModel variable, read by getViewModel.
   */
  @Bindable
  protected VideoGenerateViewModel mViewModel;

  /**
   * Each view is stored unchanged in declaration order. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields to track.
   */
  public ActivityAiVideoResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDownload, android.widget.TextView btnShare, android.widget.FrameLayout cardResult, android.widget.ImageView ivBack, android.widget.ImageView ivHistory, android.widget.LinearLayout layoutBottom, android.widget.FrameLayout layoutLoading, android.widget.TextView tvCreditsTip, android.widget.TextView tvMeta, android.widget.TextView tvStatus, android.widget.TextView tvTitle, androidx.media3.ui.PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.cardResult = cardResult;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.layoutBottom = layoutBottom;
    this.layoutLoading = layoutLoading;
    this.tvCreditsTip = tvCreditsTip;
    this.tvMeta = tvMeta;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  public abstract void setPage(@Nullable AiVideoResultActivity page);

  @Nullable
  public AiVideoResultActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable VideoGenerateViewModel viewModel);

  @Nullable
  public VideoGenerateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAiVideoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiVideoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ai_video_result with the given component. A non-null root supplies layout
    // params, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ActivityAiVideoResultBinding>inflateInternal(inflater, R.layout.activity_ai_video_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiVideoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiVideoResultBinding>inflateInternal(inflater, R.layout.activity_ai_video_result, null, false, component);
  }

  public static ActivityAiVideoResultBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiVideoResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_ai_video_result, the layout id given to the
    // base bind.
    return (ActivityAiVideoResultBinding)bind(component, view, R.layout.activity_ai_video_result);
  }
}
