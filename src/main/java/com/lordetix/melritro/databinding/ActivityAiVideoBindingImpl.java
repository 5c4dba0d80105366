/*
 * Concrete binding for activity_ai_video. A static table assigns each view id a slot, and
 * mapBindings fills 33 slots from the inflated tree. The constructor picks slots out of order to
 * match the parent's parameter order, and keeps slot 0 as the root FrameLayout. The two variables
 * are only stored, and executeBindings binds nothing. The dirty flags therefore just mark a
 * pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aivideo.AiVideoActivity;
import com.melritro.module.aivideo.AiVideoViewModel;

public class ActivityAiVideoBindingImpl extends ActivityAiVideoBinding {

  /**
   * Null because this binding maps no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow the order the ids are listed here, not field order. For example,
    // btn_inspiration is slot 14 and btn_start is slot 29. Those are the slots the constructor
    // later reads for those two fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_history, 2);
    sViewsWithIds.put(R.id.tv_mode_image, 3);
    sViewsWithIds.put(R.id.tv_mode_text, 4);
    sViewsWithIds.put(R.id.layout_upload_card, 5);
    sViewsWithIds.put(R.id.iv_upload_placeholder, 6);
    sViewsWithIds.put(R.id.iv_upload_preview, 7);
    sViewsWithIds.put(R.id.tv_upload_title, 8);
    sViewsWithIds.put(R.id.tv_upload_desc, 9);
    sViewsWithIds.put(R.id.tv_prompt_title, 10);
    sViewsWithIds.put(R.id.et_description, 11);
    sViewsWithIds.put(R.id.tv_char_count, 12);
    sViewsWithIds.put(R.id.tv_clear, 13);
    sViewsWithIds.put(R.id.btn_inspiration, 14);
    sViewsWithIds.put(R.id.tv_inspiration_text, 15);
    sViewsWithIds.put(R.id.layout_prompt_chips, 16);
    sViewsWithIds.put(R.id.tv_ratio_default, 17);
    sViewsWithIds.put(R.id.tv_ratio_43, 18);
    sViewsWithIds.put(R.id.tv_ratio_34, 19);
    sViewsWithIds.put(R.id.tv_ratio_169, 20);
    sViewsWithIds.put(R.id.tv_ratio_916, 21);
    sViewsWithIds.put(R.id.tv_duration_5, 22);
    sViewsWithIds.put(R.id.tv_duration_10, 23);
    sViewsWithIds.put(R.id.layout_model_card, 24);
    sViewsWithIds.put(R.id.iv_model_icon, 25);
    sViewsWithIds.put(R.id.tv_model_name, 26);
    sViewsWithIds.put(R.id.tv_model_desc, 27);
    sViewsWithIds.put(R.id.tv_credits_tip, 28);
    sViewsWithIds.put(R.id.btn_start, 29);
    sViewsWithIds.put(R.id.pb_loading, 30);
    sViewsWithIds.put(R.id.tv_btn_text, 31);
    sViewsWithIds.put(R.id.tv_btn_cost, 32);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 33 slots: slot 0 for the root plus ids mapped to 1 through 32.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  private ActivityAiVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices jump around because each argument must fill the parent parameter of the same
    // position. The first argument is btnInspiration, so it reads slot 14, where sViewsWithIds put
    // btn_inspiration. Reordering either list without the other would hand a view to the wrong
    // field or fail a cast.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.EditText) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[30]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    // The layout root must be a FrameLayout for this cast to succeed.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x4 and requests the first rebind.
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
      // True from construction or invalidateAll until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the binding tracks zero observable fields.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only ids 15 and 19, and returns false for any other. A value of the wrong class
    // fails at the cast.
    if (15 == variableId) {
      setPage((AiVideoActivity) variable);
    }
    else if (19 == variableId) {
      setViewModel((AiVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable AiVideoActivity Page) {
    // Stores the reference only, with no rebind request.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable AiVideoViewModel ViewModel) {
    // Stores the reference only; executeBindings never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the flags to 0 and sets no view properties.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set at creation, so the binding counts as dirty before the constructor's
   * invalidateAll narrows this to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
