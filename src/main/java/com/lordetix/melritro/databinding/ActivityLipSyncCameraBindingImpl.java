/*
 * Concrete binding for activity_lip_sync_camera. The id table sends six views into slots 1 to 6 of
 * a 7-element array that mapBindings fills. The constructor forwards them to the superclass
 * fields, tags the root and invalidates. The page and view-model setters only store references,
 * and executeBindings just clears mDirtyFlags, so binding updates no view.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.ailipsync.LipSyncCameraActivity;
import com.melritro.module.ailipsync.LipSyncViewModel3;

public class ActivityLipSyncCameraBindingImpl extends ActivityLipSyncCameraBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 0 holds the root ConstraintLayout, so the six ids use 1 to 6 and mapBindings is sized
    // 7.
    sViewsWithIds.put(R.id.previewView, 1);
    sViewsWithIds.put(R.id.btnClose, 2);
    sViewsWithIds.put(R.id.tvTimer, 3);
    sViewsWithIds.put(R.id.layoutBottom, 4);
    sViewsWithIds.put(R.id.btnRecord, 5);
    sViewsWithIds.put(R.id.tvRecordHint, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLipSyncCameraBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityLipSyncCameraBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in superclass parameter order, not index order. btnClose is bindings[2]
    // because R.id.btnClose maps to 2, and previewView is bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.camera.view.PreviewView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x4 and requests a rebind, which runs executeBindings later.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change is ever observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 15 routes to setPage and id 19 to setViewModel; any other id returns false and is
    // ignored.
    boolean variableSet = true;
    if (15 == variableId) {
      setPage((LipSyncCameraActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((LipSyncViewModel3) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable LipSyncCameraActivity Page) {
    // Assignment only; mDirtyFlags is unchanged, so hasPendingBindings returns what it did before.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable LipSyncViewModel3 ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the flags to 0, after which hasPendingBindings returns false until invalidateAll
      // runs again.
      mDirtyFlags = 0;
    }
  }
  /**
   * This all-ones starting value is overwritten by invalidateAll in the constructor.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
