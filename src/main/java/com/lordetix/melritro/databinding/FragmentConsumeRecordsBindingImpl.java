/*
 * Concrete binding for fragment_consume_records that wires a throttled click on the ImageView in
 * slot 1 to finish the page's activity. invalidateAll sets dirty bit 0x4, and executeBindings
 * installs the click handler only when that bit is set. The handler is therefore attached on the
 * first bind after construction or after a full invalidation. The page is read only when a click
 * arrives, through _internalCallbackOnClick; the view model is stored but not used here.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.databinding.pub.BaseBindingAdapterKt;
import com.app.melritro.module.mine.records.ConsumeRecordsPage;
import com.app.melritro.module.mine.records.RecordsViewModel;

import callback.CallbackListener;

/**
 * Acts as its own click target: CallbackListener routes clicks back to _internalCallbackOnClick
 * with source id 1.
 */
public class FragmentConsumeRecordsBindingImpl extends FragmentConsumeRecordsBinding implements CallbackListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lordetix.melritro.R.id.rv_records, 2);
        // Slots 2 and 3 hold the list and the empty layout by id; slots 0 and 1 are the root
        // FrameLayout and the ImageView.
        sViewsWithIds.put(com.lordetix.melritro.R.id.layout_empty, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;

    public FragmentConsumeRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentConsumeRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes layoutEmpty before rvRecords, hence bindings[3] before bindings[2].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new CallbackListener(this, 1);
        // Runs after mCallback4 is assigned, so the scheduled bind has a non-null listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 alone; it is the only bit executeBindings tests.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 and 19 select page and viewModel; any other id leaves the binding unchanged and
        // returns false.
        if (15 == variableId) {
            setPage((ConsumeRecordsPage) variable);
        }
        else if (19 == variableId) {
            setViewModel((RecordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPage(@Nullable ConsumeRecordsPage Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x1 marks the page dirty, but executeBindings acts only on 0x4, so this rebind
            // leaves the views as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable RecordsViewModel ViewModel) {
        // Stores only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during binding re-dirties the
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Example: after construction dirtyFlags is 0x4, so 0x4 & 0x4 is nonzero and the
            // handler is attached; a later setPage alone yields 0x1, which skips this.
            BaseBindingAdapterKt.throttleClick(this.mboundView1, this.mCallback4, null);
        }
    }

    // closes the hosting activity when the back image is clicked
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // page
        Fragment page = mPage;
        // With no page set, clicks are ignored.
        if (page != null) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            page.requireActivity().finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
