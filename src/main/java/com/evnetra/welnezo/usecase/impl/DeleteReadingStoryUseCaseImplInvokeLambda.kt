package com.evnetra.welnezo.usecase.impl

import app.request2.ReadingParams
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.FlowCollector

// Flow body of DeleteReadingStoryUseCaseImpl.invoke: calls the remote service, then emits Unit.
class DeleteReadingStoryUseCaseImplInvokeLambda(
  private val apiService: StoryApiService,
  private val args: ReadingParams.Param
) {
  suspend fun invoke(collector: FlowCollector<Unit>) {
    // Unit is emitted only after this call returns; if it throws, the flow fails without emitting.
    apiService.deleteStoryHistory(args.readingId)
    collector.emit(Unit)
  }
}
