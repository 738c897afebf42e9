/*
 * Defines the nine story-list tabs and converts them one to one to and from WeekDayTabEntity. It
 * also picks a ScreenCoverConfig for a tab on a given screen, and gives today's tab and each tab's
 * text label. Choosing a cover takes two steps: the screen's PlayType selects one of three private
 * tables. In that table, NEW and FIN each get their own config, while all seven weekdays share
 * one.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import org.joda.time.DateTime

/**
 * The weekday tabs of the story lists: new stories, Monday to Sunday, and finished stories.
 */
enum class WeekdayTab {
    NEW, MON, TUE, WED, THU, FRI, SAT, SUN, FIN
}

/**
 * NEW must stay at index 0 and MON through SUN at 1 through 7, because currentTab indexes this
 * list with Joda's dayOfWeek. For example, Wednesday (3) gives WED, and neither NEW nor FIN can
 * come out of that lookup.
 */
val allTabs: List<WeekdayTab> = listOf(
    WeekdayTab.NEW,
    WeekdayTab.MON,
    WeekdayTab.TUE,
    WeekdayTab.WED,
    WeekdayTab.THU,
    WeekdayTab.FRI,
    WeekdayTab.SAT,
    WeekdayTab.SUN,
    WeekdayTab.FIN
)

/**
 * The when has no else branch, so adding a WeekdayTab constant stops this from compiling until
 * that constant is mapped here.
 */
fun WeekdayTab.toWeekDayTabEntity(): WeekDayTabEntity = when (this) {
    WeekdayTab.NEW -> WeekDayTabEntity.NEW
    WeekdayTab.MON -> WeekDayTabEntity.MON
    WeekdayTab.TUE -> WeekDayTabEntity.TUE
    WeekdayTab.WED -> WeekDayTabEntity.WED
    WeekdayTab.THU -> WeekDayTabEntity.THU
    WeekdayTab.FRI -> WeekDayTabEntity.FRI
    WeekdayTab.SAT -> WeekDayTabEntity.SAT
    WeekdayTab.SUN -> WeekDayTabEntity.SUN
    WeekdayTab.FIN -> WeekDayTabEntity.FIN
}

/**
 * This is the inverse of toWeekDayTabEntity, so every tab survives a round trip unchanged. A new
 * WeekDayTabEntity constant likewise needs its own branch here.
 */
fun WeekDayTabEntity.toWeekdayTab(): WeekdayTab = when (this) {
    WeekDayTabEntity.NEW -> WeekdayTab.NEW
    WeekDayTabEntity.MON -> WeekdayTab.MON
    WeekDayTabEntity.TUE -> WeekdayTab.TUE
    WeekDayTabEntity.WED -> WeekdayTab.WED
    WeekDayTabEntity.THU -> WeekdayTab.THU
    WeekDayTabEntity.FRI -> WeekdayTab.FRI
    WeekDayTabEntity.SAT -> WeekdayTab.SAT
    WeekDayTabEntity.SUN -> WeekdayTab.SUN
    WeekDayTabEntity.FIN -> WeekdayTab.FIN
}

/**
 * Every PlayType other than Interactive and WebNovel falls to the home table. For example, a
 * WebNovel screen on the SAT tab yields WEB_NOVEL_WEEKDAY_TAB_WEEKDAY, and any other screen type
 * on FIN yields HOME_WEEKDAY_TAB_FIN.
 */
fun WeekdayTab.coverConfigFor(screenPlayType: PlayType): ScreenCoverConfig =
    when (screenPlayType) {
        PlayType.Interactive -> interactiveStoryWeekdayTabConfig(this)
        PlayType.WebNovel -> webNovelWeekdayTabConfig(this)
        else -> homeWeekdayTabConfig(this)
    }

/**
 * All three tables share one shape: NEW and FIN keep their own config, and MON through SUN
 * collapse into a single weekday config.
 */
private fun homeWeekdayTabConfig(tab: WeekdayTab): ScreenCoverConfig =
    when (tab) {
        WeekdayTab.NEW -> ScreenCoverConfig.HOME_WEEKDAY_TAB_NEW
        WeekdayTab.FIN -> ScreenCoverConfig.HOME_WEEKDAY_TAB_FIN
        else -> ScreenCoverConfig.HOME_WEEKDAY_TAB_WEEKDAY
    }

private fun interactiveStoryWeekdayTabConfig(tab: WeekdayTab): ScreenCoverConfig =
    when (tab) {
        WeekdayTab.NEW -> ScreenCoverConfig.INTERACTIVE_WEEKDAY_TAB_NEW
        WeekdayTab.FIN -> ScreenCoverConfig.INTERACTIVE_WEEKDAY_TAB_FIN
        else -> ScreenCoverConfig.INTERACTIVE_WEEKDAY_TAB_WEEKDAY
    }

private fun webNovelWeekdayTabConfig(tab: WeekdayTab): ScreenCoverConfig =
    when (tab) {
        WeekdayTab.NEW -> ScreenCoverConfig.WEB_NOVEL_WEEKDAY_TAB_NEW
        WeekdayTab.FIN -> ScreenCoverConfig.WEB_NOVEL_WEEKDAY_TAB_FIN
        else -> ScreenCoverConfig.WEB_NOVEL_WEEKDAY_TAB_WEEKDAY
    }

// Joda's day of week (1 = Monday .. 7 = Sunday) indexes straight into allTabs
fun currentTab(): WeekdayTab =
    allTabs.getOrNull(DateTime().dayOfWeek) ?: WeekdayTab.NEW

/**
 * The short label of a weekday tab, as the analytics labels carry it.
 */
fun WeekdayTab.label(): String = when (this) {
    // These are literal strings rather than resources, so the labels stay the same whatever the
    // device locale.
    WeekdayTab.NEW -> "신작"
    WeekdayTab.MON -> "월"
    WeekdayTab.TUE -> "화"
    WeekdayTab.WED -> "수"
    WeekdayTab.THU -> "목"
    WeekdayTab.FRI -> "금"
    WeekdayTab.SAT -> "토"
    WeekdayTab.SUN -> "일"
    WeekdayTab.FIN -> "완결"
}
