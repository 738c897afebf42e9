/*
 * Carries story and episode ids, ad episode count and coin-use flag.
 */
package com.evnetra.welnezo.model

data class SuggestAdPassForChat(
    val isAnonymous: Boolean,
    val storyName: String,
    val storyId: Int,
    val episodeId: Int,
    val adEpisodeCount: Int,
    val willUseCoin: Boolean,
)
