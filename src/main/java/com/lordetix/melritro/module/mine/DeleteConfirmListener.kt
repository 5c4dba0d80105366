/*
 * Click handler for the delete-work dialog's confirm button: launches deleteWork for the work's id
 * on the fragment's view-model scope, then dismisses the dialog without waiting for it.
 */
package com.lordetix.melritro.module.mine

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.data.entity.WorkVO
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    private val fragment: MineFragment,
    private val work: WorkVO,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val vm = fragment.viewModel

        vm.viewModelScope.launch {
            vm.deleteWork(work.id)
        }

        dialog.dismiss()
    }
}
