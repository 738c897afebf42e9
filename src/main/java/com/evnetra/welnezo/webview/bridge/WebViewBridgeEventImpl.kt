/*
 * Turns calls from a web page into native actions: screen navigation, sharing, toasts, analytics,
 * purchases, rewarded ads and opening links. Most methods launch a new coroutine on the main
 * dispatcher, then either build a NavigationEvent for Navigator with the injected NavController or
 * pass their arguments to one of the constructor callbacks (openWebView, showRewardAd,
 * deepLinkHandler, onPurchase, onBack). Links starting with "welnezo" go to deepLinkHandler
 * instead of a browser or WebView. The only mutable state is the previous tab and section strings,
 * which the page sets and which nothing here reads.
 */
package com.evnetra.welnezo.webview.bridge

import com.evnetra.welnezo.data.source.remote.ServerSetting
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder

import analytics.JsonMapper
import co.ab180.airbridge.Airbridge
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.airbridge.AirbridgeAnalytics
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.NavigationEvent.AdsGaParams
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import analytics.AnalyticsLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WebView 파라미터들을 받아 Native 도메인으로 액션한다.
 */
open class WebViewBridgeEventImpl(
    val activity: Activity,
    val navController: NavController,
    val onBack: () -> Unit,
    val openWebView: (String) -> Unit,
    val showRewardAd: (adId: String, type: String, adsGaParams: AdsGaParams?) -> Unit,
    val deepLinkHandler: (String) -> Unit,
    val onPurchase: (activity: Activity, productId: String) -> Unit,
) : WebViewBridgeEvent {

    open fun onShare(shareLink: String) {
        // Each call makes a fresh CoroutineScope on Dispatchers.Main, so the action runs on the
        // main thread whatever thread the caller used; the scope is not tied to the activity and
        // is never cancelled.
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.shareLink(activity, shareLink)
        }
    }

    override fun openStoryDetail(storyId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToDetails(
                    from = R.id.mainNavDetails,
                    storyId = storyId,
                )
            )
        }
    }

    open fun goAdultCert() {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(navController, NavigationEvent.ToAdultCertification(R.id.navAdultCertification))
        }
    }

    override fun showHome() {
        CoroutineScope(Dispatchers.Main).launch {
            // Restarts at the home tab rather than navigating inside navController. It takes the
            // first BottomNavigationView destination whose isHome() is true, and if no entry
            // matches, nothing happens.
            activity.let { context ->
                val navDestination = BottomNavigationView
                    .NavigationDestination.entries
                    .firstOrNull { it.isHome() }
                navDestination?.let { dest ->
                    val builder = NavDeepLinkBuilder(context)
                    // The deep-link builder makes a back stack from main_nav_graph ending at that
                    // destination, and startActivities launches it as activities.
                    builder.setGraph(R.xml.main_nav_graph)
                    builder.setDestination(dest.destinationId)
                    builder.createTaskStackBuilder().startActivities()
                }
            }
        }
    }

    /**
     * queryParams may be null and is passed through unchanged to the story game details
     * destination.
     */
    override fun openStoryWithParams(storyId: Int, queryParams: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToStoryGameDetails(
                    R.id.navStoryGameDetails,
                    storyId = storyId,
                    queryParams = queryParams
                )
            )
        }
    }

    override fun showToast(message: String) {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * params is a JSON string turned into key/value pairs for AnalyticsLogger; when
     * JsonMapper.toMap returns null, the event is logged with no parameters.
     */
    override fun logEvent(event: String, params: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            val eventParams = JsonMapper.toMap(params)
                ?.entries
                ?.map { (key, value) -> key to value }
                ?.toTypedArray()
                ?: arrayOf()
            AnalyticsLogger.logEvent(event, *eventParams)

            // Only events whose name matches an EventNamesFromWebView entry also go to Airbridge,
            // and only the three names in the when below get a branch; any other matching name
            // sends nothing more.
            val fromWebviewEvent =
                AirbridgeAnalytics.EventNamesFromWebView.entries.firstOrNull {
                    it.eventName == event
                }
            if (null != fromWebviewEvent) {
                when (event) {
                    "end_chapter" -> {
                        val eventCategory =
                            eventParams.firstOrNull { it.first == "story" }?.second?.toString().orEmpty()
                        // The chapter value counts only when the mapped value is an Int; a missing
                        // key or any other type gives 0.
                        val eventAction = eventParams.firstOrNull { it.first == "chapter" }?.second as? Int ?: 0

                        // The label joins story and chapter with an underscore:
                        // {"story":"abc","chapter":3} gives "abc_3", and a missing story gives
                        // "_3".
                        Airbridge.trackEvent("end_chapter", null, "${eventCategory}_$eventAction", null, null, null)
                    }
                    "view_story_detail" -> {
                        val eventCategory =
                            eventParams.firstOrNull { it.first == "story_name" }?.second?.toString().orEmpty()

                        // Only story_name is read here, and an absent value becomes an empty
                        // label.
                        Airbridge.trackEvent("view_story_detail", null, eventCategory, null, null, null)
                    }
                    "start_chapter" -> {
                        val eventCategory =
                            eventParams.firstOrNull { it.first == "story" }?.second?.toString().orEmpty()
                        val eventAction = eventParams.firstOrNull { it.first == "chapter" }?.second as? Int ?: 0

                        // Same story and chapter extraction as end_chapter, but passed to
                        // AirbridgeAnalytics instead of calling Airbridge directly.
                        AirbridgeAnalytics.trackStartChapter(eventAction, eventCategory, null)
                    }
                }
            }
        }
    }

    override fun goBack() {
        CoroutineScope(Dispatchers.Main).launch {
            // Calls navigateWithArgs with null arguments, the same call closeWebView makes.
            Navigator.navigateWithArgs(navController, null)
        }
    }

    override fun openFavorites() {
        CoroutineScope(Dispatchers.Main).launch {
            // The favorites list opens in the generic more-stories screen, with its section id, a
            // localized title and the favorite section's analytics parameter.
            val sectionId: String = HomeListSection.Favorite.sectionId
            val sessionTitle = activity.getString(R.string.home_screen_title_stories_you_liked)
            val trackingName = ScreenCoverConfig.HOME_MAIN_TAB_FAVORITE_SECTION.sectionGaParam
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToMoreStories(
                    R.id.navMoreStories,
                    sectionId = sectionId,
                    title = sessionTitle,
                    analyticsSectionParam = trackingName
                )
            )
        }
    }

    /**
     * admobType, adsGaParams and queryParams may each be null; they are forwarded as given to the
     * story game play destination.
     */
    override fun playRewardedStory(
        chapterId: Int,
        admobType: AdmobType?,
        adsGaParams: AdsGaParams?,
        queryParams: String?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController, NavigationEvent.ToStoryGamePlay(
                    R.id.navStoryGamePlay,
                    chapterId = chapterId,
                    admobType = admobType,
                    adsGaParams = adsGaParams,
                    queryParams = queryParams,
                )
            )
        }
    }

    open fun goSearch(previousTabGaParam: String) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToSearch(R.id.navSearch, previousTabGaParam = previousTabGaParam)
            )
        }
    }

    override fun openWebUrl(link: String, isReplace: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            when {
                // This check comes before isReplace, so a welnezo link always goes to the
                // deep-link handler and never into a WebView, even when replacing.
                link.startsWith("welnezo") -> {
                    deepLinkHandler(link)
                }

                // Replacing hands the link to the openWebView callback, while the default case
                // pushes a new WebView destination onto navController.
                isReplace -> {
                    openWebView(link)
                }

                else -> {
                    Navigator.navigateTo(
                        navController,
                        NavigationEvent.ToWebView(R.id.navWebView, url = link)
                    )
                }
            }
        }
    }

    override fun purchaseProduct(productId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only hops to the main thread; what a purchase does is up to the onPurchase callback.
            onPurchase.invoke(activity, productId)
        }
    }

    override fun openSection(sectionId: Int, tabId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // When the more-stories screen is already current, the page reloads in place through
            // openWebView instead of pushing a second copy of that destination.
            val currentDestination = navController.currentDestination
            if (currentDestination != null
                && currentDestination.id == R.id.navStoryGameMoreStories
            ) {
                val sectionIdQueryPair = "sectionId=$sectionId"
                val tabIdQueryPair = "tabId=$tabId"
                // The two pairs become a query string: sectionId 5 and tabId 2 give
                // "?sectionId=5&tabId=2", appended to the storygame path before ServerSetting.url
                // builds the address.
                val queryParamString = listOf(
                    sectionIdQueryPair,
                    tabIdQueryPair,
                ).let { params ->
                    if (params.isNotEmpty()) {
                        "?${params.joinToString("&")}"
                    } else {
                        ""
                    }
                }

                openWebView(ServerSetting.url("https://app.example/more/storygame$queryParamString"))
            } else {
                Navigator.navigateTo(
                    navController,
                    NavigationEvent.ToStoryGameMoreStories(R.id.navStoryGameMoreStories, sectionId, tabId)
                )
            }
        }
    }

    /**
     * chapterId and chapterIndex may be null and are passed as given; playType is named because it
     * follows them in the event's parameter list.
     */
    override fun playStory(storyId: Int, storyName: String, chapterId: Int?, chapterIndex: Int?, playType: PlayType) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToComments(
                    R.id.navComments,
                    storyId,
                    storyName,
                    chapterId,
                    chapterIndex,
                    playType = playType,
                )
            )
        }
    }

    override fun openExternalLink(link: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // Same prefix rule as openWebUrl: app links go to the deep-link handler, and anything
            // else goes to the system.
            if (link.startsWith("welnezo")) {
                deepLinkHandler(link)
            } else {
                // Uri.parse accepts any string, so a bad link fails only when startActivity runs.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                try {
                    // Any exception here, for example when no installed app handles the intent, is
                    // swallowed, so the page gets no sign of failure.
                    activity.startActivity(intent)
                } catch (_: Exception) {
                    // URL을 열지 못할 때의 예외 처리
                }
            }
        }
    }

    override fun dismiss() {
        // Unlike most methods this runs onBack directly, on the calling thread, without launching
        // a coroutine.
        onBack()
    }

    open fun goNotifications(previousSection: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // The previous section is passed as an argument, and the third argument is left null.
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToNotification(R.id.navNotification, previousSection, null)
            )
        }
    }

    override fun showRewardedAd(adId: String, type: String?, adsGaParams: AdsGaParams?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The callback takes a non-null type, so a null type becomes an empty string.
            showRewardAd.invoke(adId, type.orEmpty(), adsGaParams)
        }
    }

    override fun selectStoreTab(firstTab: StoreTab) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToStore(R.id.navStore, firstTab = firstTab)
            )
        }
    }

    /**
     * A null id is passed on unchanged to the notice destination.
     */
    override fun showItem(id: Int?) {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToNotice(R.id.navNotice, id = id)
            )
        }
    }

    /**
     * The last tab and section the page reported; an empty string clears them.
     */
    private var previousTab: String = ""
    private var previousSection: String = ""

    /**
     * The setters assign directly on the calling thread without a coroutine, and a later call
     * overwrites the earlier value.
     */
    override fun setPreviousTab(tab: String) {
        previousTab = tab
    }

    override fun setPreviousSection(section: String) {
        previousSection = section
    }

    override fun closeWebView() {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateWithArgs(navController, null)
        }
    }

    /**
     * This bridge holds no page of its own to reload; screens that do override it.
     */
    override fun reload() {}

    /**
     * Unlike openWebUrl and openExternalLink, there is no prefix check here, so every link goes to
     * deepLinkHandler.
     */
    override fun openDeepLink(link: String) {
        CoroutineScope(Dispatchers.Main).launch {
            deepLinkHandler(link)
        }
    }

    /**
     * Navigates to the login destination with a fixed false second argument.
     */
    open fun goLogin() {
        CoroutineScope(Dispatchers.Main).launch {
            Navigator.navigateTo(
                navController,
                NavigationEvent.ToLogin(R.id.navLogin, false)
            )
        }
    }
}
