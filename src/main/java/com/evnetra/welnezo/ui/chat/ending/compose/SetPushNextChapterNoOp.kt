/*
 * A shared callback that accepts a SetPushNextChapter action and returns without doing anything
 * with it.
 */
package com.evnetra.welnezo.ui.chat.ending.compose

import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

internal object SetPushNextChapterNoOp : Function1<FinishChapterNextActionEntity.SetPushNextChapter, Unit> {
    override fun invoke(it: FinishChapterNextActionEntity.SetPushNextChapter) = Unit
}
