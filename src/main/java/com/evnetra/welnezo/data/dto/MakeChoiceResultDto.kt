/*
 * Immutable result of making a choice, combining MakeChoiceMutation item and achievement types
 * with a ChoiceDto, a choice id, name pairs and PlayData; the item, achievement, choice result and
 * name map parts may be null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.ChoiceDto
import app.graphql.operation.MakeChoiceMutation

data class MakeChoiceResultDto(
    val items: List<MakeChoiceMutation.MakeChoiceStoryItem>?,
    val preItems: Map<String, Any?>?,
    val achievement: MakeChoiceMutation.MakeChoiceAchievement?,
    val choiceId: Int,
    val choiceResult: ChoiceDto?,
    val selectedChoice: Int?,
    val name: Pair<String, String>,
    val otherNames: Map<String, Pair<String, String>>?,
    val playData: PlayData,
)
