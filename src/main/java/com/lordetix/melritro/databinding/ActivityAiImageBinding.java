/*
 * Exposes the views of the activity_ai_image layout as final fields and holds the layout's two
 * bindable variables, page and view model. The static inflate and bind methods go through
 * ViewDataBinding with R.layout.activity_ai_image. The concrete subclass looks up the views and
 * passes them to the constructor, which stores each one. The setters are abstract, so the subclass
 * decides what setting a variable does, while the getters here only read the protected fields.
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
import com.melritro.module.aiimage.AiImageActivity;
import com.melritro.module.aiimage.AiImageViewModel;

/**
 * Typed handle to the activity_ai_image layout.
 */
public abstract class ActivityAiImageBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned once in the constructor, so these references stay fixed
   * for the life of the binding.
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
  public final android.widget.LinearLayout layoutModelCard;

  @NonNull
  public final android.widget.LinearLayout layoutStyles;

  @NonNull
  public final android.widget.ProgressBar pbLoading;

  /**
   * The five ratio views are separate fields. The constructor takes them in field-name order (11,
   * 169, 34, 43, 916), so positional arguments must follow that sequence.
   */
  @NonNull
  public final android.widget.TextView ratio11;

  @NonNull
  public final android.widget.TextView ratio169;

  @NonNull
  public final android.widget.TextView ratio34;

  @NonNull
  public final android.widget.TextView ratio43;

  @NonNull
  public final android.widget.TextView ratio916;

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

  @NonNull
  public final android.widget.TextView tvModelDesc;

  @NonNull
  public final android.widget.TextView tvModelName;

  /**
   * mPage and mViewModel are protected so the subclass's setters can store into them. getPage and
   * getViewModel return whatever was last stored, or null before any set.
   */
  @Bindable
  protected AiImageActivity mPage;

  @Bindable
  protected AiImageViewModel mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields. Views arrive in
   * alphabetical order of field name, and a wrong order would either fail a cast or silently swap
   * two fields of the same view type.
   */
  public ActivityAiImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnInspiration, android.widget.LinearLayout btnStart, android.widget.EditText etDescription, android.widget.ImageView ivBack, android.widget.ImageView ivHistory, android.widget.ImageView ivModelIcon, android.widget.LinearLayout layoutModelCard, android.widget.LinearLayout layoutStyles, android.widget.ProgressBar pbLoading, android.widget.TextView ratio11, android.widget.TextView ratio169, android.widget.TextView ratio34, android.widget.TextView ratio43, android.widget.TextView ratio916, android.widget.TextView tvBtnCost, android.widget.TextView tvBtnText, android.widget.TextView tvCharCount, android.widget.TextView tvClear, android.widget.TextView tvCreditsTip, android.widget.TextView tvModelDesc, android.widget.TextView tvModelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInspiration = btnInspiration;
    this.btnStart = btnStart;
    this.etDescription = etDescription;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivModelIcon = ivModelIcon;
    this.layoutModelCard = layoutModelCard;
    this.layoutStyles = layoutStyles;
    this.pbLoading = pbLoading;
    this.ratio11 = ratio11;
    this.ratio169 = ratio169;
    this.ratio34 = ratio34;
    this.ratio43 = ratio43;
    this.ratio916 = ratio916;
    this.tvBtnCost = tvBtnCost;
    this.tvBtnText = tvBtnText;
    this.tvCharCount = tvCharCount;
    this.tvClear = tvClear;
    this.tvCreditsTip = tvCreditsTip;
    this.tvModelDesc = tvModelDesc;
    this.tvModelName = tvModelName;
  }

  /**
   * Abstract, so the subclass chooses whether setting the page also schedules a rebind.
   */
  public abstract void setPage(@Nullable AiImageActivity page);

  @Nullable
  public AiImageActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AiImageViewModel viewModel);

  @Nullable
  public AiImageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that takes an explicit binding component. The non-deprecated overloads
   * pass the default component to it or to its detached twin.
   */
  @NonNull
  @Deprecated
  public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiImageBinding>inflateInternal(inflater, R.layout.activity_ai_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiImageBinding>inflateInternal(inflater, R.layout.activity_ai_image, null, false, component);
  }

  /**
   * Wraps an already inflated root view of this layout instead of inflating a new one.
   */
  public static ActivityAiImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiImageBinding)bind(component, view, R.layout.activity_ai_image);
  }
}
