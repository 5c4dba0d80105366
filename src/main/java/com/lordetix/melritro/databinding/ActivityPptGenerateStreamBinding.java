/*
 * Typed view access for the activity_ppt_generate_stream layout. Twelve final fields expose the
 * generation screen: download, share, template swap and edit buttons, a progress area, a page list
 * and a reader container. The concrete binding resolves these views once, and the page and view
 * model sit in @Bindable slots with abstract setters. Static inflate and bind factories route
 * through ViewDataBinding with the default component.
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

/** Typed handle to the activity_ppt_generate_stream layout. */
public abstract class ActivityPptGenerateStreamBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnDownloadPpt;
  @NonNull
  public final android.view.View btnSharePpt;
  @NonNull
  public final android.view.View btnTemplateSwap;
  @NonNull
  public final android.view.View layoutBottom;
  /**
   * Typed as FrameLayout, so callers can add or remove child views here without casting.
   */
  @NonNull
  public final android.widget.FrameLayout layoutPptReaderContainer;
  @NonNull
  public final android.view.View layoutProgressInfo;
  /**
   * Typed as ProgressBar, so progress values can be set directly.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;
  /**
   * Exposed as a RecyclerView, so the caller supplies its adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPages;
  @NonNull
  public final android.widget.TextView tvCreditsTip;
  @NonNull
  public final android.widget.TextView tvPageCount;
  @NonNull
  public final android.widget.TextView tvProgressHint;
  /**
   * Declared last and passed last to the constructor, matching its slot 12 in the subclass.
   */
  @NonNull
  public final android.view.View btnEditPpt;
  @Bindable
  protected com.melritro.module.aippt.PptGenerateStreamActivity mPage;
  @Bindable
  protected com.melritro.module.aippt.PptGenerateViewModel mViewModel;

  /**
   * The subclass calls this with slots 1 to 12 in this exact order, so the order of these
   * parameters and that of sViewsWithIds must stay aligned.
   */
  public ActivityPptGenerateStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnDownloadPpt,
      android.view.View btnSharePpt,
      android.view.View btnTemplateSwap,
      android.view.View layoutBottom,
      android.widget.FrameLayout layoutPptReaderContainer,
      android.view.View layoutProgressInfo,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvPages,
      android.widget.TextView tvCreditsTip,
      android.widget.TextView tvPageCount,
      android.widget.TextView tvProgressHint,
      android.view.View btnEditPpt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadPpt = btnDownloadPpt;
    this.btnSharePpt = btnSharePpt;
    this.btnTemplateSwap = btnTemplateSwap;
    this.layoutBottom = layoutBottom;
    this.layoutPptReaderContainer = layoutPptReaderContainer;
    this.layoutProgressInfo = layoutProgressInfo;
    this.progressBar = progressBar;
    this.rvPages = rvPages;
    this.tvCreditsTip = tvCreditsTip;
    this.tvPageCount = tvPageCount;
    this.tvProgressHint = tvProgressHint;
    this.btnEditPpt = btnEditPpt;
  }

  /**
   * Implemented by the subclass as a plain field store.
   */
  public abstract void setPage(@Nullable com.melritro.module.aippt.PptGenerateStreamActivity page);

  @Nullable
  public com.melritro.module.aippt.PptGenerateStreamActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.aippt.PptGenerateViewModel viewModel);

  /**
   * Null until a view model has been set through setViewModel or setVariable.
   */
  @Nullable
  public com.melritro.module.aippt.PptGenerateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPptGenerateStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout, and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityPptGenerateStreamBinding>inflateInternal(inflater, R.layout.activity_ppt_generate_stream, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPptGenerateStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent parameters; the caller places binding.getRoot().
    return inflate(inflater, null, false);
  }

  public static ActivityPptGenerateStreamBinding bind(@NonNull View view) {
    // Wraps an existing tree inflated from this layout.
    return (ActivityPptGenerateStreamBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ppt_generate_stream);
  }
}
