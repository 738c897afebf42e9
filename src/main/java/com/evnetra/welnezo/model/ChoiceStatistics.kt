/*
 * Carries the display data for one choice's results: answer options with percentages grouped under
 * integer keys, the type list and the selected type, and an optional comment summary.
 */
package com.evnetra.welnezo.model

data class ChoiceStatistics(
    val choiceId: Int,
    val alreadyShow: Boolean = false,
    val title: String?,
    val selectedWithPercents: Map<Int, List<SelectedWithPercent>>,
    val type: List<Pair<Int, String>>,
    val selectedType: Int?,
    val selectedText: String,
    val isShowGuide: Boolean,
    val comment: ChoiceComment? = null
) {
    /**
     * One answer option with its share as a percent, its text and an optional image.
     */
    data class SelectedWithPercent(
        val selected: Boolean,
        val percent: Float,
        val text: String,
        val image: String?
    )

    data class ChoiceComment(
        val totalCount: Int,
        val comment: String?,
        val imageUrl: String?,
        val isSpoiler: Boolean,
        val isBest: Boolean
    )
}
