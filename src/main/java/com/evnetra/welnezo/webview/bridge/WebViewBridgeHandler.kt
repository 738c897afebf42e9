/*
 * Receives JSON messages that the web page posts through the JavaScript interface method spWeb,
 * parses them with Moshi into WebViewResponse, and dispatches each recognised action to a
 * WebViewBridgeEvent after pulling and coercing its parameters. A message is unhandled when its
 * action key matches no WebViewAction or a required parameter is missing; it then goes to the open
 * onUnhandledResponse hook for subclasses. Exceptions from parsing, dispatch and that hook are
 * recorded to Crashlytics instead of being thrown back into the WebView.
 */
package com.evnetra.welnezo.webview.bridge

import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent

open class WebViewBridgeHandler(
    bridgeEvents: WebViewBridgeEventImpl,
) {
    /**
     * Typed as the interface and open, so a subclass can swap in another implementation;
     * handleAction reads this property, so an override redirects every action.
     */
    open val bridgeEvents: WebViewBridgeEvent = bridgeEvents

    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection; this instance is
     * shared by responseAdapter and toAdsGaParams.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val responseAdapter = moshi.adapter<WebViewResponse>(WebViewResponse::class.java)

    /**
     * Android invokes JavascriptInterface methods on a WebView background thread, not the main
     * thread, so bridgeEvents calls made from here run on that thread too.
     */
    @JavascriptInterface
    fun spWeb(jsonStr: String) {
        // Both a parse failure and a JSON literal null (for which fromJson returns null) end the
        // call silently, without reaching onUnhandledResponse.
        val response = try {
            responseAdapter.fromJson(jsonStr)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } ?: return

        // If several entries share a key, the first one in declaration order wins.
        val match = WebViewAction.entries.firstOrNull { it.key == response.action }
        // An unknown action is passed on as an unhandled response
        val isHandled = try {
            // An unknown action skips handleAction and counts as unhandled; an exception thrown
            // while handling is logged and returns early, so onUnhandledResponse is not called for
            // it.
            match != null && handleAction(match, response)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        if (isHandled.not()) {
            try {
                onUnhandledResponse(response)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    open fun onUnhandledResponse(response: WebViewResponse) {}

    /**
     * Returns true once an event has been dispatched and false when a required parameter is
     * absent; optional values fall back to null or defaults. The when is an expression over the
     * enum, so a new WebViewAction entry needs a branch here.
     */
    private fun handleAction(action: WebViewAction, response: WebViewResponse): Boolean {
        // Branches read the first key with a safe call and return early on null, which is why
        // later lookups can index parameter directly.
        val parameter = response.parameter

        return when (action) {
            WebViewAction.AppClose -> {
                bridgeEvents.closeWebView()
                true
            }
            WebViewAction.Back -> {
                bridgeEvents.goBack()
                true
            }
            WebViewAction.EventLog -> {
                val eventName = parameter?.get("name")?.toString() ?: return false
                val eventParams = parameter["params"]?.toString()
                bridgeEvents.logEvent(eventName, eventParams)
                true
            }
            WebViewAction.Refresh -> {
                bridgeEvents.reload()
                true
            }
            WebViewAction.ExternalLink -> {
                val link = parameter?.get("link")?.toString() ?: return false
                bridgeEvents.openExternalLink(link)
                true
            }
            // Handled exactly like ExternalLink: both keys open the link through openExternalLink.
            WebViewAction.LinkMoveExternalBrowser -> {
                val link = parameter?.get("link")?.toString() ?: return false
                bridgeEvents.openExternalLink(link)
                true
            }
            WebViewAction.FunctionMove -> {
                // A missing or unmatched tab value falls back to StoreTab.COIN, so this action is
                // always handled.
                val tab = StoreTab.entries.firstOrNull { it.deeplinkId == parameter?.get("tab") } ?: StoreTab.COIN
                bridgeEvents.selectStoreTab(tab)
                true
            }
            WebViewAction.PopupClose -> {
                bridgeEvents.dismiss()
                true
            }
            WebViewAction.Purchase -> {
                val productId = parameter?.get("productId")?.toString() ?: return false
                bridgeEvents.purchaseProduct(productId)
                true
            }
            WebViewAction.PlayFreeWithAds -> {
                // The story id argument is read from the "chapterId" key.
                val storyId = parameter?.get("chapterId")?.converted() ?: return false
                val startType = parameter["startType"]
                // An ad type is chosen only when adsOn is exactly Boolean true and startType is
                // present; for example adsOn true with startType "next" gives
                // REWARDED_PLAY_STORY_GAME_PLAYER, any other startType value gives
                // REWARDED_PLAY_STORY_GAME_DETAIL, and adsOn false gives null.
                val admobType = if (parameter["adsOn"] == true && startType != null) {
                    when {
                        startType == "restartAll" -> AdmobType.REWARDED_RESTART_STORY_GAME_ALL
                        startType == "restartChapter" -> AdmobType.REWARDED_RESTART_STORY_GAME_EPISODE
                        startType == "next" -> AdmobType.REWARDED_PLAY_STORY_GAME_PLAYER
                        else -> AdmobType.REWARDED_PLAY_STORY_GAME_DETAIL
                    }
                } else {
                    null
                }
                val queryParams = parameter["queryParams"]?.toString()
                val adsGaParam = parameter["adsGaParams"]?.toAdsGaParams()
                bridgeEvents.playRewardedStory(storyId, admobType, adsGaParam, queryParams)
                true
            }
            WebViewAction.Item -> {
                // No early return here, so Item is handled even when id is missing or not numeric.
                val id = parameter?.get("id")?.converted()
                bridgeEvents.showItem(id)
                true
            }
            WebViewAction.PlayPurchased -> {
                val storyId = parameter?.get("storyId")?.converted() ?: return false
                val queryParams = parameter["queryParams"]?.toString()
                bridgeEvents.openStoryWithParams(storyId, queryParams)
                true
            }
            WebViewAction.PlayPurchasedWithReplace -> {
                val storyId = parameter?.get("storyId")?.converted() ?: return false
                bridgeEvents.openStoryDetail(storyId)
                true
            }
            WebViewAction.WelneZo -> {
                val storyId = parameter?.get("storyId")?.converted() ?: return false
                // Only storyId is required; a missing name becomes an empty string and an
                // unmatched playType becomes PlayType.StoryGame.
                val storyName = parameter["storyName"]?.toString() ?: ""
                val chapterId = parameter["chapterId"]?.converted()
                val playIdx = parameter["chapterIndex"]?.converted()
                val playType = PlayType.entries.find { it.playTypeValue == parameter["playType"] } ?: PlayType.StoryGame
                bridgeEvents.playStory(storyId, storyName, chapterId, playIdx, playType)
                true
            }
            WebViewAction.Section -> {
                val sectionId = parameter?.get("sectionId")?.converted() ?: return false
                // Both ids are required; if either is missing the message goes to
                // onUnhandledResponse.
                val tabId = parameter["tabId"]?.converted() ?: return false
                bridgeEvents.openSection(sectionId, tabId)
                true
            }
            WebViewAction.LocationReplace -> {
                val link = parameter?.get("link")?.toString() ?: return false

                // Any link containing this path opens favorites and ignores isReplaceUrl.
                if (link.contains("morestory/favorite")) {
                    bridgeEvents.openFavorites()
                } else {
                    // Only Boolean true counts; a string "true" or a missing key gives false.
                    val isReplaceUrl = parameter["isReplaceUrl"] == true
                    bridgeEvents.openWebUrl(link, isReplaceUrl)
                }

                true
            }
            WebViewAction.DeepLinkMove -> {
                val link = parameter?.get("link")?.toString() ?: return false
                bridgeEvents.openDeepLink(link)
                true
            }
            WebViewAction.Home -> {
                bridgeEvents.showHome()
                true
            }
            WebViewAction.Favorite -> {
                bridgeEvents.openFavorites()
                true
            }
            // Returning true keeps Log messages away from onUnhandledResponse.
            WebViewAction.Log -> {
                // Android 에서는 별도 처리 없음
                true
            }
            WebViewAction.Toast -> {
                val message = parameter?.get("message")?.toString() ?: return false
                bridgeEvents.showToast(message)
                true
            }
            WebViewAction.TabTrack -> {
                // A missing value is passed on as an empty string, so tracking never fails.
                val previousTabGaParam = parameter?.get("previousTabGaParam")?.toString().orEmpty()
                bridgeEvents.setPreviousTab(previousTabGaParam)
                true
            }
            WebViewAction.SectionTrack -> {
                val previousSection = parameter?.get("previousSection")?.toString().orEmpty()
                bridgeEvents.setPreviousSection(previousSection)
                true
            }
            WebViewAction.RewardShow -> {
                val adId = parameter?.get("adIdAndroid")?.toString() ?: return false
                val type = parameter["type"]?.toString()
                val adsGaParams = parameter["adsGaParams"]?.toAdsGaParams()
                bridgeEvents.showRewardedAd(adId, type, adsGaParams)
                true
            }
        }
    }

    /**
     * Converts a raw nested value, such as a map, into AdsGaParams; any conversion error yields
     * null so the action still dispatches without GA params. The adapter is built on every call.
     */
    private fun Any.toAdsGaParams(): NavigationEvent.AdsGaParams? {
        return try {
            val adapter = moshi.adapter(NavigationEvent.AdsGaParams::class.java).lenient()
            adapter.fromJsonValue(this)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Fractional numbers are truncated toward zero, so 12.0 and 12.7 both give 12, while a string
     * such as "12" gives null and makes a required id count as missing.
     */
    private fun Any.converted(): Int? = when (this) {
        is Int -> this
        is Float -> toInt()
        is Double -> toInt()
        else -> null
    }
}
