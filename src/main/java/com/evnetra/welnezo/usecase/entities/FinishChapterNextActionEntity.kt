/*
 * Models the outcomes of finishing a chapter as a closed set of cases, so a `when` over this
 * sealed class can cover every case without an else branch. Each case overrides storyId, imageUrl
 * and episodeTitle and hands them to the base constructor. The two purchase cases also implement
 * NeedPurchase, so they can be handled through that shared interface too.
 */
package com.evnetra.welnezo.usecase.entities

sealed class FinishChapterNextActionEntity(
    open val storyId: Int, open val imageUrl: String, open val episodeTitle: String
) {

    /**
     * Passes empty strings as image and title, so reading those base fields on this case yields
     * "".
     */
    data class GoToEndingCollection(
        override val storyId: Int
    ) : FinishChapterNextActionEntity(storyId, "", "")


    data class PlayNextChapter(
        override val storyId: Int,
        val chapterId: Int,
        override val imageUrl: String,
        override val episodeTitle: String,
        val showAd: Boolean,
        val willUseCoin: Boolean,
        val isAdult: Boolean
    ) : FinishChapterNextActionEntity(storyId, imageUrl, episodeTitle)

    /**
     * Members marked override without a base counterpart, such as price and waitTime, are the
     * NeedPurchase members; waitTime may be null.
     */
    data class NeedPurchaseNextChapter(
        override val storyId: Int,
        val chapterId: Int,
        override val imageUrl: String,
        override val episodeTitle: String,
        override val price: Int,
        override val isAnonymous: Boolean,
        override val userCoin: Int,
        override val waitTime: Int?,
        override val isFreeAfterWaiting: Boolean,
        val showDiscount: Boolean,
        override val willUseCoin: Boolean,
        override val isAdult: Boolean
    ) : FinishChapterNextActionEntity(storyId, imageUrl, episodeTitle), NeedPurchase

    /**
     * Keeps originalPrice beside price, so both amounts stay available.
     */
    data class NeedPurchaseFreePass(
        override val storyId: Int,
        val storyName: String,
        val chapterId: Int,
        override val imageUrl: String,
        override val episodeTitle: String,
        val originalPrice: Int,
        override val price: Int,
        val freePassInfo: FreePassEntity,
        override val isAnonymous: Boolean,
        override val userCoin: Int,
        override val waitTime: Int?,
        override val isFreeAfterWaiting: Boolean,
        override val willUseCoin: Boolean,
        override val isAdult: Boolean
    ) : FinishChapterNextActionEntity(storyId, imageUrl, episodeTitle), NeedPurchase


    /**
     * Passes an empty episodeTitle to the base; userName may be null.
     */
    data class SetPushNextChapter(
        override val storyId: Int,
        val isSubscribed: Boolean,
        val userName: String?,
        override val imageUrl: String
    ) : FinishChapterNextActionEntity(storyId, imageUrl, "")


}
