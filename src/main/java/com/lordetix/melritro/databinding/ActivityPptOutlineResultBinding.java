/*
 * Typed view access for the activity_ppt_outline_result layout. Eleven final fields expose the
 * outline screen: download, refresh and template buttons, an edit toolbar with its input and
 * cancel and confirm buttons, a loading view, the outline list and a credits tip. The concrete
 * binding resolves these views once. The page and an outline view model sit in @Bindable slots
 * with abstract setters, and the static factories go through ViewDataBinding with the default
 * component.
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

/** Typed handle to the activity_ppt_outline_result layout. */
public abstract class ActivityPptOutlineResultBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View btnDownloadOutline;
  @NonNull
  public final android.view.View btnEditCancel;
  @NonNull
  public final android.view.View btnEditConfirm;
  @NonNull
  public final android.view.View btnPickTemplate;
  @NonNull
  public final android.view.View btnRefreshOutline;
  /**
   * Typed as EditText, so callers read and set the toolbar text without casting.
   */
  @NonNull
  public final android.widget.EditText etToolbarInput;
  @NonNull
  public final android.view.View layoutBottom;
  @NonNull
  public final android.view.View layoutEditToolbar;
  @NonNull
  public final android.view.View layoutLoading;
  /**
   * The caller attaches the outline adapter; this binding only exposes the RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOutline;
  @NonNull
  public final android.widget.TextView tvCreditsTip;
  /**
   * Read by getPage and written only by the subclass's setter.
   */
  @Bindable
  protected com.melritro.module.aippt.PptOutlineResultActivity mPage;
  @Bindable
  protected com.lordetix.melritro.module.aippt.PptOutlineViewModel mViewModel;

  /**
   * The subclass hands in slots 1 to 11 in this order, so changing the parameter order needs a
   * matching change there.
   */
  public ActivityPptOutlineResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnDownloadOutline,
      android.view.View btnEditCancel,
      android.view.View btnEditConfirm,
      android.view.View btnPickTemplate,
      android.view.View btnRefreshOutline,
      android.widget.EditText etToolbarInput,
      android.view.View layoutBottom,
      android.view.View layoutEditToolbar,
      android.view.View layoutLoading,
      androidx.recyclerview.widget.RecyclerView rvOutline,
      android.widget.TextView tvCreditsTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadOutline = btnDownloadOutline;
    this.btnEditCancel = btnEditCancel;
    this.btnEditConfirm = btnEditConfirm;
    this.btnPickTemplate = btnPickTemplate;
    this.btnRefreshOutline = btnRefreshOutline;
    this.etToolbarInput = etToolbarInput;
    this.layoutBottom = layoutBottom;
    this.layoutEditToolbar = layoutEditToolbar;
    this.layoutLoading = layoutLoading;
    this.rvOutline = rvOutline;
    this.tvCreditsTip = tvCreditsTip;
  }

  public abstract void setPage(@Nullable com.melritro.module.aippt.PptOutlineResultActivity page);

  @Nullable
  public com.melritro.module.aippt.PptOutlineResultActivity getPage() {
    return mPage;
  }

  /**
   * The subclass stores the reference without requesting a rebind.
   */
  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.aippt.PptOutlineViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.aippt.PptOutlineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPptOutlineResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Creates the concrete binding via DataBindingUtil and adds the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPptOutlineResultBinding>inflateInternal(inflater, R.layout.activity_ppt_outline_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPptOutlineResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach binding.getRoot().
    return inflate(inflater, null, false);
  }

  public static ActivityPptOutlineResultBinding bind(@NonNull View view) {
    // Binds an already inflated outline result tree instead of inflating a new one.
    return (ActivityPptOutlineResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ppt_outline_result);
  }
}
