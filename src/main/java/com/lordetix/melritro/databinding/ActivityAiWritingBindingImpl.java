/*
 * Maps each view of the AI writing layout that has an id into a slot of a 53-entry array, then
 * passes slots 1 to 52 to the parent constructor in order and keeps slot 0 as the root
 * LinearLayout. It declares no observable fields and writes nothing to views, so the dirty-flag
 * cycle of invalidateAll, requestRebind and executeBindings only sets and clears a flag word.
 * setVariable routes two variable ids to setPage and setViewModel, which only store references for
 * the parent's getters.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;

/**
 * Binds no expressions; the screen sets its views in code. executeBindings only clears the dirty flags.
 */
public class ActivityAiWritingBindingImpl extends ActivityAiWritingBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indices
     * cast in the private constructor: R.id.btn_copy goes to slot 1, which becomes the btnCopy
     * argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_copy, 1);
        sViewsWithIds.put(R.id.btn_generate, 2);
        sViewsWithIds.put(R.id.btn_regenerate, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
        sViewsWithIds.put(R.id.btn_step0_next, 5);
        sViewsWithIds.put(R.id.btn_step1_next, 6);
        sViewsWithIds.put(R.id.et_input, 7);
        sViewsWithIds.put(R.id.et_keywords, 8);
        sViewsWithIds.put(R.id.et_title, 9);
        sViewsWithIds.put(R.id.flow_category, 10);
        sViewsWithIds.put(R.id.flow_style, 11);
        sViewsWithIds.put(R.id.flow_type, 12);
        sViewsWithIds.put(R.id.flow_word_count, 13);
        sViewsWithIds.put(R.id.iv_vip_badge, 14);
        sViewsWithIds.put(R.id.layout_examples, 15);
        sViewsWithIds.put(R.id.layout_loading, 16);
        sViewsWithIds.put(R.id.layout_quick, 17);
        sViewsWithIds.put(R.id.layout_result_card, 18);
        sViewsWithIds.put(R.id.layout_step, 19);
        sViewsWithIds.put(R.id.layout_step0, 20);
        sViewsWithIds.put(R.id.layout_step1, 21);
        sViewsWithIds.put(R.id.layout_step2, 22);
        sViewsWithIds.put(R.id.layout_tab_row, 23);
        sViewsWithIds.put(R.id.row_advanced, 24);
        sViewsWithIds.put(R.id.row_language, 25);
        sViewsWithIds.put(R.id.row_number, 26);
        sViewsWithIds.put(R.id.row_style, 27);
        sViewsWithIds.put(R.id.step_bar1, 28);
        sViewsWithIds.put(R.id.step_bar2, 29);
        sViewsWithIds.put(R.id.step_bar3, 30);
        sViewsWithIds.put(R.id.tv_advanced_value, 31);
        sViewsWithIds.put(R.id.tv_ai_generate, 32);
        sViewsWithIds.put(R.id.tv_char_count, 33);
        sViewsWithIds.put(R.id.tv_clear_input, 34);
        sViewsWithIds.put(R.id.tv_generated_content, 35);
        sViewsWithIds.put(R.id.tv_generated_title, 36);
        sViewsWithIds.put(R.id.tv_keywords_clear, 37);
        sViewsWithIds.put(R.id.tv_keywords_count, 38);
        sViewsWithIds.put(R.id.tv_language_value, 39);
        sViewsWithIds.put(R.id.tv_model_selector, 40);
        sViewsWithIds.put(R.id.tv_number_value, 41);
        sViewsWithIds.put(R.id.tv_paste, 42);
        sViewsWithIds.put(R.id.tv_step_label1, 43);
        sViewsWithIds.put(R.id.tv_step_label2, 44);
        sViewsWithIds.put(R.id.tv_step_label3, 45);
        sViewsWithIds.put(R.id.tv_step_title, 46);
        sViewsWithIds.put(R.id.tv_style_value, 47);
        sViewsWithIds.put(R.id.tv_tab_quick, 48);
        sViewsWithIds.put(R.id.tv_tab_step, 49);
        sViewsWithIds.put(R.id.tv_title_clear, 50);
        sViewsWithIds.put(R.id.tv_title_count, 51);
        sViewsWithIds.put(R.id.tv_word_count, 52);
    }
    /**
     * The root has no entry in sViewsWithIds; mapBindings fills slot 0 with it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAiWritingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the array size: slot 0 for the root plus slots 1 to 52 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityAiWritingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. Each cast follows
        // the slot numbers in sViewsWithIds, and a slot holding a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.ViewGroup) bindings[10]
            , (android.view.ViewGroup) bindings[11]
            , (android.view.ViewGroup) bindings[12]
            , (android.view.ViewGroup) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then stores this binding on
        // the root under its own key, which is what later bind lookups of the same view read.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; this replaces that with
        // 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true. The write holds the same
                // lock that executeBindings uses to clear the word.
                mDirtyFlags = 0x4L;
        }
        // Called outside the lock; it schedules a pass that ends in executeBindings, which sets
        // the word back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll; setPage and setViewModel never set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 and 19 are the only variable ids accepted. Any other id returns false to tell the
        // caller this layout has no such variable, and a value of the wrong class throws
        // ClassCastException on the cast.
        if (15 == variableId) {
            setPage((com.app.melritro.module.aiwriting.AiWritingActivity) variable);
        }
        else if (19 == variableId) {
            setViewModel((com.app.melritro.module.aiwriting.AiWritingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable com.app.melritro.module.aiwriting.AiWritingActivity Page) {
        // Only stores the reference: no flag is set and no rebind is requested, so nothing on
        // screen changes, and getPage hands the value back.
        this.mPage = Page;
    }
    /**
     * Like setPage, this only stores the value for getViewModel.
     */
    public void setViewModel(@Nullable com.app.melritro.module.aiwriting.AiWritingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the word to 0 is the whole pass; no view is written and the page and view
            // model are never read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
