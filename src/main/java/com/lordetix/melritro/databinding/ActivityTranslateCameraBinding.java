/*
 * Declares the typed handle to the photo translate camera layout: a camera preview, two
 * LinearLayout rows, a back image and a shutter text view. Callers get an instance from the static
 * inflate or bind methods. Each passes R.layout.activity_translate_camera to ViewDataBinding and
 * casts the result. A concrete subclass places the views into the final fields through the
 * constructor and provides the setters. The page and view model getters return the stored
 * references, which are null before a setter runs.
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
 * Binding for the photo translate camera: preview, scene chips, tabs and shutter.
 */
public abstract class ActivityTranslateCameraBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once from the mapped array the subclass passes in.
   */
  @NonNull
  public final android.widget.TextView btnShutter;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as LinearLayout, so the matching layout element must be a LinearLayout for the subclass
   * cast to succeed.
   */
  @NonNull
  public final android.widget.LinearLayout layoutSubModes;

  @NonNull
  public final android.widget.LinearLayout layoutTabs;

  /**
   * A CameraX PreviewView; showing camera frames in it is left to the code holding this binding.
   */
  @NonNull
  public final androidx.camera.view.PreviewView previewView;

  @Bindable
  protected com.lordetix.melritro.module.translate.TranslateCameraActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.translate.TranslateViewModel mViewModel;

  /**
   * The parameter order matches the subclass's slots 1 to 5; reordering would put views into the
   * wrong fields.
   */
  public ActivityTranslateCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnShutter,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout layoutSubModes,
      android.widget.LinearLayout layoutTabs,
      androidx.camera.view.PreviewView previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShutter = btnShutter;
    this.ivBack = ivBack;
    this.layoutSubModes = layoutSubModes;
    this.layoutTabs = layoutTabs;
    this.previewView = previewView;
  }

  public abstract void setPage(@Nullable com.lordetix.melritro.module.translate.TranslateCameraActivity page);

  @Nullable
  public com.lordetix.melritro.module.translate.TranslateCameraActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.translate.TranslateViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.translate.TranslateViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the camera layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityTranslateCameraBinding>inflateInternal(inflater, R.layout.activity_translate_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated unattached and gets no container layout params.
    return ViewDataBinding.<ActivityTranslateCameraBinding>inflateInternal(inflater, R.layout.activity_translate_camera, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_translate_camera layout.
   */
  public static ActivityTranslateCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslateCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds; the cast narrows it to this type.
    return (ActivityTranslateCameraBinding)bind(component, view, R.layout.activity_translate_camera);
  }
}
