/*
 * Holds one mutable counter, count, which starts at zero.
 */
package com.melritro.module.aichat;

public final class ChatState {
    public int count;
}
