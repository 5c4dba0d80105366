/*
 * Typed handle to the activity_lip_sync_camera layout. It exposes close and record buttons, a
 * bottom bar, a CameraX PreviewView, and two text views for the record hint and the timer. It also
 * holds a bindable LipSyncCameraActivity page and a LipSyncViewModel3. Inflation and binding go
 * through ViewDataBinding with R.layout.activity_lip_sync_camera. ActivityLipSyncCameraBindingImpl
 * then passes the mapped views into this constructor and stores the two variables.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.ailipsync.LipSyncCameraActivity;
import com.melritro.module.ailipsync.LipSyncViewModel3;

public abstract class ActivityLipSyncCameraBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * CameraX preview surface; this class only holds the reference and does not start a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvTimer;

  /**
   * Null until setPage is called; getPage returns it as stored.
   */
  @Bindable
  protected LipSyncCameraActivity mPage;

  @Bindable
  protected LipSyncViewModel3 mViewModel;

  /**
   * The subclass passes views by position, so reordering these parameters would give views to the
   * wrong fields or make a cast fail.
   */
  public ActivityLipSyncCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, ImageView btnRecord, LinearLayout layoutBottom,
      PreviewView previewView, TextView tvRecordHint, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRecord = btnRecord;
    this.layoutBottom = layoutBottom;
    this.previewView = previewView;
    this.tvRecordHint = tvRecordHint;
    this.tvTimer = tvTimer;
  }

  /**
   * ActivityLipSyncCameraBindingImpl implements this as a plain assignment with no rebind.
   */
  public abstract void setPage(@Nullable LipSyncCameraActivity page);

  @Nullable
  public LipSyncCameraActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable LipSyncViewModel3 viewModel);

  @Nullable
  public LipSyncViewModel3 getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; when it is false, a non-null
   * root only lends its layout parameters.
   */
  @NonNull
  public static ActivityLipSyncCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLipSyncCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLipSyncCameraBinding>inflateInternal(inflater, R.layout.activity_lip_sync_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLipSyncCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads that take a component pass it straight to inflateInternal; the
   * non-deprecated ones pass DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityLipSyncCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLipSyncCameraBinding>inflateInternal(inflater, R.layout.activity_lip_sync_camera, null, false, component);
  }

  /**
   * The view has to be an inflated activity_lip_sync_camera root, because the result is cast to
   * this type.
   */
  public static ActivityLipSyncCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLipSyncCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLipSyncCameraBinding)bind(component, view, R.layout.activity_lip_sync_camera);
  }
}
