/*
 * Combines a user choice-result response with the chapter data held in PlayScriptManager for
 * chapterNo to build a GetChoiceResultDto.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetUserChoiceResultQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import io.reactivex.rxjava3.functions.Function

class ChoiceResultMapper(
	val apiService: ApiServiceImpl,
	val chapterNo: Int
) :
	Function<ApolloResponse<GetUserChoiceResultQuery.Data>, GetChoiceResultDto> {

	override fun apply(response: ApolloResponse<GetUserChoiceResultQuery.Data>): GetChoiceResultDto {
		// Reads the cache property and discards the value, so only its getter's effect matters.
		apiService.cache
		// Names, props and items come from PlayScriptManager, not from the response.
		val chapterDto = PlayScriptManager.getChapterDto(chapterNo)
		val userChoiceResult = response.data!!.getUserChoiceResult
		// choiceResult and userSelectedChoice are force-unwrapped, and a null in either throws.
		val choiceDto = userChoiceResult.choiceResult!!.choiceDto
		val selectedChoice = userChoiceResult.userSelectedChoice!!.selectedChoice
		val userInfo = Pair(chapterDto.firstName, chapterDto.lastName)
		val otherNames = chapterDto.otherNames
		val props = chapterDto.playData.props
		val items = chapterDto.playData.items
		return GetChoiceResultDto(choiceDto, selectedChoice, userInfo, otherNames, props, items)
	}
}
