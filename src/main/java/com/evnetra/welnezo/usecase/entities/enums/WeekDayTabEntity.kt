/*
 * Defines the weekday tabs in declaration order from NEW to FIN. Each tab sets exactly one of two
 * nullable fields: MON to SUN carry a GraphQL weekday, and NEW and FIN carry a UI section type
 * instead.
 */
package com.evnetra.welnezo.usecase.entities.enums

import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE

enum class WeekDayTabEntity(
    val weekday: STORY_WEEKDAY?, // 요일을 나타내는 열거형 (NEW, FIN 탭은 null)
    val uiStorySectionType: UI_STORY_SECTION_TYPE?,
) {
    NEW(weekday = null, uiStorySectionType = UI_STORY_SECTION_TYPE.New),
    MON(weekday = STORY_WEEKDAY.MONDAY, uiStorySectionType = null),
    TUE(weekday = STORY_WEEKDAY.TUESDAY, uiStorySectionType = null),
    WED(weekday = STORY_WEEKDAY.WEDNESDAY, uiStorySectionType = null),
    THU(weekday = STORY_WEEKDAY.THURSDAY, uiStorySectionType = null),
    FRI(weekday = STORY_WEEKDAY.FRIDAY, uiStorySectionType = null),
    SAT(weekday = STORY_WEEKDAY.SATURDAY, uiStorySectionType = null),
    SUN(weekday = STORY_WEEKDAY.SUNDAY, uiStorySectionType = null),
    FIN(weekday = null, uiStorySectionType = UI_STORY_SECTION_TYPE.Finished)
}
