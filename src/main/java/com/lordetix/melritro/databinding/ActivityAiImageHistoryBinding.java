/*
 * Exposes the views of activity_ai_image_history as final fields and holds that layout's page and
 * view-model variables. Inflation and binding go through ViewDataBinding with
 * R.layout.activity_ai_image_history. The subclass looks up the eight views and hands them to the
 * constructor in parameter order. The variable setters are abstract, and the getters return the
 * protected fields as last stored, null until set.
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
import com.melritro.module.aiimage.history.AiImageHistoryActivity;
import com.melritro.module.aiimage.history.AiImageHistoryViewModel;

/**
 * Typed handle to the activity_ai_image_history layout.
 */
public abstract class ActivityAiImageHistoryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnDelete;

  @NonNull
  public final android.widget.TextView btnDownload;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout layoutActionBar;

  /**
   * The binding sets neither an adapter nor a layout manager on rvList, so whoever holds the
   * binding must supply both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvManage;

  /**
   * Protected so the subclass's setters can write it.
   */
  @Bindable
  protected AiImageHistoryActivity mPage;

  @Bindable
  protected AiImageHistoryViewModel mViewModel;

  /**
   * Parameters follow field-name order, and a positional caller must match it. Passing
   * btnDownload's view first would silently swap two TextView fields, while a view of the wrong
   * type fails its cast.
   */
  public ActivityAiImageHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDelete, android.widget.TextView btnDownload, android.widget.TextView btnShare, android.widget.ImageView ivBack, android.widget.LinearLayout layoutActionBar, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView tvEmpty, android.widget.TextView tvManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.layoutActionBar = layoutActionBar;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvManage = tvManage;
  }

  public abstract void setPage(@Nullable AiImageHistoryActivity page);

  @Nullable
  public AiImageHistoryActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AiImageHistoryViewModel viewModel);

  @Nullable
  public AiImageHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component inflate. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAiImageHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiImageHistoryBinding>inflateInternal(inflater, R.layout.activity_ai_image_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiImageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A detached inflate with an explicit component: null parent, never attached.
   */
  @NonNull
  @Deprecated
  public static ActivityAiImageHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiImageHistoryBinding>inflateInternal(inflater, R.layout.activity_ai_image_history, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout rather than inflating a new one.
   */
  public static ActivityAiImageHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiImageHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiImageHistoryBinding)bind(component, view, R.layout.activity_ai_image_history);
  }
}
