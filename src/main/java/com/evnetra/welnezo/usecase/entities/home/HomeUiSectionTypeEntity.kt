package com.evnetra.welnezo.usecase.entities.home

import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE

/**
 * This stores the raw GraphQL string rather than the enum, unlike
 * WeekDayTabEntity.uiStorySectionType.
 */
enum class HomeUiSectionTypeEntity(val uiSectionType: String) {
    MWS(UI_STORY_SECTION_TYPE.MWS.rawValue),
    NEW(UI_STORY_SECTION_TYPE.NEW.rawValue),
    MONTHLY(UI_STORY_SECTION_TYPE.MONTHLY.rawValue),
    FINISHED(UI_STORY_SECTION_TYPE.FINISHED.rawValue),
    ORIGINAL(UI_STORY_SECTION_TYPE.ORIGINAL.rawValue),
    ADULT(UI_STORY_SECTION_TYPE.ADULT.rawValue)
}
