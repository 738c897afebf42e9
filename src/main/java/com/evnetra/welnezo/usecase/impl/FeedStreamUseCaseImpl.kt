package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.request2.CommentWriteQuery

class FeedStreamUseCaseImpl(private val apiService: StoryApiService) : CommentWriteQuery {
    /**
     * Fields are renamed on the way: comment goes as content and parentId as replyId.
     */
    fun streamItems(args: CommentWriteQuery.Param): Flow<Any> = apiService.postReply(
        storyId = args.storyId,
        episodeId = args.episodeId,
        content = args.comment,
        replyId = args.parentId,
        anonymous = args.spoiler,
    )
}
