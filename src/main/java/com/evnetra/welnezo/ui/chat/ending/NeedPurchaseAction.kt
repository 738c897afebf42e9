/*
 * Handles a finish-chapter action that needs payment. A wait-time label is published first as a
 * NextChat story-click event. Under premium config the code then raises a login event and clears
 * tokens. Otherwise a free-pass action leads to a free-pass purchase dialog and a next-chapter
 * action leads to a direct chapter purchase. Analytics for the purchase kind are logged last,
 * whichever branch ran.
 */
package com.evnetra.welnezo.ui.chat.ending

import app.mapper2.EpisodeStateMapper
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.ui.freepass.PurchaseTouchEvent
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import com.evnetra.welnezo.usecase.entities.NeedPurchase

import solrizo.CommentAction

import event.Event2

class NeedPurchaseAction(
  private val fragment: FinishChapterFragment,
) : (NeedPurchase) -> Unit {
  override fun invoke(purchase: NeedPurchase) {
    with(fragment.viewModel) {
      // Emitted before the premium check, so every invocation publishes the wait label, whichever
      // branch follows.
      mutableStoryClick.value =
        Event2(
            CommentAction.NextChat(
              waitText =
                EpisodeStateMapper.toFreeAfterLabel(
                  freeAfter = purchase.waitTime,
                  isNullFreeAfter = true,
                  lastPurchasable = purchase.isFreeAfterWaiting,
                ),
            ),
        )
      if (configUseCase.isPremium()) {
        mutableLoginEvent.value = Event2(Unit)
        configUseCase.clearTokens()
      } else {
        // For free passes, dialog data is built only when the mapped state is Purchasable; any
        // other state ends the safe-call chain, and no dialog event is emitted.
        when (purchase) {
          is FinishChapterNextActionEntity.NeedPurchaseFreePass ->
            EpisodeStateMapper
              .toFreePassState(
                storyId = purchase.storyId,
                title = purchase.episodeTitle,
                freePassEntity = purchase.freePassInfo,
              ).let { it as? FreePassState.Purchasable }
              ?.let { purchasableFreePass ->
                FreePassStoryPurchaseDialog.PurchaseDialogData(
                  freePassStatePurchasable = purchasableFreePass,
                  fromEventArg = "chat",
                  userCoin = purchase.userCoin,
                  storyId = purchase.storyId,
                  episodeId = purchase.chapterId,
                )
              }?.let { _freePassPurchase.value = Event2(it) }

          is FinishChapterNextActionEntity.NeedPurchaseNextChapter ->
            executePurchase(
              storyId = purchase.storyId,
              chapterId = purchase.chapterId,
              willUseCoin = purchase.willUseCoin,
              isAdult = purchase.isAdult,
              price = purchase.price,
            )
        }
      }
    }
    // Sits outside the premium check, so purchase analytics are recorded even when the premium
    // branch clears tokens instead of purchasing.
    when (purchase) {
      is FinishChapterNextActionEntity.NeedPurchaseNextChapter -> {
        // Next-chapter purchases log both the pay-ticket tap and the chapter id with its coin
        // price.
        fragment.episodeTab?.logPayTicketButton()
        fragment.episodeTab?.logTicketForNextChapter(
          nextChapterId = purchase.chapterId,
          coin = purchase.price,
        )
      }

      is FinishChapterNextActionEntity.NeedPurchaseFreePass ->
        PurchaseTouchEvent(
          storyName = purchase.storyName,
          storyId = purchase.storyId,
          fullPrice = purchase.originalPrice,
          price = purchase.price,
          lastPreviewChapterIndex = purchase.freePassInfo.lastPreviewChapterIndex,
          from = "chat",
        ).trackTouchPurchaseStory()
    }
  }
}
