/*
 * Builds comma-separated cover labels for analytics parameters from a cover's status flags,
 * choosing which flags count by the screen config's ordinal.
 */
package com.evnetra.welnezo.mapper

import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.label
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig

object CoverGaParameterMapper {

    /**
     * Completion wins over hiatus when both flags are set.
     */
    fun statusLabel(isCompleted: Boolean, isOnHiatus: Boolean): String {
        return when {
            isCompleted -> "완결"
            isOnHiatus -> "휴재"
            else -> "연재"
        }
    }

    fun buildLabelParam(
        weekdayTabs: List<WeekdayTab>? = null,
        isNew: Boolean? = null,
        isFinished: Boolean? = null,
        isUp: Boolean? = null,
        isHiatus: Boolean? = null,
        config: ScreenCoverConfig,
    ): String {
        // ScreenCoverConfig 항목 순서(ordinal)별 라벨 구성
        val labels = when (config.ordinal) {
            // Configs are matched by position, so reordering ScreenCoverConfig entries changes
            // which label group they fall into.
            2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 18, 19, 20, 21, 22, 23, 24, 27, 28, 33, 34, 35, 37, 38, 51, 59, 61, 62, 63, 65 ->
                buildList { if (isUp == true) add("UP") }

            // Example: isNew true, isUp false, isHiatus true gives "신작,휴재".
            42, 45, 48 ->
                buildList {
                    if (isNew == true) add("신작")
                    // UP이 휴재보다 우선
                    if (isUp == true) add("UP") else if (isHiatus == true) add("휴재")
                }

            43, 46, 49 ->
                buildList {
                    // Weekday labels need both flags explicitly false; null for either one skips
                    // them.
                    if (isFinished == false && isHiatus == false) {
                        weekdayTabs?.forEach { add(it.label()) }
                    }
                    // UP이 휴재보다 우선
                    if (isUp == true) add("UP") else if (isHiatus == true) add("휴재")
                }

            else -> emptyList<String>()
        }
        // Labels keep the order in which they were added.
        return labels.joinToString(",") { it }
    }
}
