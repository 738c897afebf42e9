/*
 * Carries a story's id, play type and name into the shared details analytics base class, adding no
 * state of its own.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.details.common.DetailsAnalytics

class WebNovelDetailsParams(
    storyId: Int,
    playType: PlayType,
    storyName: String
) : DetailsAnalytics(
    storyId = storyId,
    playType = playType,
    storyName = storyName
)
