/*
 * Turns events from the ranking list's story, triple-row and banner holders into effects. A
 * thumbnail view logs an analytics event, a story action posts a navigation event, and an ad click
 * posts the ad's link as a URL event. The handler writes straight into the view model's mutable
 * LiveData, so observers of navigation and urlEvents get these wrapped in Event. Logging depends
 * on the view model's throttle field, which onCleared sets to null.
 */
package com.evnetra.welnezo.ui.ranking

import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.more.RankingListDirectAdBannerHolder
import com.evnetra.welnezo.holder.more.RankingListStoryHolder
import com.evnetra.welnezo.holder.more.RankingListTripleRowHolder
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event
import analytics.AnalyticsLogger

class RankingStoriesEventHandler(private val viewModel: RankingStoriesViewModel) :
    RankingListStoryHolder.StoryListener,
    RankingListDirectAdBannerHolder.AdListener2,
    RankingListTripleRowHolder.StoryListener{
    override fun onStoryClick(
        sectionIndex: Int,
        storyIndex: Int,
        playType: PlayType,
        storyName: String,
        analyticsSectionParam: String,
        label: String,
        status: String,
    ) {
        // Skip logging once the view model has been cleared
        if (viewModel.throttle != null) {
            // The story_id parameter carries sectionIndex, the same value onStoryAction passes as
            // the story id for navigation.
            AnalyticsLogger.logEvent(
                "view_story_thumbnail",
                Pair("story_id", sectionIndex.toString()),
                Pair("section", analyticsSectionParam),
                Pair("story", storyName),
                Pair("index", storyIndex.toString()),
                Pair("label", label),
                Pair("status", status),
                Pair("content_type", playType.gaParam)
            )
        }
    }

    override fun onStoryAction(
        sectionIndex: Int,
        storyIndex: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        label: String,
    ) {
        // Both branches pass sectionIndex as the story id and storyIndex as the index.
        viewModel.mutableNavigation.value = Event(when (playType != PlayType.WebNovel) {
            // Every play type except WebNovel, including All and Interactive, opens the regular
            // details destination. WebNovel opens its own details destination.
            true -> NavigationEvent.ToDetails(
                from = R.id.mainNavDetails,
                storyId = sectionIndex,
                indexGaParam = storyIndex,
                sectionGaParam = analyticsSectionParam,
                labelGaParam = label
            )

            else -> NavigationEvent.ToWebNovelDetails(
                R.id.mainNavWebNovelDetails,
                storyId = sectionIndex,
                indexGaParam = storyIndex,
                sectionGaParam = analyticsSectionParam,
                labelGaParam = label
            )
        })
    }

    /**
     * A missing ad and ads flagged by isAdPopcornAnalytics are ignored on click, and an ad with no link does
     * nothing.
     */
    override fun onAdClick(directAd: DirectAd?) {
        if (directAd == null || directAd.isAdPopcornAnalytics) return
        directAd.link?.let {
            // Setting the value notifies active observers of urlEvents, which then open the link.
            viewModel.mutableUrlEvents.value = Event(it)
        }
    }
}
