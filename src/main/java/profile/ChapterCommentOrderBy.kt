/*
 * Sort order for chapter comments: a field plus a direction that defaults to descending.
 */
package profile

import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.graphql.type.ORDER_BY_DIRECTION

data class ChapterCommentOrderBy(
    val field: CHAPTER_COMMENT_ORDER_FIELD,
    val direction: ORDER_BY_DIRECTION = ORDER_BY_DIRECTION.DESC
)
