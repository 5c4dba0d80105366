/*
 * Concrete binding for the image result screen. The static sViewsWithIds table numbers sixteen
 * views, mapBindings collects them into a 17-slot array with the root at slot 0, and the private
 * constructor casts each slot into the parent's fields. Rebinding is driven only by mDirtyFlags
 * under this object's lock. Setting the page or view model changes no view, because
 * executeBindings evaluates nothing.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aiimage.AiImageResultActivity;
import com.melritro.module.aiimage.ImageGenViewModel;

public class ActivityAiImageResultBindingImpl extends ActivityAiImageResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number is an index into the bindings array. Changing one means changing the
    // matching cast in the private constructor too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_history, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.layout_loading, 4);
    sViewsWithIds.put(R.id.layout_image_card, 5);
    sViewsWithIds.put(R.id.iv_result, 6);
    sViewsWithIds.put(R.id.btn_download, 7);
    sViewsWithIds.put(R.id.btn_share, 8);
    sViewsWithIds.put(R.id.layout_reset_section, 9);
    sViewsWithIds.put(R.id.ratio_result_11, 10);
    sViewsWithIds.put(R.id.ratio_result_43, 11);
    sViewsWithIds.put(R.id.ratio_result_169, 12);
    sViewsWithIds.put(R.id.btn_regenerate, 13);
    sViewsWithIds.put(R.id.tv_credits_tip, 14);
    sViewsWithIds.put(R.id.layout_bottom, 15);
    sViewsWithIds.put(R.id.btn_download_bottom, 16);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiImageResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is one more than the highest slot (btn_download_bottom, 16), leaving room for the root at
    // slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityAiImageResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ. For example, btn_download (slot 7) is the first
    // argument and btn_download_bottom (slot 16) the second, matching the parent's parameter list.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root FrameLayout, kept privately because the parent has no field for it.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so the library can find it from the view later.
    setRootTag(root);
    // Runs last so every field is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Called outside the synchronized block, so the lock is held only while the flag is written.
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
    // Always false: with a local field count of 0 nothing is observed, so no field change can mark
    // the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 15 routes to setPage and id 19 to setViewModel. A value of the wrong type for either id
    // throws ClassCastException at the cast.
    if (15 == variableId) {
      setPage((AiImageResultActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((ImageGenViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiImageResultActivity Page) {
    // Only stores the reference; does not mark the binding dirty.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable ImageGenViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a rebind does here, so hasPendingBindings turns false right
      // after.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
