package analytics

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

/**
 * The story a detail screen's analytics events are about.
 */
data class GaDetailParam(
    val storyBundleId: Int?,
    val storyId: Int,
    val storyName: String,
    val genreName: String?,
    val language: String?,
    val entryType: PlayTypeEntity,
    val isCompleted: Boolean,
    val isPaused: Boolean,
    val isUgc: Boolean,
)
