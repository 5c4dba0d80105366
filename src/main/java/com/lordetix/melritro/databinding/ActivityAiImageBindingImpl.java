/*
 * Concrete binding for activity_ai_image. A static table gives each view id a slot, mapBindings
 * walks the inflated tree into a 22-slot array, and the private constructor casts the slots into
 * the parent's fields. Setting the page or view model only stores the reference. executeBindings
 * reads neither and just clears the dirty flags that invalidateAll set.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aiimage.AiImageActivity;
import com.melritro.module.aiimage.AiImageViewModel;

public class ActivityAiImageBindingImpl extends ActivityAiImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers are indexes into the bindings array. For example, R.id.btn_inspiration maps to
    // 6, and the constructor reads bindings[6] as btnInspiration. Slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_history, 2);
    sViewsWithIds.put(R.id.et_description, 3);
    sViewsWithIds.put(R.id.tv_char_count, 4);
    sViewsWithIds.put(R.id.tv_clear, 5);
    sViewsWithIds.put(R.id.btn_inspiration, 6);
    sViewsWithIds.put(R.id.ratio_11, 7);
    sViewsWithIds.put(R.id.ratio_43, 8);
    sViewsWithIds.put(R.id.ratio_34, 9);
    sViewsWithIds.put(R.id.ratio_169, 10);
    sViewsWithIds.put(R.id.ratio_916, 11);
    sViewsWithIds.put(R.id.layout_styles, 12);
    sViewsWithIds.put(R.id.layout_model_card, 13);
    sViewsWithIds.put(R.id.iv_model_icon, 14);
    sViewsWithIds.put(R.id.tv_model_name, 15);
    sViewsWithIds.put(R.id.tv_model_desc, 16);
    sViewsWithIds.put(R.id.tv_credits_tip, 17);
    sViewsWithIds.put(R.id.btn_start, 18);
    sViewsWithIds.put(R.id.pb_loading, 19);
    sViewsWithIds.put(R.id.tv_btn_text, 20);
    sViewsWithIds.put(R.id.tv_btn_cost, 21);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array size: slot 0 plus the 21 views with ids. It must cover the highest slot, 21,
    // which the constructor reads for tvBtnCost.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityAiImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        );
    // The root FrameLayout sits in slot 0 because it has no entry in sViewsWithIds.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings read on the root. setRootTag then tags the root with this
    // binding, so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once so that the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true. requestRebind then schedules
        // executeBindings, which resets the flags to zero.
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
    // Returning false reports no change, which matches the zero local field count passed to the
    // parent.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids leave variableSet false, so callers can tell that the variable is not part of
    // this layout.
    if (15 == variableId) {
      setPage((AiImageActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((AiImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiImageActivity Page) {
    // Only stores the reference. Nothing here marks the binding dirty or notifies observers.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable AiImageViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll replaces this value with a single
   * bit before any rebind runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
