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
        // Total counts only unlocked endings, and read also needs userHasEndingDto, so read never
        // exceeds total. For example, 3 unlocked endings with 2 owned give 3 and 2. A null chain
        // gives 0.
        return CollectionEntity(
            storyName = dto.storyName,
            authorName = dto.author,
            imageUrl = dto.imageUrl ?: "",
            totalEndingCount = dto.endingInfoDto?.endingInfo?.endings?.count { it.ending.endingDetail.isUnlocked } ?: 0,
            readEndingCount = endings?.count {
                it.userHasEnding?.userHasEndingDto != null && it.ending.endingDetail.isUnlocked } ?: 0,
            isFinished = dto.isFinished,
            isAdultStory = dto.isAdultStory
        )
    }
}
