/*
 * Binds one VIP product row: a GoodInfoWrap supplies the product texts and an observable select
 * flag, and a VipFragment page handles taps. Setters and the select observer only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Selection drives the row's backgrounds and text
 * colours, and the product fields drive the texts and the corner label. A tap moves the page's
 * selection to this row's item, and each binding observing a changed select flag then re-colours
 * its row.
 */
package com.lordetix.melritro.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.melritro.module.vip.VipFragment
import com.kwad.sdk.R
import com.lordetix.melritro.databinding.pub.delLine
import com.lordetix.melritro.databinding.pub.isVisible
import com.lordetix.melritro.databinding.pub.throttleClick
import callback.CallbackListener

open class ItemVipBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ItemVipBinding(bindingComponent, view, 1), CallbackListener.ClickCallback {

    /**
     * Maps the inflated row into a 9-slot array (indexes 0–8, read by init); both companion values
     * are null, so there are no included layouts or extra id lookups.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds)
    )

    // 1: viewModel.select，2: page，4: viewModel，8: 全部刷新
    private var mDirtyFlags: Long = -1L
    /**
     * Indexes match the bindings array: 1 takes the tap, 5 shows the struck-through original
     * price, 6 and 1 get the selection backgrounds, and 8 is the corner label.
     */
    private val mboundView0: RelativeLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView5: TextView
    private val mboundView6: FrameLayout
    private val mboundView7: TextView
    private val mboundView8: TextView
    /**
     * Given this binding and source id 1; it is attached to view 1 only on full refreshes in
     * executeBindings.
     */
    private val mCallback1: View.OnClickListener?

    init {
        this.mboundView0 = bindings[0] as RelativeLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        this.mboundView3 = bindings[3] as TextView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as TextView
        this.mboundView4.tag = null
        this.mboundView5 = bindings[5] as TextView
        this.mboundView5.tag = null
        this.mboundView6 = bindings[6] as FrameLayout
        this.mboundView6.tag = null
        this.mboundView7 = bindings[7] as TextView
        this.mboundView7.tag = null
        this.mboundView8 = bindings[8] as TextView
        this.mboundView8.tag = null
        setRootTag(view)
        this.mCallback1 = CallbackListener(this, 1)
        // Replaces the initial -1 with bit 8, so the first executeBindings runs every branch,
        // including listener setup.
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Reads under the same lock that setters and observers use to write the flags.
            return this.mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because the masks 13 and 12 both contain bit 8, so a full
            // refresh also covers select and view-model changes.
            this.mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local field 0 is registered, by updateRegistration in executeBindings, so any other
        // id is rejected.
        if (localFieldId != 0) return false
        return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
    }

