package com.evnetra.welnezo.model.details

import analytics.AnalyticsLogger
import analytics.ScreenTracker
import co.ab180.airbridge.Airbridge
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg

/**
 * The story values every details-screen event carries: S bundle id, b0 story id, d0 title, c0 story
 * language, V genre, W play type, Z previous label, a0 status and f0 story type.
 */
abstract class DetailsEventParam {

    abstract fun S(): Int?

    abstract fun V(): String?

    abstract fun W(): String

    open fun Z(): String? = null

    abstract fun a0(): String

    abstract fun b0(): Int

    abstract fun c0(): String?

    abstract fun d0(): String

    abstract fun f0(): String

    /**
     * Logs the details screen view, once under the fixed name and once under a name ending in d0();
     * only the first carries from_push. The index is reported one-based.
     */
    open fun I0(
        fromSection: String,
        fromPush: Boolean,
        index: Int?,
        order: String?,
        filter: String?,
        label: String?,
        originStoryId: Int?
    ) {
        val indexText = if (index == null) "" else (index + 1).toString()
        val params = listOf(
            "story_id" to b0().toString(),
            "story_bundle_id" to S(),
            "story_name" to d0(),
            "story_language" to c0(),
            "story_genre" to V(),
            "play_type" to W(),
            "previous_screen" to ScreenTracker.previousScreen,
            "previous_label" to Z(),
            "story_type" to f0(),
            "previous_section" to fromSection,
        )
        val tail = listOf(
            "index" to indexText,
            "label" to label,
            "order" to (order ?: ""),
            "filter" to (filter ?: ""),
            "status" to a0(),
            "origin_story_id" to (originStoryId?.toString() ?: ""),
            "content_type" to W()
        )
        AnalyticsLogger.logEvent(
            "view_story_detail",
            *(params + ("from_push" to if (fromPush) "true" else "false") + tail).toTypedArray()
        )
        AnalyticsLogger.logEvent("view_story_detail_" + d0(), *(params + tail).toTypedArray())
        // Also reported to Airbridge under the fixed event name.
        Airbridge.trackEvent("view_story_detail", null, d0(), null, null, null)
    }

    /**
     * Logs a chapter started from the details screen. chapter_is_adult is sent as text, while
     * with_custom_character stays a Boolean.
     */
    open fun trackChapterStart(
        chapterId: Int,
        chapterIndex: Int,
        startType: StartTypeEventArg,
        isAdultChapter: Boolean,
        withCustomCharacter: Boolean
    ) {
        AnalyticsLogger.logEvent(
            "start_chapter_from_detail",
            "story_id" to b0().toString(),
            "story_bundle_id" to S(),
            "chapter_id" to chapterId.toString(),
            "chapter_index" to chapterIndex,
            "story_name" to d0(),
            "story_language" to c0(),
            "story_genre" to V(),
            "play_type" to W(),
            "start_type" to startType.value,
            "chapter_is_adult" to if (isAdultChapter) "true" else "false",
            "with_custom_character" to withCustomCharacter
        )
    }
}
