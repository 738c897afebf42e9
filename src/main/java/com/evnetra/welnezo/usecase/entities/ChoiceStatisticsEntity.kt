/*
 * Immutable value types holding one choice's selected index and its percentage breakdowns, where
 * each breakdown is tagged with a statistics type and an optional player class.
 */
package com.evnetra.welnezo.usecase.entities

data class ChoiceStatisticsEntity(
    val choiceId: Int,
    val title: String?,
    val selectedChoiceIndex: Int,
    val statisticsList: List<TypeStatisticsEntity>
) {
    data class TypeStatisticsEntity(
        val type: StatisticsType,
        val playerClassId: Int?,
        val playerClassName: String?,
        val choices: List<ChoiceEntity>
    )

    data class ChoiceEntity(
        val choiceName: String,
        val choiceDisplay: String,
        val choiceImage: String?,
        val percent: Double
    )

    enum class StatisticsType { ALL, PLAYER_CLASS }
}
