/*
 * A shared callback that takes a NeedPurchase value and ignores it.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.usecase.entities.NeedPurchase

internal object NeedPurchaseNoOp : Function1<NeedPurchase, Unit> {
    override fun invoke(it: NeedPurchase) = Unit
}
