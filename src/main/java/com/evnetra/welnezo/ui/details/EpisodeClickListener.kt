/*
 * Turns taps on an episode row into view-model actions, with the episode's free pass state
 * deciding whether the chapter opens, plays or leads to a purchase prompt. Chapter taps and retry
 * taps follow the same rule: no pass or a bought pass lets the episode through, while a
 * purchasable pass lets through only chapters up to the last preview chapter index. Stat taps post
 * a navigation event to the ending stats screen carrying the episode id.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.EpisodeHolder
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event

class EpisodeClickListener(
    private val viewModel: DetailsViewModel
) : EpisodeHolder.EpisodeListener {
    override fun onEndingClicked(item: Episode) {
        viewModel.openFinalEndingDialog()
    }

    override fun onEpisodeClicked(item: Episode) {
        when (item.freePassState) {
            is FreePassState.None -> {
                viewModel.onClickChapter(item.index)
            }
            is FreePassState.Purchasable -> {
                // Example: with lastPreviewChapterIndex 3, chapter 3 opens and chapter 4 shows the
                // purchase prompt; with a null preview index every chapter shows the prompt.
                val lastPreviewChapterIndex = item.freePassState.lastPreviewChapterIndex
                if (lastPreviewChapterIndex != null) {
                    if (item.index <= lastPreviewChapterIndex) {
                        viewModel.onClickChapter(item.index)
                    } else {
                        viewModel.showFreePassPurchase(item.freePassState)
                    }
                } else {
                    viewModel.showFreePassPurchase(item.freePassState)
                }
            }
            is FreePassState.Purchased -> {
                // A bought pass skips onClickChapter and opens the episode directly, not as a
                // restart.
                viewModel.openEpisode(item, isRestart = false)
            }
        }
    }

    override fun onStatClicked(item: Episode) {
        // Navigates through the details-to-stats action, carrying the episode id as the target.
        viewModel.mutableNavigationEvent.setValue(
            Event(
                NavigationEvent.ToChatEndingStats(
                    R.id.action_mainNavDetails_to_navStat,
                    item.id
                )
            )
        )
    }

    override fun onRetryClicked(item: Episode) {
        when (item.freePassState) {
            is FreePassState.None -> {
                viewModel.playEpisode(item, false)
            }
            is FreePassState.Purchasable -> {
                // When lastPreviewChapterIndex is null the let block is skipped, so this retry tap
                // has no effect, whereas a chapter tap in the same state shows the purchase
                // prompt.
                item.freePassState.lastPreviewChapterIndex?.let {
                    if (item.index <= it) {
                        viewModel.playEpisode(item, false)
                    } else {
                        viewModel.showFreePassPurchase(item.freePassState)
                    }
                }
            }
            is FreePassState.Purchased -> {
                viewModel.playEpisode(item, false)
            }
        }
    }

    override fun onCommentClicked(item: Episode) {
        // Opens the comments of this episode.
        viewModel.openComments(item.id, item.index) // the episode's id and index
    }
}
