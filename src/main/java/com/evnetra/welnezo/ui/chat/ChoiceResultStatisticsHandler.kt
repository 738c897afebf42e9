/*
 * Builds a handler that passes a statistics result's three fields to publishChoiceStatistics, with
 * commentEntity becoming chatEntity.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.usecase.entities.PostChoice

fun ChoiceStatisticsViewModel.statisticsHandler(): (PostChoice.Statistics) -> Unit = {
    publishChoiceStatistics(
        choiceStatistics = it.choiceStatistics,
        commentCount = it.commentCount,
        chatEntity = it.commentEntity,
    )
}