    private fun onChangeViewModelSelect(viewModelSelect: ObservableBoolean?, fieldId: Int): Boolean {
        // ObservableBoolean.set reports fieldId 0, which marks bit 1 so only colours and
        // backgrounds are redone.
        return if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 2 is in neither mask tested by executeBindings, so a new page redraws nothing; it is
     * read only when the row is tapped.
     */
    override fun setPage(page: VipFragment?) {
        this.mPage = page
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * With no page the tap is dropped. Otherwise the currently selected good, if any, is cleared,
     * this row's item becomes the page's selectedGood and is marked selected, and the page shows
     * its benefit table.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val page = this.mPage
        val goodInfoWrap = this.mViewModel
        if (page == null) return
        with(page.viewModel.selectedGood.value) {
            this?.apply { this.select?.set(false) }

            page.viewModel.selectedGood.value = goodInfoWrap
            goodInfoWrap.select.set(true)
            page.showBenefitTable(goodInfoWrap)
        }
    }

    override fun setViewModel(viewModel: GoodInfoWrap?) {
        this.mViewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Ids 15 and 19 are the same ones each setter passes to notifyPropertyChanged; any other
        // id returns false so the caller knows it was not handled.
        return when (variableId) {
            15 -> {
                setPage(value as VipFragment?)
                true
            }
            19 -> {
                setViewModel(value as GoodInfoWrap?)
                true
            }
            else -> false
        }
    }

    /**
     * Flags are copied and zeroed first so changes that arrive during binding schedule a new pass
     * instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        var nameTextColor = 0
        var textColor3 = 0
        var priceTextColor = 0
        var originalPriceTextColor = 0
        var bottomCopyTextColor = 0
        var contentBackground: Drawable? = null
        var itemBackground: Drawable? = null
        var goodInfo: GoodInfo? = null
        var name: String? = null
        var originalPriceText: String? = null
        var angleCopy: String? = null
        var bottomCopy: String? = null
        var hasAngleCopy = false
        var angleCopyVisible = false
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        // 13 is bits 1, 4 and 8: a select change, a new view model or a full refresh.
        if ((13L and dirtyFlags) != 0L) {
            val select: ObservableBoolean? = viewModel?.select
            // Moves observation to the current select flag, so a replaced view model's flag stops
            // triggering rebinds; a null select clears it.
            updateRegistration(0, select)
            // A missing view model or flag counts as unselected, giving the white colours and the
            // second drawable of each pair.
            val selected = select?.get() ?: false
            dirtyFlags = if (selected) {
                dirtyFlags or 32L or 128L or 512L or 2048L or 8192L or 32768L or 131072L
            } else {
                dirtyFlags or 16L or 64L or 256L or 1024L or 4096L or 16384L or 65536L
            }

            nameTextColor = if (selected) getColorFromResource(this.mboundView2, 2131100519)
            else getColorFromResource(this.mboundView2, R.color.white)

            itemBackground = AppCompatResources.getDrawable(
                this.mboundView6.context,
                if (selected) 2131231088
                else 2131231087
            )
            contentBackground = AppCompatResources.getDrawable(
                this.mboundView1.context,
                if (selected) 2131231090
                else 2131231089
            )

            bottomCopyTextColor = if (selected) getColorFromResource(
                this.mboundView7,
                2131100519
            )
            else getColorFromResource(this.mboundView7, R.color.white)

            textColor3 = if (selected) getColorFromResource(
                this.mboundView3,
                2131100519
            )
            else getColorFromResource(this.mboundView3, R.color.white)

            priceTextColor = if (selected) getColorFromResource(
                this.mboundView4,
                2131100519
            )
            else getColorFromResource(this.mboundView4, R.color.white)

            originalPriceTextColor = if (selected) getColorFromResource(
                this.mboundView5,
                2131100519
            )
            else getColorFromResource(this.mboundView5, R.color.white)

            // 12 is bits 4 and 8, so a pure select change (bit 1) skips reloading the product
            // texts.
            if ((12L and dirtyFlags) != 0L) {
                goodInfo = viewModel?.goodInfo

                name = goodInfo?.name
                angleCopy = goodInfo?.angleCopy
                bottomCopy = goodInfo?.bottomCopy
                originalPriceText = goodInfo?.originalPrice?.toString()

                // Chooses bit 524288 for a non-null angle copy and bit 262144 otherwise; only the
                // first is tested below.
                hasAngleCopy = angleCopy != null
                dirtyFlags = if (hasAngleCopy) (dirtyFlags or 524288L) else (dirtyFlags or 262144L)
            }
        }


        // For example "Hot" makes the label visible, while an empty string keeps it hidden.
        if ((524288L and dirtyFlags) != 0L) {
            angleCopyVisible = angleCopy != ""
        }

        // Forces the label hidden when this pass did not reload the product or the copy is null;
        // for a select-only pass the value is unused because the text block below is skipped.
        if ((12L and dirtyFlags) == 0L || !hasAngleCopy) {
            angleCopyVisible = false
        }

        // Writes are grouped by the same masks used to compute the values, so views are touched
        // only when their inputs changed.
        if ((13L and dirtyFlags) != 0L) {
            // 设置背景
            ViewBindingAdapter.setBackground(this.mboundView1, contentBackground)
            // 设置文字颜色
            this.mboundView2.setTextColor(nameTextColor)
            this.mboundView3.setTextColor(textColor3)
            this.mboundView4.setTextColor(priceTextColor)
            this.mboundView5.setTextColor(originalPriceTextColor)
            ViewBindingAdapter.setBackground(this.mboundView6, itemBackground)
            this.mboundView7.setTextColor(bottomCopyTextColor)
        }
        // Bit 8 comes only from invalidateAll, so the throttled listener and strike-through are
        // applied once per full refresh, not on every selection change.
        if ((8L and dirtyFlags) != 0L) {
            throttleClick(this.mboundView1, this.mCallback1, null)
            delLine(this.mboundView5, true)
        }
        if ((12L and dirtyFlags) != 0L) {
            // 设置名称
            TextViewBindingAdapter.setText(this.mboundView2, name)
            // 设置售卖价格
            if (goodInfo != null) {
                // Left unchanged when goodInfo is null, so the previous price text stays.
                this.mboundView4.text = "${AhzyVipViewModel.Companion.formatPrice(goodInfo, false)}"
            }
            // 设置原价
            TextViewBindingAdapter.setText(this.mboundView5, originalPriceText)
            // 设置底部文案
            TextViewBindingAdapter.setText(this.mboundView7, bottomCopy)
            // 设置角标
            TextViewBindingAdapter.setText(this.mboundView8, angleCopy)
            // 设置角标是否显示
            isVisible(this.mboundView8, angleCopyVisible, null, null, null)
        }
    }
}
