package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import app.request2.ConditionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import app.story.state.ConditionEvaluator

class InstantTestProcConditionUseCaseImpl(
    val instantTestService: InstantTestSession,
    val mapper: ConditionEvaluator
) : ConditionUseCase {
    /**
     * Runs the condition update on IO and emits exactly one item: the converted image result, or
     * ImageResult.Error on any failure. The cause is dropped, so callers cannot tell failures
     * apart.
     */
    fun execute(args: ConditionUseCase.Param): Flow<ImageResult> {
        return flow {
            runCatching {
                with(mapper) {
                    instantTestService
                        .updateChapterStatusByConditionCoverString(
                            storyId = args.storyId,
                            chapterId = args.chapterId
                        )
                        .mapGraphImageResultToGeneralImageResult
                }
            }
                .onSuccess {
                    emit(it)
                }
                .onFailure {
                    emit(ImageResult.Error)
                }
        }
            .flowOn(Dispatchers.IO)
    }
}
