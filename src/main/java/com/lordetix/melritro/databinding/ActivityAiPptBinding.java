/*
 * Gives typed access to the views of the activity_ai_ppt layout and to two layout variables, a
 * page activity and a view model. A caller gets an instance either from inflate, which builds the
 * layout tree, or from bind, which wraps a view already inflated from that layout. Both paths go
 * through ViewDataBinding with the default binding component. A concrete subclass passes the views
 * into the constructor and implements the two setters. The getters here read the protected fields
 * that those setters fill.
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

/** Typed handle to the activity_ai_ppt layout. */
public abstract class ActivityAiPptBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnConfirmGenerate;
  @NonNull
  public final android.widget.TextView btnGenerate;
  @NonNull
  public final android.widget.TextView tvLanguage;
  @NonNull
  public final android.widget.TextView tvPageCount;
  @NonNull
  public final android.widget.EditText etInput;
  @NonNull
  public final android.widget.EditText etLongtext;
  @NonNull
  public final android.widget.EditText etOutline;
  @NonNull
  public final android.widget.ImageView ivOutlineBtn;
  @NonNull
  public final android.widget.ImageView ivRefreshTemplate;
  /**
   * The bottom area and the four mode containers are typed as plain View. Only View methods such
   * as visibility changes and click listeners are available on them without a cast.
   */
  @NonNull
  public final android.view.View layoutBottom;
  @NonNull
  public final android.view.View layoutModeLongtext;
  @NonNull
  public final android.view.View layoutModeOutline;
  @NonNull
  public final android.view.View layoutModeTheme;
  @NonNull
  public final android.view.View layoutModeDocument;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHotTags;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTemplates;
  @NonNull
  public final android.widget.TextView tabDocument;
  @NonNull
  public final android.widget.TextView tabLongtext;
  @NonNull
  public final android.widget.TextView tabOutline;
  @NonNull
  public final android.widget.TextView tabTheme;
  @NonNull
  public final android.widget.TextView tvBottomCreditsTip;
  @NonNull
  public final android.widget.TextView tvThemeCreditsTip;
  @NonNull
  public final android.widget.TextView tvDeepThink;
  @NonNull
  public final android.widget.TextView tvLongtextClear;
  @NonNull
  public final android.widget.TextView tvModelSelector;
  @NonNull
  public final android.widget.TextView tvOutlineClear;
  @NonNull
  public final android.widget.TextView tvRefreshTemplate;
  @NonNull
  public final android.widget.TextView tvViewMore;
  @NonNull
  public final android.widget.TextView tvLongtextCount;
  @NonNull
  public final android.widget.TextView tvOutlineCount;
  /**
   * Backing field for the page variable. It is protected so the subclass setter can write it, and
   * getPage reads it back.
   */
  @Bindable
  protected com.melritro.module.aippt.AiPptActivity mPage;
  /**
   * Backing field for the view model variable. It is written by the subclass setter and read by
   * getViewModel.
   */
  @Bindable
  protected com.melritro.module.aippt.AiPptViewModel mViewModel;

  /**
   * Parameters arrive in the same order as the fields are declared, and each is stored unchanged.
   * The _localFieldCount argument tells ViewDataBinding how many observable fields to track; the
   * subclass passes 0.
   */
  public ActivityAiPptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnConfirmGenerate,
      android.widget.TextView btnGenerate,
      android.widget.TextView tvLanguage,
      android.widget.TextView tvPageCount,
      android.widget.EditText etInput,
      android.widget.EditText etLongtext,
      android.widget.EditText etOutline,
      android.widget.ImageView ivOutlineBtn,
      android.widget.ImageView ivRefreshTemplate,
      android.view.View layoutBottom,
      android.view.View layoutModeLongtext,
      android.view.View layoutModeOutline,
      android.view.View layoutModeTheme,
      android.view.View layoutModeDocument,
      androidx.recyclerview.widget.RecyclerView rvHotTags,
      androidx.recyclerview.widget.RecyclerView rvTemplates,
      android.widget.TextView tabDocument,
      android.widget.TextView tabLongtext,
      android.widget.TextView tabOutline,
      android.widget.TextView tabTheme,
      android.widget.TextView tvBottomCreditsTip,
      android.widget.TextView tvThemeCreditsTip,
      android.widget.TextView tvDeepThink,
      android.widget.TextView tvLongtextClear,
      android.widget.TextView tvModelSelector,
      android.widget.TextView tvOutlineClear,
      android.widget.TextView tvRefreshTemplate,
      android.widget.TextView tvViewMore,
      android.widget.TextView tvLongtextCount,
      android.widget.TextView tvOutlineCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmGenerate = btnConfirmGenerate;
    this.btnGenerate = btnGenerate;
    this.tvLanguage = tvLanguage;
    this.tvPageCount = tvPageCount;
    this.etInput = etInput;
    this.etLongtext = etLongtext;
    this.etOutline = etOutline;
    this.ivOutlineBtn = ivOutlineBtn;
    this.ivRefreshTemplate = ivRefreshTemplate;
    this.layoutBottom = layoutBottom;
    this.layoutModeLongtext = layoutModeLongtext;
    this.layoutModeOutline = layoutModeOutline;
    this.layoutModeTheme = layoutModeTheme;
    this.layoutModeDocument = layoutModeDocument;
    this.rvHotTags = rvHotTags;
    this.rvTemplates = rvTemplates;
    this.tabDocument = tabDocument;
    this.tabLongtext = tabLongtext;
    this.tabOutline = tabOutline;
    this.tabTheme = tabTheme;
    this.tvBottomCreditsTip = tvBottomCreditsTip;
    this.tvThemeCreditsTip = tvThemeCreditsTip;
    this.tvDeepThink = tvDeepThink;
    this.tvLongtextClear = tvLongtextClear;
    this.tvModelSelector = tvModelSelector;
    this.tvOutlineClear = tvOutlineClear;
    this.tvRefreshTemplate = tvRefreshTemplate;
    this.tvViewMore = tvViewMore;
    this.tvLongtextCount = tvLongtextCount;
    this.tvOutlineCount = tvOutlineCount;
  }

  /**
   * The subclass implements this setter. A null value is accepted and is what getPage then
   * returns.
   */
  public abstract void setPage(@Nullable com.melritro.module.aippt.AiPptActivity page);

  @Nullable
  public com.melritro.module.aippt.AiPptActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.aippt.AiPptViewModel viewModel);

  @Nullable
  public com.melritro.module.aippt.AiPptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAiPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_ai_ppt with the default component. When root is not null it supplies
    // layout params for the new root view. The new tree is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityAiPptBinding>inflateInternal(inflater, R.layout.activity_ai_ppt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The returned root has no layout params from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityAiPptBinding bind(@NonNull View view) {
    // Wraps a view that already exists. The cast assumes that view was inflated from
    // activity_ai_ppt, because that is the layout id handed to the base bind.
    return (ActivityAiPptBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ai_ppt);
  }
}
