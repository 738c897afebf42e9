package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.EndingCollectionDto
import com.evnetra.welnezo.usecase.entities.CollectionEntity
import io.reactivex.rxjava3.functions.Function

class EndingCollectionMapper(
    val useCase: ListingUseCaseImpl,
) :
    Function<EndingCollectionDto, Any> {
    override fun apply(dto: EndingCollectionDto): Any {
        val endings = dto.endingInfoDto?.endingInfo?.endings
        // Total counts every ending of the story; read counts those the user holds, so read never
        // exceeds total. For example, 3 endings with 2 owned give 3 and 2. A null chain gives 0.
        return CollectionEntity(
            storyTitle = dto.storyName,
            author = dto.author,
            coverImageUrl = dto.imageUrl ?: "",
            totalCount = endings?.size ?: 0,
            userHasCount = endings?.count { it.userHasEnding?.userHasEndingDto != null } ?: 0,
            isFinished = dto.isFinished,
            isAdultStory = dto.isAdultStory
        )
    }
}
