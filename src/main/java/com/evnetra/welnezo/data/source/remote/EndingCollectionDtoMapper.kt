package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.EndingCollectionDto
import io.reactivex.rxjava3.functions.Function
import app.graphql.operation.EndingCollectionQuery

object EndingCollectionDtoMapper : Function<ApolloResponse<EndingCollectionQuery.Data>, EndingCollectionDto> {

    override fun apply(response: ApolloResponse<EndingCollectionQuery.Data>): EndingCollectionDto {
        // A response with null data throws here. imageUrl is null when the story has no image;
        // every other field is copied as is.
        with(response.data!!.getStoryV3) {
            return EndingCollectionDto(
                storyId = this.storyId,
                storyName = this.name,
                sectionType = this.sectionType,
                isFinished = this.isFinished,
                author = this.authorName,
                imageUrl = this.mainImageFile?.link,
                hasAchievement = this.hasAchievement,
                endingInfoDto = this.endingsInfoDto,
                isAdultStory = this.isAdult,
            )
        }
    }
}
