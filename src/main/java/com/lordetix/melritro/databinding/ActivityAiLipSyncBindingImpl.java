/*
 * Concrete binding for the lip sync screen. A static table numbers twenty-one views from 1 to 21,
 * mapBindings gathers them into a 22-slot array with the root in slot 0, and the private
 * constructor casts each slot to the parent's typed fields. A single mDirtyFlags value under this
 * object's lock decides whether a rebind is pending. Page and view model are stored but drive no
 * view updates.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.ailipsync.AiLipSyncActivity;
import com.melritro.module.ailipsync.LipSyncViewModel;

public class ActivityAiLipSyncBindingImpl extends ActivityAiLipSyncBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the indices cast in the private constructor. Adding a view means a
    // new slot, a larger mapBindings count and a new constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_history, 2);
    sViewsWithIds.put(R.id.layout_upload_card, 3);
    sViewsWithIds.put(R.id.layout_upload_placeholder, 4);
    sViewsWithIds.put(R.id.layout_upload_progress, 5);
    sViewsWithIds.put(R.id.player_view, 6);
    sViewsWithIds.put(R.id.layout_dubbing_options, 7);
    sViewsWithIds.put(R.id.tv_dubbing_local, 8);
    sViewsWithIds.put(R.id.tv_dubbing_record, 9);
    sViewsWithIds.put(R.id.layout_audio_info, 10);
    sViewsWithIds.put(R.id.iv_audio_play, 11);
    sViewsWithIds.put(R.id.tv_audio_name, 12);
    sViewsWithIds.put(R.id.tv_audio_duration, 13);
    sViewsWithIds.put(R.id.iv_delete_audio, 14);
    sViewsWithIds.put(R.id.layout_audio_tip, 15);
    sViewsWithIds.put(R.id.tip_layout, 16);
    sViewsWithIds.put(R.id.tv_credits_tip, 17);
    sViewsWithIds.put(R.id.btn_start, 18);
    sViewsWithIds.put(R.id.pb_loading, 19);
    sViewsWithIds.put(R.id.tv_btn_text, 20);
    sViewsWithIds.put(R.id.tv_btn_cost, 21);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiLipSyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is one more than the highest slot (tv_btn_cost, 21), so index 21 stays inside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityAiLipSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent's parameters, not the slots. For example, btn_start (slot 18)
    // goes first, and pb_loading (slot 19) is the twelfth view argument, cast to ProgressBar.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[19]
        , (androidx.media3.ui.PlayerView) bindings[6]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    // The root FrameLayout from slot 0 is kept privately; the parent has no field for it.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view, so later lookups from that view return this
    // instance.
    setRootTag(root);
    // Placed after every field assignment so the scheduled rebind sees a fully built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending. executeBindings resets it to 0.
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
    // Returns false for every field, because no observable fields are registered (local field
    // count 0).
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only ids 15 and 19 are recognised. Any other id returns false and leaves both references
    // unchanged.
    if (15 == variableId) {
      setPage((AiLipSyncActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((LipSyncViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiLipSyncActivity Page) {
    // Stores the reference only, without requesting a rebind.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable LipSyncViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The lock keeps this reset from interleaving with invalidateAll on another thread.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
