/*
 * Maps each home section to the raw string of its GraphQL UI section type, keeping the string
 * rather than the enum.
 */
package com.evnetra.welnezo.usecase.entities.home

import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE

enum class HomeUiSectionTypeEntity(val uiSectionType: String) {
    MWS(UI_STORY_SECTION_TYPE.MWS.rawValue),
    NEW(UI_STORY_SECTION_TYPE.New.rawValue),
    MONTHLY(UI_STORY_SECTION_TYPE.Monthly.rawValue),
    FINISHED(UI_STORY_SECTION_TYPE.Finished.rawValue),
    ORIGINAL(UI_STORY_SECTION_TYPE.Original.rawValue),
    ADULT(UI_STORY_SECTION_TYPE.Adult.rawValue)
}
