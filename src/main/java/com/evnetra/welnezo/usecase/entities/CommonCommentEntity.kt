/*
 * Models a comment in two shapes under one sealed parent. One is a reply that points to its parent
 * by id. The other is a fuller comment that also carries counts, list position, and best-comment
 * and selection flags. Both variants pass every shared field straight to the parent constructor,
 * so code holding a CommonCommentEntity can read story, chapter, author, likes and status without
 * knowing the variant. The nested story, chapter and author holders are Parcelable and are used by
 * both variants.
 */
package com.evnetra.welnezo.usecase.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A when over this type needs only the two variants below, because the nested story, chapter and
 * author classes do not extend it. createdAt is kept as text, while the edit and delete times are
 * DateTime values. author and authorId are both nullable, so either may be absent on its own.
 */
sealed class CommonCommentEntity(
    open val createdAt:String,
    open val ccId: Int,
    open val story: CommentStoryEntity,
    open val chapter: CommentChapterEntity,
    open val author: CommentAuthorEntity?,
    open val authorId:Int?,
    open val isHidden: Boolean,
    open val isSpoiler: Boolean,
    open val content: String,
    open val numOfLikes: Int,
    open val contentEditedAt: DateTime?,
    open val deletedAt: DateTime?,
    open val likedByMe: Boolean,
    open val mine: Boolean,
    open val type: CommentType
) {
    /**
     * Unlike CommentEntity, this variant is not Parcelable, so it cannot be put into a Bundle or
     * Intent as is; parentId may be null.
     */
    data class ReplyEntity(
        override val createdAt: String,
        override val ccId: Int,
        override val story: CommentStoryEntity,
        override val chapter: CommentChapterEntity,
        override val author: CommentAuthorEntity?,
        override val authorId: Int?,
        override val isHidden: Boolean,
        override val isSpoiler: Boolean,
        override val content: String,
        override val numOfLikes: Int,
        override val contentEditedAt: DateTime?,
        override val deletedAt: DateTime?,
        override val likedByMe: Boolean,
        override val mine: Boolean,
        override val type: CommentType,
        val parentId: Int?,
    ) : CommonCommentEntity(
        createdAt,
        ccId,
        story,
        chapter,
        author,
        authorId,
        isHidden,
        isSpoiler,
        content,
        numOfLikes,
        contentEditedAt,
        deletedAt,
        likedByMe,
        mine,
        type,
    )

    /**
     * Only this variant can be parceled, and its trailing fields have defaults so callers may omit
     * choice, image, highlight and selection. Because it is a data class, copy can flip isSelected
     * or isHighlighted and keep every other field.
     */
    @Parcelize
    data class CommentEntity(
            override val createdAt: String,
            override val ccId: Int,
            override val story: CommentStoryEntity,
            override val chapter: CommentChapterEntity,
            override val author: CommentAuthorEntity?,
            override val authorId: Int?,
            override val isHidden: Boolean,
            override val isSpoiler: Boolean,
            override val content: String,
            override val numOfLikes: Int,
            override val contentEditedAt: DateTime?,
            override val deletedAt: DateTime?,
            override val likedByMe: Boolean,
            override val mine: Boolean,
            override val type: CommentType,
            val numOfNestedComments: Int,
            val canWriteNestedComment: Boolean,
            val isBestComment: Boolean,
            val index: Int?,
            val totalCount: Int,
            val choiceId:Int? = null,
            val imageUrl:String? = null,
            val isHighlighted: Boolean = false,
            val isSelected: Boolean = false
    ) : CommonCommentEntity(
            createdAt,
            ccId,
            story,
            chapter,
            author,
            authorId,
            isHidden,
            isSpoiler,
            content,
            numOfLikes,
            contentEditedAt,
            deletedAt,
            likedByMe,
            mine,
            type,
    ), Parcelable

    @Parcelize
    data class CommentStoryEntity(
        val name: String,
        val storyId: Int
    ) : Parcelable

    @Parcelize
    data class CommentChapterEntity(
        val name: String,
        val chapterIndex: Int,
        val chapterId: Int
    ) : Parcelable

    /**
     * userId sits beside the comment's own authorId field, and nothing here keeps the two in step.
     */
    @Parcelize
    data class CommentAuthorEntity(
        val name: String,
        val userId: Int
    ) : Parcelable
}
