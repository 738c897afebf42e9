/*
 * Immutable data for one section: a title, an optional subtitle, story covers and a parameter
 * string.
 */
package app.welnezo.ending

import com.evnetra.welnezo.model.home.VerticalStoryCover
import text.TextResource

data class FinishChapterRecommendSection(
    val title: TextResource,
    val subtitle: TextResource?,
    val stories: List<VerticalStoryCover>,
    val sectionGaParam: String
)
