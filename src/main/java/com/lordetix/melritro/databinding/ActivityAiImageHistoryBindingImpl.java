/*
 * Concrete binding for the image history screen. A static table gives each view that has an id a
 * numbered slot, and mapBindings fills an array in that order. The private constructor then casts
 * the array entries to the parent's typed view fields. A single mDirtyFlags value, guarded by this
 * object's lock, tracks whether a rebind is pending: invalidateAll raises it and executeBindings
 * clears it.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aiimage.history.AiImageHistoryActivity;
import com.melritro.module.aiimage.history.AiImageHistoryViewModel;

public class ActivityAiImageHistoryBindingImpl extends ActivityAiImageHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots start at 1 because slot 0 of the bindings array holds the root FrameLayout. The
    // highest slot, 8, is why mapBindings is asked for 9 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_manage, 2);
    sViewsWithIds.put(R.id.tv_empty, 3);
    sViewsWithIds.put(R.id.rv_list, 4);
    sViewsWithIds.put(R.id.layout_action_bar, 5);
    sViewsWithIds.put(R.id.btn_download, 6);
    sViewsWithIds.put(R.id.btn_share, 7);
    sViewsWithIds.put(R.id.btn_delete, 8);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiImageHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must stay one above the largest slot in sViewsWithIds, or the last view would
    // fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAiImageHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example, slot
    // 8 (btn_delete) is passed first and slot 1 (iv_back) fourth.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 15 and 19 leave variableSet false, which tells the caller the variable does
    // not belong to this layout.
    if (15 == variableId) {
      setPage((AiImageHistoryActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((AiImageHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiImageHistoryActivity Page) {
    // Only stores the reference; no rebind is requested.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable AiImageHistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions are evaluated, so resetting the flags under the lock is the entire rebind.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so a binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
