package com.evnetra.welnezo.analytics.google

/**
 * Constant values the analytics events carry.
 */
object GAConstant {

    /**
     * Where a chapter purchase was started.
     */
    enum class ChapterPurchaseFromType {
        DETAIL
    }

    /**
     * Whether a story was written by a user (challenge) or published on stage.
     */
    enum class StoryGenerateType(val value: String) {
        UGC("ugc"),
        ON_STAGE("on_stage")
    }
}
