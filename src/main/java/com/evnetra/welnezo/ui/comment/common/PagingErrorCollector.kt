/*
 * Passes the view model's paging data and a block running PagingCollector for the fragment to
 * b_2.o. Any exception other than cancellation is recorded to Crashlytics and shown as the common
 * error toast.
 */
package com.evnetra.welnezo.ui.comment.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.showToastResource
import io.sentry.android.core.internal.util.b_2
import java.util.concurrent.CancellationException

/**
 * 페이징 중 예외 발생 시 로그 기록 및 에러 토스트 표시
 */
internal class PagingErrorCollector(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
    private val model: CommonCommentsViewModel<*>,
) {
    suspend operator fun invoke() {
        try {
            b_2.o(model.pagingData()) { PagingCollector(fragment)(it) }
        } catch (e: Exception) {
            // Cancellation returns quietly, so stopping the collection records no crash and shows
            // no toast.
            if (e is CancellationException) return
            FirebaseCrashlytics.getInstance().recordException(e)
            fragment.showToastResource(R.string.common_toast_title_error)
        }
    }
}
