/*
 * Exposes the twenty-one views of activity_rewrite that carry ids as public final fields, plus
 * bindable page and view model references whose setters a subclass implements. The static
 * factories come in pairs. Each non-deprecated overload fills in the default component and
 * forwards to a deprecated overload that takes the component explicitly. That overload then calls
 * the library's inflateInternal or bind with this layout id.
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

/**
 * Binding for the rewrite screen.
 */
public abstract class ActivityRewriteBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned once in the constructor from the subclass's
   * bindings array.
   */
  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.EditText etInput;

  /**
   * The four row fields are LinearLayout containers, so callers can use LinearLayout methods on
   * them without a cast.
   */
  @NonNull
  public final android.widget.LinearLayout rowAdvanced;

  @NonNull
  public final android.widget.LinearLayout rowLanguage;

  @NonNull
  public final android.widget.LinearLayout rowStrength;

  @NonNull
  public final android.widget.LinearLayout rowStyle;

  @NonNull
  public final android.widget.TextView tabContinue;

  @NonNull
  public final android.widget.TextView tabExpand;

  @NonNull
  public final android.widget.TextView tabPolish;

  @NonNull
  public final android.widget.TextView tabRewrite;

  @NonNull
  public final android.widget.TextView tabShorten;

  @NonNull
  public final android.widget.TextView tvAdvancedValue;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvDeepThink;

  @NonNull
  public final android.widget.TextView tvLanguageValue;

  @NonNull
  public final android.widget.TextView tvModelSelector;

  @NonNull
  public final android.widget.TextView tvPaste;

  @NonNull
  public final android.widget.TextView tvStrengthValue;

  @NonNull
  public final android.widget.TextView tvStyleValue;

  @NonNull
  public final android.widget.TextView tvWebThink;

  @NonNull
  public final android.widget.TextView tvWordCount;

  /**
   * Only the subclass's setPage writes this field, and getPage returns it unchanged, so it may be
   * null.
   */
  @Bindable
  protected com.melritro.module.rewrite.RewriteActivity mPage;

  @Bindable
  protected com.melritro.module.rewrite.RewriteViewModel mViewModel;

  /**
   * Argument order must follow the subclass's slot order, from btnStart at slot 1 through
   * tvWordCount at slot 21. The five tab TextViews, for example, would compile in any order, so a
   * swap would go unnoticed.
   */
  public ActivityRewriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnStart,
      android.widget.EditText etInput,
      android.widget.LinearLayout rowAdvanced,
      android.widget.LinearLayout rowLanguage,
      android.widget.LinearLayout rowStrength,
      android.widget.LinearLayout rowStyle,
      android.widget.TextView tabContinue,
      android.widget.TextView tabExpand,
      android.widget.TextView tabPolish,
      android.widget.TextView tabRewrite,
      android.widget.TextView tabShorten,
      android.widget.TextView tvAdvancedValue,
      android.widget.TextView tvClear,
      android.widget.TextView tvDeepThink,
      android.widget.TextView tvLanguageValue,
      android.widget.TextView tvModelSelector,
      android.widget.TextView tvPaste,
      android.widget.TextView tvStrengthValue,
      android.widget.TextView tvStyleValue,
      android.widget.TextView tvWebThink,
      android.widget.TextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.etInput = etInput;
    this.rowAdvanced = rowAdvanced;
    this.rowLanguage = rowLanguage;
    this.rowStrength = rowStrength;
    this.rowStyle = rowStyle;
    this.tabContinue = tabContinue;
    this.tabExpand = tabExpand;
    this.tabPolish = tabPolish;
    this.tabRewrite = tabRewrite;
    this.tabShorten = tabShorten;
    this.tvAdvancedValue = tvAdvancedValue;
    this.tvClear = tvClear;
    this.tvDeepThink = tvDeepThink;
    this.tvLanguageValue = tvLanguageValue;
    this.tvModelSelector = tvModelSelector;
    this.tvPaste = tvPaste;
    this.tvStrengthValue = tvStrengthValue;
    this.tvStyleValue = tvStyleValue;
    this.tvWebThink = tvWebThink;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Abstract, so the subclass decides what storing a new page involves; getPage only reads what it
   * stored.
   */
  public abstract void setPage(@Nullable com.melritro.module.rewrite.RewriteActivity page);

  @Nullable
  public com.melritro.module.rewrite.RewriteActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.rewrite.RewriteViewModel viewModel);

  @Nullable
  public com.melritro.module.rewrite.RewriteViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, with the default component filled in.
   */
  @NonNull
  public static ActivityRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_rewrite under root, attaching it only when attachToRoot is true,
    // and returns the binding created for that view tree.
    return ViewDataBinding.<ActivityRewriteBinding>inflateInternal(inflater, R.layout.activity_rewrite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards through the deprecated two-argument form, which inflates with a null parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and has no parent layout params.
    return ViewDataBinding.<ActivityRewriteBinding>inflateInternal(inflater, R.layout.activity_rewrite, null, false, component);
  }

  public static ActivityRewriteBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_rewrite; forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's static bind returns the base ViewDataBinding type, so the result is cast to
    // this class.
    return (ActivityRewriteBinding)bind(component, view, R.layout.activity_rewrite);
  }
}
