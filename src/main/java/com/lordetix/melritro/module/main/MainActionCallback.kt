package com.lordetix.melritro.module.main

/** Runs after the reward ad of the drawer's clear-chat action; the chat is already cleared by then, so nothing is left to do. */
object MainActionCallback : () -> Unit {
    override fun invoke() {}
}
