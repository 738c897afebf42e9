/*
 * Orders comments by like count, most liked first; the arguments are swapped, so 5 likes sorts
 * before 2.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import java.util.Comparator

class LikesComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as CommonCommentEntity).numOfLikes, (o1 as CommonCommentEntity).numOfLikes)
    }
}
