/*
 * Holds the story API, play data evaluator, local database and chapter loader as the dependencies
 * of the story detail use case.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.PlayDataEvaluator
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.PlayChapterLoader
import usecase.GetStoryDetailUseCase

/**
 * Only apiService is public; the other three are private.
 */
class GetStoryDetailUseCaseImpl(
    val apiService: StoryApiService,
    private val jsCalculator: PlayDataEvaluator,
    private val databaseService: LocalDatabase,
    private val storyEntityMapper: PlayChapterLoader
) : GetStoryDetailUseCase {

}
