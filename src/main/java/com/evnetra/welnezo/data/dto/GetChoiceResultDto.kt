/*
 * Groups a choice result, the selected index, a name pair, optional other names, and untyped props
 * and items maps.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.ChoiceDto

data class GetChoiceResultDto(
    val choiceResult: ChoiceDto,
    val selectedChoice: Int,
    val name: Pair<String, String>,
    val otherNames: Map<String, Pair<String, String>>?,
    val props: Map<String, Any>,
    val items: Map<String, Any>
)
