/*
 * Holds typed references to the views of the activity_ai_writing layout, one public final field
 * per view with an id, plus two bindable variables for the screen and its view model. Each static
 * inflate and bind factory ends in ViewDataBinding's inflateInternal or bind for that one layout
 * id, so the data binding runtime picks the concrete subclass that fills these fields. Views are
 * assigned once in the constructor and never replaced, so callers can read them right after
 * inflating. The two variables stay null until setPage and setViewModel are called.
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
 * Binding for the AI writing screen (quick mode and three steps).
 */
public abstract class ActivityAiWritingBinding extends ViewDataBinding {
  /**
   * Each view field below is final and set once in the constructor, so a reference read from the
   * binding stays the same view for the binding's whole life.
   */
  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.TextView btnGenerate;

  @NonNull
  public final android.widget.TextView btnRegenerate;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final android.widget.TextView btnStep0Next;

  @NonNull
  public final android.widget.TextView btnStep1Next;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.EditText etKeywords;

  @NonNull
  public final android.widget.EditText etTitle;

  /**
   * The four flow containers are typed only as ViewGroup, so callers can add or remove children
   * but get no more specific layout API without a cast.
   */
  @NonNull
  public final android.view.ViewGroup flowCategory;

  @NonNull
  public final android.view.ViewGroup flowStyle;

  @NonNull
  public final android.view.ViewGroup flowType;

  @NonNull
  public final android.view.ViewGroup flowWordCount;

  @NonNull
  public final android.widget.ImageView ivVipBadge;

  @NonNull
  public final android.widget.LinearLayout layoutExamples;

  @NonNull
  public final android.widget.LinearLayout layoutLoading;

  @NonNull
  public final android.widget.LinearLayout layoutQuick;

  @NonNull
  public final android.widget.LinearLayout layoutResultCard;

  @NonNull
  public final android.widget.LinearLayout layoutStep;

  @NonNull
  public final android.widget.LinearLayout layoutStep0;

  @NonNull
  public final android.widget.LinearLayout layoutStep1;

  @NonNull
  public final android.widget.LinearLayout layoutStep2;

  @NonNull
  public final android.widget.LinearLayout layoutTabRow;

  @NonNull
  public final android.widget.LinearLayout rowAdvanced;

  @NonNull
  public final android.widget.LinearLayout rowLanguage;

  @NonNull
  public final android.widget.LinearLayout rowNumber;

  @NonNull
  public final android.widget.LinearLayout rowStyle;

  /**
   * stepBar1 to stepBar3 are typed as plain View, so only generic View calls such as visibility or
   * background work on them without a cast.
   */
  @NonNull
  public final android.view.View stepBar1;

  @NonNull
  public final android.view.View stepBar2;

  @NonNull
  public final android.view.View stepBar3;

  @NonNull
  public final android.widget.TextView tvAdvancedValue;

  @NonNull
  public final android.widget.TextView tvAiGenerate;

  @NonNull
  public final android.widget.TextView tvCharCount;

  @NonNull
  public final android.widget.TextView tvClearInput;

  @NonNull
  public final android.widget.TextView tvGeneratedContent;

  @NonNull
  public final android.widget.TextView tvGeneratedTitle;

  @NonNull
  public final android.widget.TextView tvKeywordsClear;

  @NonNull
  public final android.widget.TextView tvKeywordsCount;

  @NonNull
  public final android.widget.TextView tvLanguageValue;

  @NonNull
  public final android.widget.TextView tvModelSelector;

  @NonNull
  public final android.widget.TextView tvNumberValue;

  @NonNull
  public final android.widget.TextView tvPaste;

  @NonNull
  public final android.widget.TextView tvStepLabel1;

  @NonNull
  public final android.widget.TextView tvStepLabel2;

  @NonNull
  public final android.widget.TextView tvStepLabel3;

  @NonNull
  public final android.widget.TextView tvStepTitle;

  @NonNull
  public final android.widget.TextView tvStyleValue;

  @NonNull
  public final android.widget.TextView tvTabQuick;

  @NonNull
  public final android.widget.TextView tvTabStep;

  @NonNull
  public final android.widget.TextView tvTitleClear;

  @NonNull
  public final android.widget.TextView tvTitleCount;

  @NonNull
  public final android.widget.TextView tvWordCount;

  /**
   * Bindable variables kept as protected fields: the subclass's setters write them and the getters
   * below read them back, and both are null until set.
   */
  @Bindable
  protected com.app.melritro.module.aiwriting.AiWritingActivity mPage;

  @Bindable
  protected com.app.melritro.module.aiwriting.AiWritingViewModel mViewModel;

