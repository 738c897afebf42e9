/*
 * Sealed menu entries: each subclass sets enable to true by default and passes it to the Menu
 * constructor, and Items and AchievementCollection also need an explicit new flag.
 */
package com.evnetra.welnezo.model

sealed class Menu(
    open val enable: Boolean   // default true in every menu
) {
    // 포인트
    data class Properties(
        override val enable: Boolean = true
    ) : Menu(enable)

    // 인벤토리
    data class Items(
        override val enable: Boolean = true,
        val new: Boolean
    ) : Menu(enable)

    // 업적
    data class AchievementCollection(
        override val enable: Boolean = true,
        val new: Boolean
    ) : Menu(enable)

    // 엔딩 모음집
    data class EndingCollection(
        override val enable: Boolean = true
    ) : Menu(enable)
}
