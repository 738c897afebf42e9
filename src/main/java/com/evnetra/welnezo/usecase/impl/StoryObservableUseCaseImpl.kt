/*
 * Fetches the items the player holds in one story chapter as an RxJava Observable and turns each
 * emitted list into StoryItemEntity values.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryItemUpdateMapper
import app.request2.GetItemsUseCase
import app.request2.GetItemsUseCase.Params
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import io.reactivex.rxjava3.core.Observable

class StoryObservableUseCaseImpl(
    private val apiService: StoryApiService,
    private val mapper: StoryItemUpdateMapper
) : GetItemsUseCase {

    /**
     * The items the player holds in this story's chapter, each mapped to a StoryItemEntity before
     * the caller sees it.
     */
    override operator fun invoke(params: Params): Observable<List<StoryItemEntity>> =
        apiService.getStoryItems(params.storyId, params.chapterId)
            .map { items ->
                items.map {
                    // The display name is used when present, otherwise the raw itemName, which is
                    // also kept in itemRawName. A null desc becomes an empty string, while a null
                    // imageLink stays null.
                    StoryItemEntity(
                        itemName = it.displayName ?: it.itemName,
                        itemCount = it.numOfItems,
                        itemDescription = it.desc ?: "",
                        itemImageUrl = it.imageLink,
                        itemRawName = it.itemName
                    )
                }
            }
}
