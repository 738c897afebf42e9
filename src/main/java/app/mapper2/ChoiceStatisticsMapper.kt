/*
 * Converts a choice-statistics entity and an optional comment into the ChoiceStatistics model.
 * Each per-class entry becomes a list of SelectedWithPercent rows, keyed by class id, while the
 * class ids and names are gathered in order for the type list. The name of the chosen option is
 * captured while the rows are built, and the guide flag comes from the injected PreferenceStore.
 */
package app.mapper2

import app.request2.PreferenceStore
import com.evnetra.welnezo.model.ChoiceStatistics
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class ChoiceStatisticsMapper(val configUseCase: PreferenceStore) {
    fun toChoiceStatistics(
        choiceStatistics: ChoiceStatisticsEntity,
        commentId: Int,
        commentEntity: CommonCommentEntity.CommentEntity?
    ): ChoiceStatistics {
        val statistics = mutableMapOf<Int, List<ChoiceStatistics.SelectedWithPercent>>()
        val playerClasses = mutableListOf<Pair<Int, String>>()
        var selectedChoiceName = ""
        choiceStatistics.statisticsList.forEach { stat ->
            val selectedWithPercents = stat.choices.mapIndexed { index, choice ->
                val isSelected = choiceStatistics.selectedChoiceIndex == index + 1
                // If several class entries match, the last one wins; with no match the name stays
                // an empty string.
                if (isSelected) selectedChoiceName = choice.choiceName
                ChoiceStatistics.SelectedWithPercent(
                    selected = isSelected,
                    percent = choice.percent.toFloat(),
                    text = choice.choiceDisplay,
                    image = choice.choiceImage,
                )
            }
            // A null class id folds to 0. When two entries share an id, the later list replaces
            // the earlier one in the map, but playerClasses keeps both pairs.
            statistics[stat.playerClassId ?: 0] = selectedWithPercents
            playerClasses.add((stat.playerClassId ?: 0) to stat.playerClassName.orEmpty())
        }
        // The current class is the first one with a non-zero id, or null if there is none.
        return ChoiceStatistics(
            choiceId = choiceStatistics.choiceId,
            title = choiceStatistics.title,
            selectedWithPercents = statistics,
            type = playerClasses,
            selectedType = playerClasses.find { it.first != 0 }?.first,
            selectedText = selectedChoiceName,
            isShowGuide = configUseCase.isInitialized(),
            comment = commentEntity.let {
                // let runs even when commentEntity is null, so a ChoiceComment is always built; in
                // that case content and imageUrl are null and both flags are false.
                ChoiceStatistics.ChoiceComment(
                    totalCount = commentId,
                    comment = it?.content,
                    imageUrl = it?.imageUrl,
                    isSpoiler = it?.isSpoiler ?: false,
                    isBest = it?.isBestComment ?: false
                )
            }
        )
    }
}
