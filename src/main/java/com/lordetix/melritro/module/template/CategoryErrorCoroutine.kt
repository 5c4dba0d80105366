package com.lordetix.melritro.module.template

internal class CategoryErrorCoroutine {

    /**
     * Takes any Throwable and changes no state.
     */
    operator fun invoke(it: Throwable) {
        // Load failures are ignored.
    }
}
