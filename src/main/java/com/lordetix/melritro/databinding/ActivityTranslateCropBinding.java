/*
 * Declares the typed handle to the photo crop layout: a photo image, a CropOverlayView layered
 * over it, a back image and confirm and retake text views. Static inflate and bind methods create
 * instances by passing R.layout.activity_translate_crop to ViewDataBinding and casting the result.
 * A concrete subclass fills the final view fields in its constructor and implements the setters
 * for the page and view model. The getters return the stored references and give null until a
 * setter has run.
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
 * Binding for the crop screen; the overlay is drawn over the photo.
 */
public abstract class ActivityTranslateCropBinding extends ViewDataBinding {
  /**
   * View references are final and assigned once from the subclass's mapped array.
   */
  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView btnRetake;

  /**
   * The app's own CropOverlayView, so the layout must use that class at this id for the subclass
   * cast to succeed.
   */
  @NonNull
  public final com.lordetix.melritro.module.translate.CropOverlayView cropOverlay;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @Bindable
  protected com.lordetix.melritro.module.translate.TranslateCropActivity mPage;

  @Bindable
  protected com.lordetix.melritro.module.translate.CropViewModel mViewModel;

  /**
   * The parameter order follows the subclass's slots 1 to 5; swapping two puts views into the
   * wrong fields.
   */
  public ActivityTranslateCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnConfirm,
      android.widget.TextView btnRetake,
      com.lordetix.melritro.module.translate.CropOverlayView cropOverlay,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnRetake = btnRetake;
    this.cropOverlay = cropOverlay;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
  }

  /**
   * Implemented by the subclass, which keeps the argument in mPage.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.translate.TranslateCropActivity page);

  @Nullable
  public com.lordetix.melritro.module.translate.TranslateCropActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.translate.CropViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.translate.CropViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTranslateCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the crop layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityTranslateCropBinding>inflateInternal(inflater, R.layout.activity_translate_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslateCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root detached and without container layout params.
    return ViewDataBinding.<ActivityTranslateCropBinding>inflateInternal(inflater, R.layout.activity_translate_crop, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_translate_crop layout.
   */
  public static ActivityTranslateCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslateCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library builds; the cast narrows it to this type.
    return (ActivityTranslateCropBinding)bind(component, view, R.layout.activity_translate_crop);
  }
}
