/*
 * Wraps a send action as a function object that simply runs it.
 */
package com.melritro.module.aichat

internal class DoSendLambda(
  val doSend: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    doSend.invoke()
  }
}