  /**
   * The 52 view arguments are positional and many share a type, so they must come in exactly the
   * order the subclass reads its slots; swapping two TextViews would still compile but wire the
   * wrong view to the field.
   */
  public ActivityAiWritingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnCopy,
      android.widget.TextView btnGenerate,
      android.widget.TextView btnRegenerate,
      android.widget.TextView btnSave,
      android.widget.TextView btnStep0Next,
      android.widget.TextView btnStep1Next,
      android.widget.EditText etInput,
      android.widget.EditText etKeywords,
      android.widget.EditText etTitle,
      android.view.ViewGroup flowCategory,
      android.view.ViewGroup flowStyle,
      android.view.ViewGroup flowType,
      android.view.ViewGroup flowWordCount,
      android.widget.ImageView ivVipBadge,
      android.widget.LinearLayout layoutExamples,
      android.widget.LinearLayout layoutLoading,
      android.widget.LinearLayout layoutQuick,
      android.widget.LinearLayout layoutResultCard,
      android.widget.LinearLayout layoutStep,
      android.widget.LinearLayout layoutStep0,
      android.widget.LinearLayout layoutStep1,
      android.widget.LinearLayout layoutStep2,
      android.widget.LinearLayout layoutTabRow,
      android.widget.LinearLayout rowAdvanced,
      android.widget.LinearLayout rowLanguage,
      android.widget.LinearLayout rowNumber,
      android.widget.LinearLayout rowStyle,
      android.view.View stepBar1,
      android.view.View stepBar2,
      android.view.View stepBar3,
      android.widget.TextView tvAdvancedValue,
      android.widget.TextView tvAiGenerate,
      android.widget.TextView tvCharCount,
      android.widget.TextView tvClearInput,
      android.widget.TextView tvGeneratedContent,
      android.widget.TextView tvGeneratedTitle,
      android.widget.TextView tvKeywordsClear,
      android.widget.TextView tvKeywordsCount,
      android.widget.TextView tvLanguageValue,
      android.widget.TextView tvModelSelector,
      android.widget.TextView tvNumberValue,
      android.widget.TextView tvPaste,
      android.widget.TextView tvStepLabel1,
      android.widget.TextView tvStepLabel2,
      android.widget.TextView tvStepLabel3,
      android.widget.TextView tvStepTitle,
      android.widget.TextView tvStyleValue,
      android.widget.TextView tvTabQuick,
      android.widget.TextView tvTabStep,
      android.widget.TextView tvTitleClear,
      android.widget.TextView tvTitleCount,
      android.widget.TextView tvWordCount) {
    // super must run first; it ties the binding to the root view and passes _localFieldCount on as
    // the number of observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnGenerate = btnGenerate;
    this.btnRegenerate = btnRegenerate;
    this.btnSave = btnSave;
    this.btnStep0Next = btnStep0Next;
    this.btnStep1Next = btnStep1Next;
    this.etInput = etInput;
    this.etKeywords = etKeywords;
    this.etTitle = etTitle;
    this.flowCategory = flowCategory;
    this.flowStyle = flowStyle;
    this.flowType = flowType;
    this.flowWordCount = flowWordCount;
    this.ivVipBadge = ivVipBadge;
    this.layoutExamples = layoutExamples;
    this.layoutLoading = layoutLoading;
    this.layoutQuick = layoutQuick;
    this.layoutResultCard = layoutResultCard;
    this.layoutStep = layoutStep;
    this.layoutStep0 = layoutStep0;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutTabRow = layoutTabRow;
    this.rowAdvanced = rowAdvanced;
    this.rowLanguage = rowLanguage;
    this.rowNumber = rowNumber;
    this.rowStyle = rowStyle;
    this.stepBar1 = stepBar1;
    this.stepBar2 = stepBar2;
    this.stepBar3 = stepBar3;
    this.tvAdvancedValue = tvAdvancedValue;
    this.tvAiGenerate = tvAiGenerate;
    this.tvCharCount = tvCharCount;
    this.tvClearInput = tvClearInput;
    this.tvGeneratedContent = tvGeneratedContent;
    this.tvGeneratedTitle = tvGeneratedTitle;
    this.tvKeywordsClear = tvKeywordsClear;
    this.tvKeywordsCount = tvKeywordsCount;
    this.tvLanguageValue = tvLanguageValue;
    this.tvModelSelector = tvModelSelector;
    this.tvNumberValue = tvNumberValue;
    this.tvPaste = tvPaste;
    this.tvStepLabel1 = tvStepLabel1;
    this.tvStepLabel2 = tvStepLabel2;
    this.tvStepLabel3 = tvStepLabel3;
    this.tvStepTitle = tvStepTitle;
    this.tvStyleValue = tvStyleValue;
    this.tvTabQuick = tvTabQuick;
    this.tvTabStep = tvTabStep;
    this.tvTitleClear = tvTitleClear;
    this.tvTitleCount = tvTitleCount;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Abstract so the concrete binding decides what storing a page does; in the shown subclass it
   * only writes mPage and requests no rebind.
   */
  public abstract void setPage(@Nullable com.app.melritro.module.aiwriting.AiWritingActivity page);

  /**
   * Returns whatever the last setPage stored, or null before any call; nothing is read from the
   * views.
   */
  @Nullable
  public com.app.melritro.module.aiwriting.AiWritingActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.app.melritro.module.aiwriting.AiWritingViewModel viewModel);

  /**
   * Same contract as getPage: the last value given to setViewModel, or null.
   */
  @Nullable
  public com.app.melritro.module.aiwriting.AiWritingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was installed app-wide.
   * With attachToRoot true the inflated view is added to root; with false root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityAiWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the runtime creates for it;
    // the explicit type argument only fixes the static return type.
    return ViewDataBinding.<ActivityAiWritingBinding>inflateInternal(inflater, R.layout.activity_ai_writing, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root-level layout params from the XML are not applied until the view is
   * added to a parent.
   */
  @NonNull
  public static ActivityAiWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiWritingBinding>inflateInternal(inflater, R.layout.activity_ai_writing, null, false, component);
  }

  /**
   * Binds to an already inflated view, for example one set through setContentView, using the same
   * default component as the inflate variants.
   */
  public static ActivityAiWritingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiWritingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ai_writing; the lookup goes through
    // ViewDataBinding's bind with that layout id.
    return (ActivityAiWritingBinding)bind(component, view, R.layout.activity_ai_writing);
  }
}
