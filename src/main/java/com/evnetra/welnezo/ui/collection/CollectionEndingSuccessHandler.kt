/*
 * Copies a loaded CollectionEntity field by field into a CollectionStory and publishes it through
 * CollectionViewModel's story LiveData; no value is transformed, so the model mirrors the entity
 * one to one.
 */
package com.evnetra.welnezo.ui.collection

import com.evnetra.welnezo.model.CollectionStory
import com.evnetra.welnezo.usecase.entities.CollectionEntity

internal class CollectionEndingSuccessHandler(private val model: CollectionViewModel) : (CollectionEntity) -> Unit {
    override operator fun invoke(entity: CollectionEntity) {
        model.storyLiveData.value = CollectionStory(
            storyTitle = entity.storyTitle,
            author = entity.author,
            coverImageUrl = entity.coverImageUrl,
            totalCount = entity.totalCount,
            userHasCount = entity.userHasCount,
            isFinished = entity.isFinished,
            isAdultStory = entity.isAdultStory
        )
    }
}
