package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.StoryItemEntity
import domain.ItemsUseCase
import io.reactivex.rxjava3.core.Observable
import util.toIntSafe

/**
 * The items the instant test player holds: the test's items with a positive count in the
 * session's play data, in the test's order.
 */
class InstantTestItemsUseCaseImpl(
    val instantTestService: InstantTestPlaySession
) : ItemsUseCase {

    override fun execute(params: Unit): Observable<List<StoryItemEntity>> =
        Observable.fromCallable {
            val counts = instantTestService.getPlayData().items
            instantTestService.items
                .map { StoryItemEntity(it.name, counts[it.name].toIntSafe(), it.desc.orEmpty(), it.imageLink, it.name) }
                .filter { it.itemCount > 0 }
        }
}
