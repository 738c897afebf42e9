/*
 * Sends a like-toggle request for one story and reports its progress through the view model's
 * event holders. When isLike is false it passes an unlike request to episodeUseCase; otherwise it
 * passes an id request to contentUseCase. Both branches wrap the returned flow the same way. A
 * loading event is sent on start and cleared on completion. Failures are logged, recorded with
 * Crashlytics and turned into a NormalError episode event. The block given to o updates the liked
 * state and launches procShowPushOptInBottomSheet in the view model's scope.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.IChapter
import app.request2.IdParams
import com.evnetra.welnezo.usecase.UnlikeStoryUseCase
import io.sentry.android.core.internal.util.o
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import event.Event2
import timber.log.Timber
import app.welnezo.ending.ErrorState

class ClickLikeTask<Chapter: IChapter>(
    private val isLike: Boolean,
    private val viewModel: CommonDetailsViewModel<Chapter>,
    private val storyId: Int,
) {
    suspend operator fun invoke() {
        if (!isLike) {
            viewModel.episodeUseCase.execute(
                UnlikeStoryUseCase.UnlikeStoryParams(storyId)).onStart {
                viewModel.loadingEvents.setValue(Event2(true))
            }.onCompletion {
                // onCompletion runs whether the flow ends normally or with an error, so the
                // loading state set in onStart is cleared either way.
                viewModel.loadingEvents.postValue(Event2(false))
            }.catch { cause ->
                Timber.e(cause)
                FirebaseCrashlytics.getInstance().recordException(cause)
                viewModel.mutableEpisodeEvent.setValue(Event2(ErrorState.NormalError()))
            }.o { _ ->
                viewModel.setLiked(storyId, true)
                viewModel.viewModelScope.launch {
                    procShowPushOptInBottomSheet(viewModel)
                }
            }
        } else {
            viewModel.contentUseCase(IdParams.IdParam(storyId)).onStart {
                viewModel.loadingEvents.setValue(Event2(true))
            }.onCompletion {
                viewModel.loadingEvents.postValue(Event2(false))
            }.catch { cause ->
                Timber.e(cause)
                FirebaseCrashlytics.getInstance().recordException(cause)
                viewModel.mutableEpisodeEvent.setValue(Event2(ErrorState.NormalError()))
            }.o { _ ->
                viewModel.setLiked(storyId, false)
                viewModel.viewModelScope.launch {
                    procShowPushOptInBottomSheet(viewModel)
                }
            }
        }
    }
}
