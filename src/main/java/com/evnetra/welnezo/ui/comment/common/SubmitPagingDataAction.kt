/*
 * Suspending entry point that hands each PagingData to the comment adapter's e method.
 */
package com.evnetra.welnezo.ui.comment.common

import androidx.paging.PagingData

class SubmitPagingDataAction(private val fragment: CommonCommentsFragment<*, *, *, *>) {
    suspend operator fun invoke(pagingData: PagingData<*>) {
        fragment.commentAdapter.e(pagingData)
    }
}
