/*
 * Converts a collected notice entity into a NoticePopup and posts it as a one-shot event when
 * preferences allow that id.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.model.NoticePopup
import com.evnetra.welnezo.usecase.entities.NoticePopupEntity
import event.Event

internal class MainViewModelGetAppNoticeOnCollect(
    val viewModel: MainViewModel
) {

    suspend fun invoke(it: NoticePopupEntity) {
        val noticePopup = NoticePopup(it.id, it.link, it.deepLink, it.imageUrl)
        val isToday =
            viewModel.appPreferences.shouldShowNoticePopup(
                noticePopup.id
            )
        val lastMessage = viewModel.noticePopupEvent.value?.peekContent()
        val isNotShown = lastMessage?.id != noticePopup.id
        // Skips a popup whose id equals the last posted one, so repeated emissions of the same
        // notice do not show it twice.
        if (isToday && (lastMessage == null || isNotShown)) {
            viewModel.mutableNoticePopupEvent.postValue(Event(noticePopup))
        }
    }
}
