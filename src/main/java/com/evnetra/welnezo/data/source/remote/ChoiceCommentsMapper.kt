/*
 * Turns a choices-for-continue GraphQL response into one ChoiceCommentsDto per returned choice,
 * pairing each choice id with its best chapter comments.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.CommentListDto
import app.graphql.operation.GetChoicesForContinueQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.ChoiceCommentsDto
import io.reactivex.rxjava3.functions.Function

object ChoiceCommentsMapper :
	Function<ApolloResponse<GetChoicesForContinueQuery.GetChoicesData>, List<ChoiceCommentsDto>> {

	override fun apply(response: ApolloResponse<GetChoicesForContinueQuery.GetChoicesData>): List<ChoiceCommentsDto> {
		// data!! throws when the response has no data, which fails the Rx stream.
		val choiceComments = response.data!!.getChoicesForContinue

		return choiceComments.map {
			val bestComments = it.bestChapterComments
			// If bestChapterComments or its commentListDto is null, an empty list with totalCount
			// 0 is used, so every choice gets a non-null list; for example, a choice with no best
			// comments maps to (0, []).
			val commentListDto = bestComments?.commentListDto?.let { commentListDto ->
				CommentListDto(
					totalCount = commentListDto.totalCount,
					list = commentListDto.list
				)
			} ?: CommentListDto(
				totalCount = 0,
				list = listOf()
			)

			ChoiceCommentsDto(
				commentListDto = commentListDto,
				choiceId = it.choiceId
			)
		}
	}
}
