/*
 * Holds one chapter comment as immutable data: its counts, flags, edit and deletion times and
 * optional parent, plus small nested records for its story, chapter, author and image.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import org.joda.time.DateTime

data class CommentDto(
    val createdAt: DateTime,
    val ccId: Int,
    val choiceId: Int?,
    val authorId: Int?,
    val isHidden: Boolean,
    val isSpoiler: Boolean,
    val content: String,
    val numOfLikes: Int,
    val numOfNestedComments: Int,
    val contentEditedAt: DateTime?,
    val deletedAt: DateTime?,
    val deletedByAdmin: Boolean,
    val isBestComment: Boolean,
    val likedByMe: Boolean,
    val parentId: Int?,
    val type: CHAPTER_COMMENT_TYPE,
    val story: Story,
    val chapter: Chapter,
    val author: Author?,
    val imageFile: ImageFile?) {

    data class Story(
        val name: String,
        val storyId: Int
    )

    data class Chapter(
        val name: String,
        val chapterId: Int,
        val chapterIndex: Int
    )

    /**
     * The name may be null even when an author record exists, and the outer author field may
     * itself be null.
     */
    data class Author(
        val name: String?,
        val userId: Int
    )

    data class ImageFile(
        val link: String
    )
}
