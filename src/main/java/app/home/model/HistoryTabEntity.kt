/*
 * History tab data: reading-story covers for one section and plain vertical covers for the like
 * section.
 */
package app.home.model

import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

data class HistoryTabEntity(
    val readingSection: List<VerticalReadingStoryCoverEntity>,
    val likeSection: List<VerticalStoryCoverEntity>
)
