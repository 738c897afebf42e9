/*
 * Handles a tap on a contest banner. A contest with an empty title is ignored. Otherwise the tap
 * is logged when a history tracker is present, and then the contest's link is sent out or the
 * notice screen is opened.
 */
package com.evnetra.welnezo.ui.main.ugc

import event.Event
import analytics.AnalyticsLogger
import com.evnetra.welnezo.model.UgcContest
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.R
import event.Event2

internal class UgcScreenContestBannerClick(
    private val viewModel: UgcViewModel
) : Function1<UgcContest, Unit> {

    override fun invoke(notice: UgcContest) {
        val model = viewModel
        // With an empty title, nothing is logged and no event is sent.
        if (notice.title.length != 0) {
            if (model.historyTracker != null) {
                val titleStyleText = notice.titleStyleText
                // The styled title is logged if there is one, and the plain title if not.
                val value = titleStyleText ?: notice.title
                AnalyticsLogger.logEvent("touch_contest_banner", Pair("contest_title", value))
            }
            val link = notice.link
            // If there is a link, the link string is sent. If there is none, the app navigates to
            // the notice list with no notice selected.
            if (link != null) {
                model.stringEvents.value = Event2(link)
            } else {
                model.navigationEvents.setValue(
                    Event2(
                        NavigationEvent.ToNotice(R.id.action_mainBottomNavUgc_to_navNotice, null)
                    )
                )
            }
        }
    }
}
