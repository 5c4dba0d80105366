/*
 * Exposes the application-wide logged-in status as LiveData for this screen, passing each value
 * through unchanged.
 */
package com.lordetix.melritro.module.mine

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.melritro.app.MyApplication
import com.app.melritro.module.base.BaseViewModel

class MineViewModel2 : BaseViewModel() {
    val loggedIn: LiveData<Boolean> =
        Transformations.map(MyApplication.instance.viewModel.loggedInStatus, BooleanMapper())

    override fun onInit() {}

    /**
     * An identity mapper, so loggedIn emits exactly what loggedInStatus emits.
     */
    private class BooleanMapper : Function<Boolean, Boolean> {
        override fun apply(input: Boolean): Boolean = input
    }
}
