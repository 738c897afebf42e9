/*
 * Models a home column holding a cover list and an analytics section tag.
 */
package com.evnetra.welnezo.model.home

sealed class GenerationStoryColumn {
    data class TripleGenerationStoryColumn(
        val triple: List<GenerationStoryCover>,
        val analyticsSectionParam: String
    ) : GenerationStoryColumn()
}
