package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.request2.CommentWriteQuery

class FeedStreamUseCaseImpl(private val apiService: StoryApiService) : CommentWriteQuery {
    /**
     * Fields are renamed on the way: episodeId goes as chapterId and comment as content; the
     * parent comment id fills both commentId and parentId.
     */
    fun streamItems(args: CommentWriteQuery.Param): Flow<*> = apiService.postReply(
        chapterId = args.episodeId,
        commentId = args.parentId,
        content = args.comment,
        parentId = args.parentId,
        isSpoiler = args.spoiler,
    )
}
