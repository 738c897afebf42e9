package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import mappers.ListingMapper
import io.reactivex.rxjava3.core.Observable
import app.request2.StoryIdParams

class ListingUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: ListingMapper
) : StoryIdParams {
    fun execute(param: StoryIdParams.Param): Observable<*> {
        // Only fetchAccessAbleChapterList of the access response reaches the mapper; its other
        // fields are dropped.
        return ObservableMap(apiService.getChapterAccessInfo(param.storyId)) { source -> mapper.toEntity(source.fetchAccessAbleChapterList) }
    }
}
