/*
 * A shared confirm callback that ignores its result, ChatOnBoardingDialog's default.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.OnBoardingResult

object OnConfirmClickNoOp : (OnBoardingResult) -> Unit {
    override fun invoke(result: OnBoardingResult) = Unit
}
