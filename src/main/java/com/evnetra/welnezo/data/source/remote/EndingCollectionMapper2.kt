package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.EndingCollectionDto
import io.reactivex.rxjava3.functions.Function
import queries.EndingCollectionQuery

object EndingCollectionMapper2 : Function<ApolloResponse<EndingCollectionQuery.Data>, EndingCollectionDto> {

    override fun apply(response: ApolloResponse<EndingCollectionQuery.Data>): EndingCollectionDto {
        // A response with null data throws here. imageUrl is null when the section has no image;
        // every other field is copied as is.
        with(response.data!!.storySection) {
            return EndingCollectionDto(
                storySectionId = this.storySectionId,
                storySectionTitle = this.storySectionTitle,
                isAdult = this.isAdult,
                isEnding = this.isEnding,
                storySectionType = this.storySectionType,
                description = this.description,
                imageUrl = this.image?.url,
                endingCount = this.endingCount,
                isStoryEnding = this.isStoryEnding,
            )
        }
    }
}
