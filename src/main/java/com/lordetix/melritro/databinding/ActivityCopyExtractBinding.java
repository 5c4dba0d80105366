/*
 * Exposes the twelve views with ids in the activity_copy_extract layout as final fields, set once
 * from the constructor, plus page and view model variables that read back as null until their
 * setters run. Each inflate and bind factory resolves to that one layout id, and the variants
 * without a component argument use DataBindingUtil's default component.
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
 * Binding for the copy extraction screen.
 */
public abstract class ActivityCopyExtractBinding extends ViewDataBinding {
  /**
   * Apart from btnExtract, the file picker row and the file name text, the fields come in sets of
   * a LinearLayout tab, a TextView label and a plain View indicator for audio, txt and video.
   */
  @NonNull
  public final android.widget.TextView btnExtract;

  @NonNull
  public final android.view.View indicatorAudio;

  @NonNull
  public final android.view.View indicatorTxt;

  @NonNull
  public final android.view.View indicatorVideo;

  @NonNull
  public final android.widget.LinearLayout layoutFilePicker;

  @NonNull
  public final android.widget.LinearLayout tabAudio;

  @NonNull
  public final android.widget.LinearLayout tabTxt;

  @NonNull
  public final android.widget.LinearLayout tabVideo;

  @NonNull
  public final android.widget.TextView tvFileName;

  @NonNull
  public final android.widget.TextView tvTabAudio;

  @NonNull
  public final android.widget.TextView tvTabTxt;

  @NonNull
  public final android.widget.TextView tvTabVideo;

  @Bindable
  protected com.lordetix.melritro.module.copyextract.CopyExtractActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.copyextract.CopyExtractViewModel mViewModel;

  /**
   * Arguments are positional and many share a type, so their order must match the subclass's slot
   * order; swapping two of the plain Views would still compile and wire the wrong indicator.
   */
  public ActivityCopyExtractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnExtract,
      android.view.View indicatorAudio,
      android.view.View indicatorTxt,
      android.view.View indicatorVideo,
      android.widget.LinearLayout layoutFilePicker,
      android.widget.LinearLayout tabAudio,
      android.widget.LinearLayout tabTxt,
      android.widget.LinearLayout tabVideo,
      android.widget.TextView tvFileName,
      android.widget.TextView tvTabAudio,
      android.widget.TextView tvTabTxt,
      android.widget.TextView tvTabVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExtract = btnExtract;
    this.indicatorAudio = indicatorAudio;
    this.indicatorTxt = indicatorTxt;
    this.indicatorVideo = indicatorVideo;
    this.layoutFilePicker = layoutFilePicker;
    this.tabAudio = tabAudio;
    this.tabTxt = tabTxt;
    this.tabVideo = tabVideo;
    this.tvFileName = tvFileName;
    this.tvTabAudio = tvTabAudio;
    this.tvTabTxt = tvTabTxt;
    this.tvTabVideo = tvTabVideo;
  }

  /**
   * The shown subclass only stores the value; getPage returns it unchanged, or null before any
   * call.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.copyextract.CopyExtractActivity page);

  @Nullable
  public com.lordetix.melritro.module.copyextract.CopyExtractActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.copyextract.CopyExtractViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.copyextract.CopyExtractViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the view is added to root; with false root only supplies layout params.
   */
  @NonNull
  public static ActivityCopyExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCopyExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCopyExtractBinding>inflateInternal(inflater, R.layout.activity_copy_extract, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCopyExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCopyExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so root-level layout params from the XML are not applied.
    return ViewDataBinding.<ActivityCopyExtractBinding>inflateInternal(inflater, R.layout.activity_copy_extract, null, false, component);
  }

  public static ActivityCopyExtractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCopyExtractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_copy_extract.
    return (ActivityCopyExtractBinding)bind(component, view, R.layout.activity_copy_extract);
  }
}
