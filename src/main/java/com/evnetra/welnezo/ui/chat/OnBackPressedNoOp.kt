/*
 * A shared back-press callback that does nothing, ChatOnBoardingDialog's default.
 */
package com.evnetra.welnezo.ui.chat

object OnBackPressedNoOp : () -> Unit {
    override fun invoke() = Unit
}
