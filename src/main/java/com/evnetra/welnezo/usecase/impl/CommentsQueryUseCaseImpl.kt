/*
 * Fetches a page of replies under a parent comment and returns them as a RepliesEntity. The
 * request takes the story, chapter and parent ids from the parent, uses before and after as
 * cursors and limit as the page size. CommentsMapper maps the response, then each comment is
 * rebuilt as a reply that points at the parent.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import com.evnetra.welnezo.usecase.entities.OrderByField
import com.evnetra.welnezo.usecase.entities.RepliesEntity
import app.mapper.CommentsMapper
import io.reactivex.rxjava3.core.Observable
import app.request2.CommentListParams

class CommentsQueryUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: CommentsMapper
) : CommentListParams {
    override fun execute(param: CommentListParams.Param): Observable<RepliesEntity> {
        // Only USERLIKES selects ordering by likes; any other order field falls back to created
        // date.
        return apiService.getComments(
            chapterId = param.parent.chapter.chapterId,
            storyId = param.parent.story.storyId, chapterIndex = param.parent.chapter.chapterIndex,
            parentId = param.parent.ccId,
            prevId = param.before,
            nextId = param.after,
            size = param.limit,
            orderField = if (param.orderBy.field == OrderByField.USERLIKES) CHAPTER_COMMENT_ORDER_FIELD.UserLikes else CHAPTER_COMMENT_ORDER_FIELD.CreatedDate
        ).map { source ->
            val comments = mapper.toCommentsEntity(source, param.userId, false)
            // Page and total count are passed on unchanged from the mapped comments; only the list
            // entries are converted.
            RepliesEntity(
                parent = param.parent,
                list = comments.list.map { it.toReply(param.parent) },
                page = comments.page,
                totalCount = comments.totalCount,
            )
        }
    }

    /**
     * Copies each field of the comment into a reply and takes parentId from the given parent's
     * ccId.
     */
    private fun CommonCommentEntity.CommentEntity.toReply(parent: CommonCommentEntity.CommentEntity) =
        CommonCommentEntity.ReplyEntity(
            createdAt = createdAt,
            ccId = ccId,
            story = story,
            chapter = chapter,
            author = author,
            authorId = authorId,
            isHidden = isHidden,
            isSpoiler = isSpoiler,
            content = content,
            numOfLikes = numOfLikes,
            contentEditedAt = contentEditedAt,
            deletedAt = deletedAt,
            likedByMe = likedByMe,
            mine = mine,
            type = type,
            parentId = parent.ccId,
        )
}
