/*
 * Toggles a tapped notice between expanded and collapsed by swapping it in a copy of the view
 * model's list and publishing that copy, then logs a detail view when the tap expands it.
 */
package com.evnetra.welnezo.ui.notice

import com.evnetra.welnezo.holder.NoticeHolder
import com.evnetra.welnezo.model.Notice

class NoticeExpandListener(private val viewModel: NoticeViewModel) : NoticeHolder.NoticeListener {

    override fun onNoticeClick(notice: Notice) {
        viewModel.notices.value?.toMutableList()?.let { notices ->
            val noticeIndex = notices.indexOf(notice)
            if (noticeIndex >= 0) {
                notices[noticeIndex] = notice.copy(isExpanded = notice.isExpanded.not())
                viewModel.mutableNotices.value = notices
            }
        }

        // notice is the instance from before the toggle, so false here means this tap expands it.
        if (notice.isExpanded.not()) {
            viewModel.tracker?.logToNoticeDetail()
        }
    }

}
