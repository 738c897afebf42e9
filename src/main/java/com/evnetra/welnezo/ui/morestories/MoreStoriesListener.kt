/*
 * Routes clicks and ad callbacks from the more-stories list holders to MoreStoriesViewModel.
 * Thumbnail taps and the two ad callbacks only log analytics events, and only once the view
 * model's pagingCache is non-null. Play taps hand navigation to the view model. Detail taps and
 * direct-ad clicks wrap their data in an Event and set it as the value of the view model's
 * sectionEventLive or messageEventLive.
 */
package com.evnetra.welnezo.ui.morestories

import analytics.AnalyticsLogger
import com.evnetra.welnezo.holder.more.MoreReadingStoryHorizontalHolder
import com.evnetra.welnezo.holder.more.MoreReadingStoryVerticalHolder
import com.evnetra.welnezo.holder.more.MoreStoryAdmobHorizontalStoryHolder
import com.evnetra.welnezo.holder.more.MoreStoryAdmobVerticalStoryHolder
import com.evnetra.welnezo.holder.more.MoreStoryDirectAdBannerHolder
import com.evnetra.welnezo.holder.more.MoreStoryHorizontalHolder
import com.evnetra.welnezo.holder.more.MoreStoryVerticalHolder
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.list.ReadingStoryMoreInfo
import event.Event

class MoreStoriesListener(
    private val viewModel: MoreStoriesViewModel
) : MoreStoryDirectAdBannerHolder.DirectAdEvents,
    MoreStoryAdmobHorizontalStoryHolder.AdmobStoryListener,
    MoreStoryAdmobVerticalStoryHolder.AdmobStoryEvents,
    MoreStoryHorizontalHolder.StoryEvents,
    MoreStoryVerticalHolder.StoryListener,
    MoreReadingStoryVerticalHolder.VerticalReadingStoryListener,
    MoreReadingStoryHorizontalHolder.ReadingStoryListener {

    override fun onStoryClick(
        storyId: Int,
        index: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String
    ) {
        // Logging is skipped while pagingCache is null. The section gets the _더보기 suffix.
        // view_type is 그리드 when initialLoad is true and 리스트 otherwise. order falls back to an
        // empty string when there is no request data or sort model.
        if (viewModel.pagingCache != null){
            AnalyticsLogger.logEvent(
                "view_story_thumbnail",
                "story_id" to storyId.toString(),
                "section" to "${section}_더보기",
                "story" to storyName,
                "index" to "$index",
                "order" to (viewModel.requestData.value?.homeSortTypeModel?.analyticsParam ?: ""),
                "view_type" to if(viewModel.initialLoad) "그리드" else "리스트",
                "label" to label,
                "status" to status,
                "content_type" to playType.gaParam
            )
        }
    }

    /**
     * The view model takes the section before the index, the reverse of this method's parameter
     * order.
     */
    override fun onPlayClick(
        storyId: Int,
        index: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        label: String
    ) {
        viewModel.navigateToDetails(storyId, playType, analyticsSectionParam, index, label)
    }

    override fun onAdLoaded(section: String) {
        if (viewModel.pagingCache != null) {
            AnalyticsLogger.logEvent(
                "view_home_native_ad",
                "section" to (section + "_더보기")
            )
        }
    }

    /**
     * This uses the same pagingCache gate and section suffix as onAdLoaded, but logs the
     * touch_home_native_ad event name.
     */
    override fun onAdUnavailable(section: String) {
        if (viewModel.pagingCache != null) {
            AnalyticsLogger.logEvent(
                "touch_home_native_ad",
                "section" to (section + "_더보기")
            )
        }
    }

    override fun onStoryDetailClick(
        title: String,
        readingId: Int,
        storyId: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        index: Int,
        label: String
    ) {
        // The reading story's fields are packed into a ReadingStoryMoreInfo, in the constructor's
        // own order: storyId, title, playType, readingId, section, index, label.
        viewModel.sectionEventLive.value = Event(
            ReadingStoryMoreInfo(
                storyId,
                title,
                playType,
                readingId,
                analyticsSectionParam,
                index,
                label
            )
        )
    }

    /**
     * The link is posted only when isAdPopcornAnalytics is false and link is non-null. In every
     * other case the click does nothing here.
     */
    override fun onDirectAdClicked(directAd: DirectAd) {
        if (!directAd.isAdPopcornAnalytics) {
            directAd.link?.let {
                viewModel.messageEventLive.value = Event(it)
            }
        }
    }
}
