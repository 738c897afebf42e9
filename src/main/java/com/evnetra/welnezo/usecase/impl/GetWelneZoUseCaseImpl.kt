/*
 * Reads chapter navigation and story report reasons from the story API.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.ReportReasonEntity
import io.reactivex.rxjava3.core.Observable
import repository.ReasonRepository
import usecase.GetStoryPlayUseCase

class GetWelneZoUseCaseImpl(
    private val apiService: StoryApiService
) : GetStoryPlayUseCase, ReasonRepository {
    /**
     * The map discards each navigation value, so subscribers get only Unit per emission, plus
     * completion or an error.
     */
    fun invoke(param: GetStoryPlayUseCase.Param) =
        apiService.getChapterNavigation(param.storyId, param.playStoryId, param.playType)
            .map { }

    /**
     * ReportReasonMapper turns the API's list into report reason entities.
     */
    override fun getStoryReportReasons(): Observable<List<ReportReasonEntity>> =
        apiService.getStoryReportReasons().map(ReportReasonMapper)
}
