package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterListParams
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import app.mapper.CommentsMapper

class GetCommentsFlowUseCaseImpl(
    val apiService: StoryApiService,
    val commentMapper: CommentsMapper
) : StoryChapterListParams {
    /**
     * When the login user changes, flatMapLatest cancels the earlier comments stream, so only
     * pages for the latest user are emitted. BUFFER keeps every item for a slow collector.
     */
    operator fun invoke(params: StoryChapterListParams.Param) =
        apiService.observeLoginUser(true).flatMapLatest { user ->
            apiService.observeCommentsPage(
                params.storyId,
                chapterIndex = params.chapterIndex,
                sortType = params.sortType,
                replyCommentId = params.replyCommentId,
                showInputImage = params.showInputImage,
                showInputCommentText = params.showInputCommentText
            )
                .onErrorReturn(EmptyCommentsFallback)
                .toFlowable(BackpressureStrategy.BUFFER).asFlow()
                .map {
                    // Errors were already replaced by EmptyCommentsFallback, so this mapper also
                    // receives the fallback value, not only real pages.
                    commentMapper
                        .toCommentPageEntityWithPinnedComment(
                            it,
                            params.sortType,
                            false,
                            user,
                            params.showPinnedComment
                        )
                }
        }.flowOn(kotlinx.coroutines.Dispatchers.IO)
}
