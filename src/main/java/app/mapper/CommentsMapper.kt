/*
 * Converts a paged comments DTO into a comments entity. Each comment is mapped with its position
 * in the page and the list's total count. Single comments can also be mapped directly through the
 * defaults of toCommentEntity. Whether a comment is the viewer's own comes from comparing its
 * author's id with the given user id.
 */
package app.mapper

import app.graphql.adapter2.CommentDto
import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommentsEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentAuthorEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentChapterEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentEntity
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity.CommentStoryEntity

object CommentsMapper {

    fun toCommentsEntity(commentsDto: CommentsDto, userId: Int?, isBlind: Boolean): CommentsEntity {
        // The index comes from indexOf, which returns the first equal element. Elements that
        // compare equal therefore share the lower index, and each lookup scans the list again.
        val commentList = commentsDto.commentListDto.list.map {
            toCommentEntity(
                dto = it.commentDto,
                userId = userId,
                isBlind = isBlind,
                index = commentsDto.commentListDto.list.indexOf(it),
                totalCount = commentsDto.commentListDto.totalCount,
            )
        }
        // Both totalCount values are read from the list DTO, not from the page.
        return CommentsEntity(
            list = commentList,
            page = commentsDto.page,
            totalCount = commentsDto.commentListDto.totalCount
        )
    }

    /**
     * Defaults cover mapping a single comment outside a paged list. A blind comment list takes no
     * replies, so canWriteNestedComment is its negation.
     */
    fun toCommentEntity(dto: CommentDto, userId: Int?, isBlind: Boolean = false, index: Int? = 0, totalCount: Int = 0): CommentEntity {
        // The date is formatted as year.month.day from Joda field values without zero padding, so
        // month 3 appears as 3 rather than 03.
        return with(dto) {
            CommentEntity(
                createdAt = createdAt.run {
                    "${year().getAsString()}.${monthOfYear().getAsString()}.${dayOfMonth().getAsString()}"
                },
                ccId = ccId,
                story = CommentStoryEntity(name = story.name, storyId = story.storyId),
                chapter = CommentChapterEntity(
                    name = chapter.name,
                    chapterIndex = chapter.chapterIndex,
                    chapterId = chapter.chapterId
                ),
                author = author?.takeIf { it.name != null }?.run {
                    // The author is kept only when it has a name, and a null name otherwise drops
                    // the whole author. mine reads the raw author's userId, so a nameless author
                    // can still be mine, while a null userId argument never matches.
                    CommentAuthorEntity(
                        name = this.name.orEmpty(),
                        userId = this.userId
                    )
                },
                authorId = authorId,
                isHidden = isHidden,
                isSpoiler = isSpoiler,
                content = content,
                numOfLikes = numOfLikes,
                contentEditedAt = contentEditedAt,
                deletedAt = deletedAt,
                likedByMe = likedByMe,
                mine = (userId != null && author?.userId == userId),
                type = when (type) {
                    // Any type not listed below (an image comment, an unknown one) maps to TEXT.
                    CHAPTER_COMMENT_TYPE.UserInputChoice -> CommentType.USERINPUTCHOICE
                    CHAPTER_COMMENT_TYPE.Statistics -> CommentType.STATISTICS
                    else -> CommentType.TEXT
                },
                numOfNestedComments = numOfNestedComments,
                canWriteNestedComment = !isBlind,
                isBestComment = isBestComment,
                index = index,
                totalCount = totalCount,
                choiceId = choiceId,
                imageUrl = imageFile?.link
            )
        }
    }
}
