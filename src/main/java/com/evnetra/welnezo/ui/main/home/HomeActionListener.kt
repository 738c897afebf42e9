/*
 * Turns callbacks from the home screen's banner, section, weekday and default-tab holders into
 * work on the shared HomeViewModel. Each callback logs analytics, sets a one-shot Event2 (or
 * Event) on one of the view model's mutable event holders, calls a view-model method, or does a
 * mix of these. Direct AnalyticsLogger and MainTabEventLog calls run only when
 * viewModel.historyRepository is non-null. The navigation, events and view-model calls that follow
 * still run when it is null. The class keeps no state beyond the view-model reference.
 */
package com.evnetra.welnezo.ui.main.home

import event.Event
import com.evnetra.welnezo.ui.main.common.MainTabEventLog
import analytics.AnalyticsLogger
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.home.HomeImageBannerPagerHolder
import com.evnetra.welnezo.holder.home.HomeLinkBannerPagerHolder
import com.evnetra.welnezo.holder.home.HomeStoryBannerPagerHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabAdmobStoryCoverHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabDescHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabDirectAdBannerHolder
import com.evnetra.welnezo.holder.home.genre.DefaultTabStoryCoverHolder
import com.evnetra.welnezo.holder.home.main.HomeListDescHolder
import com.evnetra.welnezo.holder.home.main.HomeListDirectAdBannerHolder
import com.evnetra.welnezo.holder.home.main.HomeListFeaturedHolder
import com.evnetra.welnezo.holder.home.main.HomeListNotificationHolder
import com.evnetra.welnezo.holder.home.main.HomeListRandomStoryHolder
import com.evnetra.welnezo.holder.home.main.HomeListRankingStoryHolder
import com.evnetra.welnezo.holder.home.main.HomeListTripleRowHolder
import com.evnetra.welnezo.holder.home.main.HomeListTripleRowWithAdmobHolder
import com.evnetra.welnezo.holder.home.main.HomeSectionTitleHolder
import com.evnetra.welnezo.holder.home.main.inner.list.HomeListInnerListHolder
import com.evnetra.welnezo.holder.home.main.inner.pager.HomeListEventInnerPagerHolder
import com.evnetra.welnezo.holder.home.main.inner.pager.HomeListGenerationStoryInnerPagerHolder
import com.evnetra.welnezo.holder.home.weekday.WeekDayAdmobVerticalStoryHolder
import com.evnetra.welnezo.holder.home.weekday.WeekDayStoryGridHolder
import com.evnetra.welnezo.holder.home.weekday.WeekdayDirectAdBannerHolder
import com.evnetra.welnezo.model.DirectAd
import com.evnetra.welnezo.model.home.DescType
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.types.BannerType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.main.home.list.ReadingStoryMoreInfo
import event.Event2
import event.HolderEvent

/**
 * One instance implements every listed holder callback interface. Methods that share a name, such
 * as onCoverClick and onBannerClick, are told apart only by their parameter lists.
 */
