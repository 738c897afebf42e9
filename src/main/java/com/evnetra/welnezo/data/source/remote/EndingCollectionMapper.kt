/*
 * Copies the section from an ending-collection response into an EndingCollectionDto, field by
 * field.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetEndingCollectionQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.EndingCollectionDto
import io.reactivex.rxjava3.functions.Function

object EndingCollectionMapper :
	Function<ApolloResponse<GetEndingCollectionQuery.Data>, EndingCollectionDto> {

	override fun apply(response: ApolloResponse<GetEndingCollectionQuery.Data>): EndingCollectionDto {
		// data!! throws when the response has no data.
		val section = response.data!!.section
		// subtitle becomes description, a missing cover image gives a null coverImage, and
		// userSelectedChapters is always null here.
		return EndingCollectionDto(
			id = section.id,
			title = section.title,
			sectionType = section.type,
			isPublished = section.isPublished,
			description = section.subtitle,
			coverImage = section.coverImage?.url,
			isLocked = section.isLocked,
			userSelectedChapters = null,
			isNew = section.isNew
		)
	}
}
