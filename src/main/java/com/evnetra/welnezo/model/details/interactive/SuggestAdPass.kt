/*
 * Pairs an Episode and its EpisodeStartType with a login flag and an ad episode count.
 */
package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.EpisodeStartType

data class SuggestAdPass(
    val login: Boolean,
    val startType: EpisodeStartType,
    val episode: Episode,
    val adEpisodeCount: Int,
)
