/*
 * A shared callback that takes a GoToEndingCollection action and ignores it, so invoking it has no
 * effect.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

internal object GoToEndingCollectionNoOp : Function1<FinishChapterNextActionEntity.GoToEndingCollection, Unit> {
    override fun invoke(it: FinishChapterNextActionEntity.GoToEndingCollection) = Unit
}
