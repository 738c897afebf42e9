/*
 * Builds a choice's statistics entity from a choice DTO. Templates in the title and in each choice
 * label are filled with the given name, story options, props and items, then their postpositions
 * are adjusted. Up to five choices, each with a rate floored to one decimal place, form an ALL
 * group. A PLAYER_CLASS group reuses those choice labels with per-class rates. The result records
 * chapterNumber as selectedChoiceIndex.
 */
package app.mapper

import app.graphql.adapter2.ChoiceDto
import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.app.core.utils.fixPostpositions
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import kotlin.math.floor

object ChoiceStatisticsMapper {

    fun toChoiceStatistics(
        from: ChoiceDto,
        chapterNumber: Int,
        name: Pair<String, String>,
        storyOptions: Map<String, Pair<String, String>>?,
        props: Map<String, Any?>,
        items: Map<String, Any?>,
    ): ChoiceStatisticsEntity {
        // A null displayName gives a null title, and no template filling happens.
        val content = from.displayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions()

        val statistics = mutableListOf<ChoiceStatisticsEntity.TypeStatisticsEntity>()

        val choices = mutableListOf<ChoiceStatisticsEntity.ChoiceEntity>()
        // numChoice picks how many of the fixed choice1 to choice5 field sets are read. For
        // example, 3 reads choices 1 to 3, any value above 5 still reads five, and 0 or a negative
        // value reads none.
        val choiceLength = from.numChoice
        if (choiceLength > 0) {
            // A missing content gives an empty choiceName. The display text falls back to that
            // choiceName when its own display name is null, and a null rate becomes 0.0.
            val choiceId = from.choice1Content?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions().orEmpty()
            choices.add(
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = choiceId,
                    choiceDisplay = from.choice1DisplayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions() ?: choiceId,
                    choiceImage = from.choice1ImageUrl,
                    percent = (from.choice1Rate ?: 0.0).floor1DecimalPlace()
                )
            )
        }
        if (choiceLength > 1) {
            val choiceId = from.choice2Content?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions().orEmpty()
            choices.add(
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = choiceId,
                    choiceDisplay = from.choice2DisplayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions() ?: choiceId,
                    choiceImage = from.choice2ImageUrl,
                    percent = (from.choice2Rate ?: 0.0).floor1DecimalPlace()
                )
            )
        }
        if (choiceLength > 2) {
            val choiceId = from.choice3Content?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions().orEmpty()
            choices.add(
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = choiceId,
                    choiceDisplay = from.choice3DisplayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions() ?: choiceId,
                    choiceImage = from.choice3ImageUrl,
                    percent = (from.choice3Rate ?: 0.0).floor1DecimalPlace()
                )
            )
        }
        if (choiceLength > 3) {
            val choiceId = from.choice4Content?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions().orEmpty()
            choices.add(
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = choiceId,
                    choiceDisplay = from.choice4DisplayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions() ?: choiceId,
                    choiceImage = from.choice4ImageUrl,
                    percent = (from.choice4Rate ?: 0.0).floor1DecimalPlace()
                )
            )
        }
        if (choiceLength > 4) {
            val choiceId = from.choice5Content?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions().orEmpty()
            choices.add(
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = choiceId,
                    choiceDisplay = from.choice5DisplayName?.fillTemplate(name, storyOptions, props, items)?.fixPostpositions() ?: choiceId,
                    choiceImage = from.choice5ImageUrl,
                    percent = (from.choice5Rate ?: 0.0).floor1DecimalPlace()
                )
            )
        }
        // With no choices the ALL group is omitted, so statisticsList may be empty.
        if (choices.isNotEmpty()) {
            statistics.add(
                ChoiceStatisticsEntity.TypeStatisticsEntity(
                    type = ChoiceStatisticsEntity.StatisticsType.ALL,
                    playerClassId = null,
                    playerClassName = null,
                    choices = choices,
                )
            )
        }

        val choiceFromPlayerClasses = from.choiceFromPlayerClasses

        // This group is added whenever class data exists, even if choices is empty, in which case
        // its choices list is empty too. Its class id and name come from the first entry only.
        if (!choiceFromPlayerClasses.isNullOrEmpty()) {
            statistics.add(
                ChoiceStatisticsEntity.TypeStatisticsEntity(
                    type = ChoiceStatisticsEntity.StatisticsType.PLAYER_CLASS,
                    playerClassId = choiceFromPlayerClasses.getOrNull(0)?.playerClass?.playerClassId,
                    playerClassName = choiceFromPlayerClasses.getOrNull(0)?.playerClass?.name,
                    choices = choices.mapIndexed { index, allChoice ->
                        val findChoiceRate = choiceFromPlayerClasses.find { it.selectedChoice - 1 == index }
                        // selectedChoice is 1-based, so an entry with selectedChoice 2 supplies
                        // the rate for index 1. Only the first matching entry is used. A choice
                        // with no entry gets 0.0, not its overall rate.
                        if (findChoiceRate != null) {
                            ChoiceStatisticsEntity.ChoiceEntity(
                                choiceName = allChoice.choiceName,
                                choiceDisplay = allChoice.choiceDisplay,
                                choiceImage = allChoice.choiceImage,
                                percent = (findChoiceRate.choiceRate ?: 0.0).floor1DecimalPlace()
                            )
                        } else {
                            ChoiceStatisticsEntity.ChoiceEntity(
                                choiceName = allChoice.choiceName,
                                choiceDisplay = allChoice.choiceDisplay,
                                choiceImage = allChoice.choiceImage,
                                percent = 0.0
                            )
                        }
                    }
                )
            )
        }

        // The title is the filled display name, and statisticsList holds the ALL group first, then
        // the PLAYER_CLASS group when present.
        return ChoiceStatisticsEntity(
            choiceId = from.choiceId,
            title = content,
            selectedChoiceIndex = chapterNumber,
            statisticsList = statistics
        )
    }

    /**
     * Floors toward negative infinity after scaling by ten. For example, 33.38 becomes 333.8,
     * floors to 333 and gives 33.3, while -0.05 gives -0.1.
     */
    private fun Double.floor1DecimalPlace(): Double = floor(this * 10) / 10
}