class HomeActionListener(
    val viewModel: HomeViewModel
) : HomeStoryBannerPagerHolder.StoryBannerListener,
    HomeLinkBannerPagerHolder.LinkBannerListener,
    HomeImageBannerPagerHolder.ImageBannerListener,
    HomeSectionTitleHolder.Event2,
    HomeListInnerListHolder.Event,
    HomeListTripleRowHolder.Listener,
    HomeListRankingStoryHolder.Listener,
    HomeListRandomStoryHolder.Listener,
    HomeListEventInnerPagerHolder.Event,
    HomeListDirectAdBannerHolder.Listener,
    HomeListGenerationStoryInnerPagerHolder.Event,
    HomeListDescHolder.Listener,
    HomeListTripleRowWithAdmobHolder.Listener,
    HomeListFeaturedHolder.Listener,
    HomeListNotificationHolder.Listener,
    WeekdayDirectAdBannerHolder.DirectAdListener,
    WeekDayStoryGridHolder.StoryGridListener,
    WeekDayAdmobVerticalStoryHolder.AdmobStoryListener,
    DefaultTabAdmobStoryCoverHolder.ClickListener,
    HolderEvent,
    DefaultTabStoryCoverHolder.Listener,
    DefaultTabDescHolder.ClickListener,
    DefaultTabDirectAdBannerHolder.ClickListener {

    override fun onMoreClick(
        sectionId: String,
        tab: String?,
        analyticsSectionParam: String,
        title: String
    ) {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent("view_home_more", Pair("section", analyticsSectionParam))
        }
        // Only the Ranking section id opens the ranking screen, and it always uses PlayType.All.
        // Any other id opens the generic more-stories list with that section's id, title and
        // analytics param, and fromHistoryTab is fixed to false.
        when (sectionId == HomeListSection.Ranking.sectionId) {
            true -> viewModel.mutableNavigationEvent.setValue(
                Event2(
                    NavigationEvent.ToRankingStories(
                        from = R.id.navRankingStories,
                        playTypeId = PlayType.All.playTypeValue
                    )
                )
            )
            else -> viewModel.mutableNavigationEvent.setValue(
                Event2(
                    NavigationEvent.ToMoreStories(
                        from = R.id.navMoreStories,
                        sectionId = sectionId,
                        title = title,
                        analyticsSectionParam = analyticsSectionParam,
                        fromHistoryTab = false
                    )
                )
            )
        }
    }

    override fun onWatchRandomStory(section: String) {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent("touch_home_random_story", Pair("section", section))
        }
        // Opening the random story details runs whether or not the log above was written.
        viewModel.onClickRandomDetails(section)
    }

    override fun onOpenSettings() {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent("touch_opt_in_home_section")
        }
        // The snackbar event carries no payload; its observers only need the signal.
        viewModel.mutableSnackbarEvent.setValue(Event2(Unit))
    }

    override fun onLinkBannerClick(
        bannerId: Int,
        link: String,
        isLogin: Boolean,
        isAdult: Boolean,
        type: BannerType,
        analyticsSectionParam: String
    ) {
        // The banner is tracked before branching, so adult and non-adult links are both recorded.
        viewModel.trackBannerClick(bannerId, type)
        // For an adult link, the link, the analytics param and the viewer's adult flag go out on
        // the toast event. Any other link goes out with the login flag on the favorite event.
        when {
            isAdult -> viewModel.mutableToastEvent.setValue(
                Event2(
                    Triple(link, analyticsSectionParam, viewModel.adultFlag == true)
                )
            )
            else -> viewModel.mutableFavoriteEvent.setValue(
                Event2(
                    Pair(link, isLogin)
                )
            )
        }
    }

    override fun onStoryBannerClick(
        bannerId: Int,
        storyId: Int,
        playType: PlayType,
        type: BannerType,
        analyticsSectionParam: String
    ) {
        viewModel.trackBannerClick(bannerId, type)
        // Unlike onCoverEpisodeClick, this passes no order or label to navigateToStoryDetails.
        viewModel.navigateToStoryDetails(storyId, playType, analyticsSectionParam)
    }

    override fun onPermitClick() {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent("view_opt_in_home_section")
        }
    }

    /**
     * Logs the banner id as a string and the type's label under view_home_top_banner; nothing else
     * happens.
     */
    override fun onBannerClick(bannerId: Int, type: BannerType) {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent(
                "view_home_top_banner",
                Pair("banner_id", bannerId.toString()),
                Pair("banner_type", type.label)
            )
        }
    }

    override fun onBannerClick() {
        // No action.
    }

    override fun onStoryReadingClick(
        storyId: Int,
        storyName: String,
        playType: PlayType,
        episodeNo: Int,
        analyticsSectionParam: String,
        order: Int?,
        label: String
    ) {
        // All seven arguments are bundled into ReadingStoryMoreInfo in the order received.
        // Observers of the genre story event read them from there.
        viewModel.mutableGenreStoryEvent.setValue(
            Event2(
                ReadingStoryMoreInfo(
                    storyId,
                    storyName,
                    playType,
                    episodeNo,
                    analyticsSectionParam,
                    order,
                    label
                )
            )
        )
    }

    override fun onDescClick(
        descType: DescType,
        analyticsSectionParam: String
    ) {
        // Logging and the action are split into two whens. For DescType.Random the log is written
        // before the random details open; other types log nothing.
        when (descType) {
            DescType.Random -> if (viewModel.historyRepository != null) {
                AnalyticsLogger.logEvent("touch_home_random_story", Pair("section", analyticsSectionParam))
            }
            else -> {}
        }
        // Random opens random details with the analytics param as its section, and InputAge fires
        // the search event. Every other DescType is ignored.
        when (descType) {
            DescType.Random -> viewModel.onClickRandomDetails(analyticsSectionParam)
            DescType.InputAge -> viewModel.mutableSearchEvent.setValue(Event2(Unit))
            else -> {}
        }
    }

    override fun onAdLoaded(section: String) {
        if (viewModel.historyRepository != null) {
            AnalyticsLogger.logEvent("view_home_native_ad", Pair("section", section))
        }
    }

    override fun onCoverClick(section: String) {
        if (viewModel.historyRepository != null) {
            MainTabEventLog.touchHomeNativeAd(section)
        }
    }

    override fun onCoverEpisodeClick(
        storyId: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        order: Int?,
        label: String
    ) {
        viewModel.navigateToStoryDetails(storyId, playType, analyticsSectionParam, order, label)
    }

    override fun onDirectAdClick(directAd: DirectAd, section: String) {
        // An ad whose id is Int.MIN_VALUE is ignored, and so is one with a null link. Only a real
        // ad with a link emits its link on the title event.
        if (directAd.id != Int.MIN_VALUE) {
            directAd.link?.let {
                viewModel.mutableTitleEvent.value = Event(it)
            }
        }
    }

    override fun onCoverClick(
        storyId: Int,
        episodeId: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String
    ) {
        viewModel.apply {
            // Passes false as the last argument; onStoryClicked makes the same call with true.
            trackStoryClick(storyId, episodeId, playType, section, storyName, label, status, false)
        }
    }

    override fun onStoryCoverClicked(
        storyId: Int,
        playType: PlayType,
        analyticsSectionParam: String,
        order: Int?,
        label: String
    ) {
        // Same call as onCoverEpisodeClick, with an extra trailing true.
        viewModel.navigateToStoryDetails(storyId, playType, analyticsSectionParam, order, label, true)
    }

    override fun onStoryClicked(
        storyId: Int,
        episodeId: Int,
        playType: PlayType,
        section: String,
        storyName: String,
        label: String,
        status: String
    ) {
        viewModel.apply {
            trackStoryClick(storyId, episodeId, playType, section, storyName, label, status, true)
        }
    }
}
