/*
 * Turns a tap on the web novel details bottom button into view-model actions, picked by the
 * button's subtype. Both chapter variants open the button's chapter and then log a start-chapter
 * touch. The purchase variant posts a purchase-all bottom sheet event built from the current UI
 * state, then logs the purchase touch. Each instance is bound to one view model and one button.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import event.Event

internal class BottomButtonAction(
    private val viewModel: WebNovelDetailsViewModel,
    private val bottomButton: WebNovelDetailsState.BottomButton
) : () -> Unit {
    override operator fun invoke() {
        when (bottomButton) {
            is WebNovelDetailsState.BottomButton.ChapterButton -> {
                // When the button carries no chapter, nothing is opened and nothing is logged.
                bottomButton.chapter?.let {
                    viewModel.onChapterTapped(it)

                    with(it) {
                        // Logging runs only after onChapterTapped and is skipped when
                        // commonListener is null; the final argument is always null.
                        viewModel.commonListener?.logTouchStartChapter(
                            storyId = storyId,
                            episodeId = episodeId,
                            chapterId = chapterId,
                            chapterNo = chapterNo,
                            null
                        )
                    }
                }
            }
            is WebNovelDetailsState.BottomButton.ChapterButtonAlt -> {
                // Handled exactly like ChapterButton: open the chapter, then log.
                bottomButton.chapter?.let {
                    viewModel.onChapterTapped(it)

                    with(it) {
                        viewModel.commonListener?.logTouchStartChapter(
                            storyId = storyId,
                            episodeId = episodeId,
                            chapterId = chapterId,
                            chapterNo = chapterNo,
                            null
                        )
                    }
                }
            }
            is WebNovelDetailsState.BottomButton.PurchaseButton -> {
                // The state is read at tap time, so the sheet uses whatever story and synopsis are
                // current then.
                val state = viewModel.uiState.value
                val synopsis = state.synopsis
                // Prefer the loaded cover image, fall back to the synopsis image
                val imageUrl = viewModel.storyCover.value?.imageUrl ?: synopsis.imageUrl
                // The sixth value is the per-chapter price, totalPrice divided by chapterCount,
                // e.g. 1000 over 4 chapters gives 250; the next two values are passed as 0.
                viewModel.showBottomSheetEvent.value = Event(
                    DetailBottomSheet.PurchaseAll(
                        state.storyId,
                        imageUrl,
                        synopsis.storyName,
                        bottomButton.chapterCount,
                        bottomButton.totalPrice,
                        bottomButton.totalPrice / bottomButton.chapterCount,
                        0,
                        0,
                        bottomButton.isDiscount
                    )
                )
                viewModel.commonListener?.logTouchAllChapterPurchase(
                    totalPrice = bottomButton.totalPrice,
                    bottomButton.totalPrice
                )
            }
        }
    }
}
