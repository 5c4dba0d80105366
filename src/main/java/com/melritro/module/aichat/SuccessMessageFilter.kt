/*
 * Predicate object that keeps only messages whose status is SUCCESS.
 */
package com.melritro.module.aichat

object SuccessMessageFilter:(ChatMessage)->Boolean {
    override fun invoke(it: ChatMessage): Boolean {
        return it.status == ChatMessage.Status.SUCCESS
    }
}
