/*
 * Bundles a story's core StoryDetails with its interactive synopsis, properties, episodes, an
 * optional final ending, full endings kept apart from preview endings, and an optional episode
 * remaining time.
 */
package com.evnetra.welnezo.model.details.interactive

import app.welnezo.content.StorySynopsis
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.FinalEnding
import com.evnetra.welnezo.model.Property

data class StoryDetail(
    val detail: StoryDetails,
    val synopsis: StorySynopsis.InteractiveSynopsis,
    val properties: List<Property>,
    val episodes: List<Episode>,
    val finalEnding: FinalEnding?,
    val endings: List<EndingItem.Ending>,
    val previewEndings: List<EndingItem.PreviewEnding>,
    val episodeRemainTime: Int?,
)
