/*
 * Binds the template category views and keeps the empty-state view in step with the view model's
 * page list. Changes arrive two ways: setVm stores a new view model, and the LiveData
 * vm.pageListData, registered in observable slot 0, reports new values through onFieldChange. Each
 * path ORs a bit into mDirtyFlags and a rebind follows; executeBindings then takes and clears the
 * bits under the lock, re-reads the list and passes whether it is empty to
 * BaseBindingAdapterKt.isShow with layoutEmpty. Bits: 0x1 list changed, 0x2 view model set, 0x8
 * full invalidate.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTemplateCategoryBindingImpl extends FragmentTemplateCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only refreshLayout and rvTemplates are found by id, into slots 2 and 3; slot 0 (the root
        // FrameLayout) and slot 1 (layoutEmpty) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363436, 2);
        sViewsWithIds.put(2131363482, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentTemplateCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 layoutEmpty, 2 refreshLayout, 3 rvTemplates, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which updateLiveDataRegistration and
        // onFieldChange both use for vm.pageListData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Tags on the two views that have no id entry are cleared after mapping.
        this.layoutEmpty.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first executeBindings runs the
        // empty-state block even before any view model is set; with vm null the list counts as
        // size 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 alone already falls inside the 0xb mask, so
                // earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 21 and 15 route to setVm and setPage; false for any other id tells the caller this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (21 == variableId) {
            setVm((com.lordetix.melritro.module.template.TemplateCategoryViewModel) variable);
        }
        else if (15 == variableId) {
            setPage((com.lordetix.melritro.module.template.TemplateCategoryPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.lordetix.melritro.module.template.TemplateCategoryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same id 21 that setVariable routes to setVm, so listeners on that property hear about
        // the swap.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPage(@Nullable com.lordetix.melritro.module.template.TemplateCategoryPage Page) {
        // Only stores the page: executeBindings never reads mPage, so no dirty bit is set and no
        // rebind is requested.
        this.mPage = Page;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPageListData((androidx.lifecycle.MutableLiveData<java.util.List<com.lordetix.melritro.data.entity.TemplateVO>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPageListData(androidx.lifecycle.MutableLiveData<java.util.List<com.lordetix.melritro.data.entity.TemplateVO>> VmPageListData, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true reports the change so a rebind follows,
        // while false lets it pass unnoticed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving during binding sets a fresh bit and
        // gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.lordetix.melritro.data.entity.TemplateVO> vmPageListData = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.lordetix.melritro.data.entity.TemplateVO>> vmPageListDataLiveData = null;
        int vmPageListDataSizeInt0 = 0;
        boolean vmPageListDataSizeInt0Int0IsEmptyViewModelPageListDataGetValueInt0 = false;
        com.lordetix.melritro.module.template.TemplateCategoryViewModel vm = mVm;
        java.lang.Integer layoutEmptyGetVisibilityLayoutEmptyViewGONEViewVISIBLE = null;

        // 0xb is 0x1 | 0x2 | 0x8: list change, new view model or full invalidate.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.pageListData
                    vmPageListDataLiveData = vm.pageListData;
                }
                // Runs even when the LiveData is null, so slot 0 always follows the current
                // vm.pageListData; swapping vm moves observation to the new view model's list.
                updateLiveDataRegistration(0, vmPageListDataLiveData);


                if (vmPageListDataLiveData != null) {
                    // read vm.pageListData.getValue()
                    vmPageListData = vmPageListDataLiveData.getValue();
                }


                // read vm.pageListData.getValue().size()
                vmPageListDataSizeInt0 = vmPageListData != null ? vmPageListData.size() : 0;


                // read vm.pageListData.getValue().size() == 0
                vmPageListDataSizeInt0Int0IsEmptyViewModelPageListDataGetValueInt0 = (vmPageListDataSizeInt0) == (0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The last argument is always null here, since its local variable is never assigned.
            com.lordetix.melritro.databinding.pub.BaseBindingAdapterKt.isShow(this.layoutEmpty, vmPageListDataSizeInt0Int0IsEmptyViewModelPageListDataGetValueInt0, null, null, layoutEmptyGetVisibilityLayoutEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
