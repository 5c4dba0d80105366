/*
 * Concrete binding for activity_ai_video_result. Twelve view ids map to slots 1 to 12, and
 * mapBindings fills 13 slots from the tree. The constructor passes those slots in the parent's
 * parameter order and keeps slot 0 as the root FrameLayout. The variables are only stored and no
 * view properties are bound. The dirty flags just mark a pending rebind.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aivideo.AiVideoResultActivity;
import com.melritro.module.aivideo.VideoGenerateViewModel;

public class ActivityAiVideoResultBindingImpl extends ActivityAiVideoResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the listing order here. For example, video_view is slot 7, which is the slot
    // the constructor reads for the PlayerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_history, 3);
    sViewsWithIds.put(R.id.tv_status, 4);
    sViewsWithIds.put(R.id.layout_loading, 5);
    sViewsWithIds.put(R.id.card_result, 6);
    sViewsWithIds.put(R.id.video_view, 7);
    sViewsWithIds.put(R.id.tv_meta, 8);
    sViewsWithIds.put(R.id.tv_credits_tip, 9);
    sViewsWithIds.put(R.id.layout_bottom, 10);
    sViewsWithIds.put(R.id.btn_download, 11);
    sViewsWithIds.put(R.id.btn_share, 12);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiVideoResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at 0 plus ids mapped to 1 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityAiVideoResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first parameter is btnDownload, so the first argument reads slot 11, where btn_download
    // was mapped. Each later argument follows the same pairing.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.media3.ui.PlayerView) bindings[7]
        );
    // The layout root must be a FrameLayout for this cast to succeed.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x4 and requests the first rebind.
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
      // True until executeBindings clears the flags.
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
    // Only ids 15 and 19 are accepted; any other id returns false.
    if (15 == variableId) {
      setPage((AiVideoResultActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((VideoGenerateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiVideoResultActivity Page) {
    // Stores the reference only, with no rebind request.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable VideoGenerateViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    // Clears the flags and binds nothing else.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set at creation, replaced with 0x4 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
