/*
 * Closed set of detail actions: None, PurchaseAll and FirstPlay are stateless singletons, while
 * the data classes carry episode ids with indices, or a flag.
 */
package com.evnetra.welnezo.model

sealed class DetailsAction {
    object None: DetailsAction()
    object PurchaseAll: DetailsAction()
    object FirstPlay: DetailsAction()
    data class Continue(
        val currentEpisodeId: Int,
        val currentEpisodeIndex: Int,
    ): DetailsAction()
    data class Alarm(
        val isSubscribed: Boolean,
    ): DetailsAction()
    /**
     * Next alone pairs its target episode with an enabled flag.
     */
    data class Next(
        val nextEpisodeId: Int,
        val nextEpisodeIndex: Int,
        val enabled: Boolean,
    ): DetailsAction()
    data class Replay(
        val firstEpisodeId: Int,
    ): DetailsAction()
}
