/*
 * Pairs a GraphQL comment list with the id of its choice.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.CommentListDto

data class ChoiceCommentsDto(
    val commentListDto: CommentListDto,
    val choiceId: Int,
)
