package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryItemUpdateMapper
import app.request2.InstantTestRequest
import app.story.state.ItemUpdater
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.model.StoryItem
import io.reactivex.rxjava3.core.Observable
import util.toIntSafe

/**
 * Applies an item operation of an instant test script to the session's play data.
 */
class InstantTestProcItemUpdateUseCaseImpl constructor(
    private val instantTestService: InstantTestPlaySession,
    private val converter: ItemUpdater,
    private val mapper: StoryItemUpdateMapper,
) : InstantTestRequest {

    /**
     * Emits the updated item with its new count and the change; an item the test does not list
     * has no description and no image.
     */
    fun execute(param: InstantTestRequest.Param): Observable<StoryItem> =
        Observable.fromCallable {
            val playData = instantTestService.getPlayData()
            // A missing item counts as 0.
            val oldQuantity = playData.items[param.itemName].toIntSafe()
            val updated = converter.applyItemOp(param.itemName, param.itemCount, param.itemOp, playData)
            instantTestService.setPlayData(updated)
            val newQuantity = updated.items[param.itemName].toIntSafe()
            val item = instantTestService.items.firstOrNull { it.name == param.itemName }
            StoryItem(
                itemName = param.itemName,
                itemCount = newQuantity,
                itemDescription = item?.desc.orEmpty(),
                itemImageUrl = item?.imageLink,
                whenChoice = false,
                itemIncrease = newQuantity - oldQuantity,
                itemRawName = param.itemName
            )
        }
}
