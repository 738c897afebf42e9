/*
 * Each key is the same text as its constant's name, so a response's action field and the constant
 * name read alike.
 */
package com.evnetra.welnezo.webview.bridge

/**
 * The actions a page sends through spWeb; key is the response's action field.
 */
enum class WebViewAction(val key: String) {
    AppClose("AppClose"),
    Back("Back"),
    EventLog("EventLog"),
    Refresh("Refresh"),
    ExternalLink("ExternalLink"),
    LinkMoveExternalBrowser("LinkMoveExternalBrowser"),
    FunctionMove("FunctionMove"),
    PopupClose("PopupClose"),
    Purchase("Purchase"),
    PlayFreeWithAds("PlayFreeWithAds"),
    Item("Item"),
    PlayPurchased("PlayPurchased"),
    /**
     * Each key names exactly one action, so PlayPurchasedWithReplace and PlayPurchased are
     * separate entries.
     */
    PlayPurchasedWithReplace("PlayPurchasedWithReplace"),
    WelneZo("WelneZo"),
    Section("Section"),
    LocationReplace("LocationReplace"),
    DeepLinkMove("DeepLinkMove"),
    Home("Home"),
    Favorite("Favorite"),
    Log("Log"),
    Toast("Toast"),
    TabTrack("TabTrack"),
    SectionTrack("SectionTrack"),
    RewardShow("RewardShow"),
}
