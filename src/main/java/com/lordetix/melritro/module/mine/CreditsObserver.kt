/*
 * Puts each remaining-credits value into the view model's cacheSize text.
 */
package com.lordetix.melritro.module.mine

//【剩余算力变化】
class CreditsObserver(private val fragment: com.lordetix.melritro.module.mine.MineFragment) : (Int?) -> Unit {

    override fun invoke(remainingCredits: Int?) {
        val viewModel = fragment.viewModel
        // For example, 42 is stored as "42". A null value fails the !! check.
        viewModel.cacheSize.value = remainingCredits!!.toString()
    }
}
