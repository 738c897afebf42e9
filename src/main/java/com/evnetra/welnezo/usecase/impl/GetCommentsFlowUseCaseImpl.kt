package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterListParams
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import app.mapper.CommentsMapper

class GetCommentsFlowUseCaseImpl(
    val apiService: StoryApiService,
    val commentMapper: CommentsMapper
) : StoryChapterListParams {
    /**
     * When the login user changes, flatMapLatest cancels the earlier comments stream, so only
     * pages for the latest user are emitted. CommentsFlowLambda picks the query from params.
     */
    operator fun invoke(params: StoryChapterListParams.Param) =
        apiService.observeLoginUser(true)
            .flatMapLatest(CommentsFlowLambda(params, this))
            .flowOn(kotlinx.coroutines.Dispatchers.IO)
}
