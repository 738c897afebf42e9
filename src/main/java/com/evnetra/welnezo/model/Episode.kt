/*
 * Holds one episode's display, lock and purchase data as an IChapter. A nested State enum gives
 * its reading or purchase status, and the companion constants give the prologue index and the
 * not-played marker.
 */
package com.evnetra.welnezo.model

import text.TextResource

data class Episode(

    override val id: Int,
    val storyId: Int,
    val storyName: String,

    override val index: Int,
    override val title: String,
    val subText: TextResource?,
    val subTextPrimary: Boolean,
    val hasTitleTopMargin: Boolean,
    override val imageUrl: String,

    val showAd: Boolean,
    val showLock: Boolean,
    val showStats: Boolean,
    val showRetry: Boolean,
    val enable: Boolean,
    val hasStoryFinalEnding: Boolean,
    val isNew: Boolean,
    val hasBgm: Boolean,
    val hasGraphIcon: Boolean,
    val showProgress: Boolean,

    override val price: Int,
    val state: State,
    val freeAfterWaiting: Boolean,
    val remainFreeAt: Int?,
    val timeLeapFree: Boolean,
    val freePassState: FreePassState, // 타임리프 회차 무료 이용권 상태
    val timeLeapPrice: Int, // 타임리프 회차 가격
    override val willUseCoin: Boolean,
    override val isAdult: Boolean,

) : IChapter {

    companion object {

        const val INDEX_PROLOG = 1
        /**
         * A value of -1 marks an episode that has not been played, and it sits below INDEX_PROLOG,
         * which is 1.
         */
        const val INDEX_NOT_PLAYED = -1

    }

    /**
     * NEED_PURCHASE_AND_DISABLE is its own constant, so any when over State has to handle it
     * besides NEED_PURCHASE and DISABLE.
     */
    enum class State {

        READING,
        ACTIVE,
        NEED_PURCHASE,
        OUT_OF_ORDER,
        DONE,
        DISABLE,
        NEED_PURCHASE_AND_DISABLE,

    }
}
