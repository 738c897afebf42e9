/*
 * Sealed set of states for a details-screen action, each variant carrying only the episode,
 * purchase or subscription data that state needs.
 */
package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.FreePassState

sealed class ActionState {
    data class Alarm (val isSubscribed: Boolean) : ActionState()
    object Empty : ActionState()
    /**
     * Next keeps both the id and the index of the next episode, plus enabled and purchased flags
     * that vary independently.
     */
    data class Next (
        val nextEpisodeId: Int,
        val nextEpisodeIndex: Int,
        val enabled: Boolean,
        val purchased: Boolean
    ) : ActionState()
    data class Continue (
        val currentEpisodeId: Int,
        val currentEpisodeIndex: Int,
        ) : ActionState()

    data class Purchasable (
        val freePassStatePurchasable: FreePassState.Purchasable
        ) : ActionState()
    data class Replay (val firstEpisodeId: Int) : ActionState()
    data class PurchaseAll (val chapterCount: Int, val coinAmount: Int, val hasAdultChapter: Boolean) : ActionState()
}
