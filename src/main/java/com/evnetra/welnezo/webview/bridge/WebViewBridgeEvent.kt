package com.evnetra.welnezo.webview.bridge

import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent

/**
 * Receives the actions decoded by WebViewBridgeHandler.spWeb, on the JavaScript bridge thread
 * rather than the main thread. Non-null String and Int arguments are always present in the
 * incoming message: when one is missing, the handler skips the call and treats the message as
 * unhandled. Nullable arguments are null when the field was absent. Integer ids come from JSON
 * numbers with any fraction truncated. Some values are filled with defaults: selectStoreTab gets
 * StoreTab.COIN for an unknown tab, and playStory gets an empty storyName and PlayType.StoryGame.
 * setPreviousTab and setPreviousSection get an empty string when the field is absent.
 * openFavorites is also reached from locationReplace links containing "morestory/favorite". An
 * exception thrown by an implementation is recorded to Crashlytics and the message is dropped.
 */
interface WebViewBridgeEvent {
    /**
     * App Web Back Function 메시지를 보냅니다.
     * Android 에서는 WebView 의 canGoBack 이 true 이면 goBack 을 실행합니다.
     *
     * Web -> App : { action: 'back' }
     * App -> Web : { result: true }
     */
    fun goBack()

    /**
     * App Web Close Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'appClose' }
     * App -> Web : { result: true }
     */
    fun closeWebView()

    /**
     * App Web Message 방식으로 앱에서 Event Log 를 쌓을 때 호출하여 로그를 저장합니다.
     *
     * Web -> App : { action: 'eventLog', parameter: { name: str, params: str } }
     * App -> Web : { result: true }
     */
    fun logEvent(name: String, params: String?)

    /**
     * App Web Reload Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'refresh' }
     * App -> Web : { result : true }
     */
    fun reload()

    /**
     * App Web Link Move Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'link', parameter: { link: str, isBlock: bool(boolean) } }
     * App -> Web : { result: true }
     */
    fun openExternalLink(url: String)

    /**
     * App Web Function Move 메시지를 보냅니다.
     *
     * Web -> App : { action: 'functionMove', parameter: { tab: str ('coin' or 'premium') } }
     * App -> Web : { result: true }
     */
    fun selectStoreTab(tab: StoreTab)

    /**
     * App Web Popup Close Function 메세지를 보냅니다.
     *
     * Web -> App : { action: 'popupClose' }
     * App -> Web : { result: true }
     */
    fun dismiss()

    /**
     * App Web Purchase Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'purchase', parameter: { productId: str } }
     * App -> Web : { result: true }
     */
    fun purchaseProduct(productId: String)

    /**
     * App Web Ads Play 메시지를 보냅니다.
     *
     * Web -> App : { action: 'playFreeWithAds', parameter: { chapterId: str, restartChapter: bool, adsOn: bool, queryParams: str } }
     * App -> Web : { result: true }
     */
    fun playRewardedStory(
        storyId: Int,
        admobType: AdmobType?,
        adsGaParam: NavigationEvent.AdsGaParams?,
        queryParams: String?
    )

    /**
     * App Web Item Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'item', parameter: { id: number } }
     * App -> Web : { result: true }
     */
    fun showItem(id: Int?)

    /**
     * App Web Play Purchased 메시지를 보냅니다.
     *
     * Web -> App : { action: 'playPurchased', parameter: { storyId: str, queryParams: str } }
     * App -> Web : { result: true }
     */
    fun openStoryWithParams(storyId: Int, queryParams: String?)

    /**
     * App Web Play Purchased With Replace 메시지를 보냅니다.
     *
     * Web -> App : { action: 'playPurchasedWithReplace', parameter: { storyId: str } }
     * App -> Web : { result: true }
     */
    fun openStoryDetail(storyId: Int)

    /**
     * App Web WelneZo 메시지를 보냅니다.
     *
     * Web -> App : { action: 'welneZo', parameter: { storyId: int, storyName: str, chapterId: int, chapterIndex: int, playType: str } }
     * App -> Web : { result: true }
     */
    fun playStory(storyId: Int, storyName: String, chapterId: Int?, chapterIndex: Int?, playType: PlayType)

    /**
     * App Web Section 메시지를 보냅니다.
     *
     * Web -> App : { action: 'section', parameter: { sectionId: int, tabId: int } }
     * App -> Web : { result: true }
     */
    fun openSection(sectionId: Int, tabId: Int)

    /**
     * App Web Location Replace 메시지를 보냅니다.
     *
     * Web -> App : { action: 'locationReplace', parameter: { link: str, isReplaceUrl: bool } }
     * App -> Web : { result: true }
     */
    fun openWebUrl(url: String, isReplaceUrl: Boolean)

    /**
     * App Web DeepLink Move 메시지를 보냅니다.
     *
     * Web -> App : { action: 'deeplinkMove', parameter: { link: str } }
     * App -> Web : { result: true }
     */
    fun openDeepLink(link: String)

    /**
     * App Web Home Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'home' }
     * App -> Web : { result : true }
     */
    fun showHome()

    /**
     * App Web Favorite Function 메시지를 보냅니다.
     *
     * Web -> App : { action: 'favorite' }
     * App -> Web : { result : true }
     */
    fun openFavorites()

    /**
     * App Web Toast 메시지를 보냅니다.
     *
     * Web -> App : { action: 'toast', parameter: { message: str } }
     * App -> Web : { result: true }
     */
    fun showToast(message: String)

    /**
     * App Web Tab Track 메시지를 보냅니다.
     *
     * Web -> App : { action: 'tabTrack' }
     * App -> Web : { result: true }
     */
    fun setPreviousTab(tab: String)

    /**
     * App Web Section Track 메시지를 보냅니다.
     *
     * Web -> App : { action: 'sectionTrack' }
     * App -> Web : {} (없음)
     */
    fun setPreviousSection(section: String)

    /**
     * App Web Reward Show 메시지를 보냅니다.
     *
     * Web -> App : { action: 'rewardShow', parameter: { adIdAndroid: str, type: str } }
     * App -> Web : { result : bool }
     */
    fun showRewardedAd(
        adIdAndroid: String,
        type: String?,
        adsGaParams: NavigationEvent.AdsGaParams?
    )
}
