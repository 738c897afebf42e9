/*
 * Lists banner ad locations, each paired with the placement ID string for that spot.
 */
package com.evnetra.welnezo.model

/**
 * The enum name and placementId are separate, so renaming an entry keeps its ID but changes what
 * valueOf and name return.
 */
enum class AdPopcornType(val placementId: String) {
    BannerFinishChapter("YOUR_ADPOPCORN_PLACEMENT_ID_FINISH_CHAPTER"),
    BannerAdPopcornStoryDetails("YOUR_ADPOPCORN_PLACEMENT_ID_STORY_DETAILS"),
    BannerAdPopcornHistoryTab("YOUR_ADPOPCORN_PLACEMENT_ID_HISTORY_TAB"),
    BannerAdPopcornHomeTab("YOUR_ADPOPCORN_PLACEMENT_ID_HOME_TAB"),
    BannerAdPopcornInteractiveTab("YOUR_ADPOPCORN_PLACEMENT_ID_INTERACTIVE_TAB"),
    BannerAdPopcornWebNovelTab("YOUR_ADPOPCORN_PLACEMENT_ID_WEB_NOVEL_TAB"),
    BannerAdPopcornSectionMore("YOUR_ADPOPCORN_PLACEMENT_ID_SECTION_MORE"),
}
