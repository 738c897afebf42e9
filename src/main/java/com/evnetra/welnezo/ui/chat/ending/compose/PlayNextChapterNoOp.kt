/*
 * A shared callback that receives a PlayNextChapter action and does nothing with it.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

internal object PlayNextChapterNoOp : Function1<FinishChapterNextActionEntity.PlayNextChapter, Unit> {
    override fun invoke(it: FinishChapterNextActionEntity.PlayNextChapter) = Unit
}
