package analytics

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

/**
 * The story and chapter a chapter screen's analytics events are about. The defaults describe a
 * screen whose chapter is still loading.
 */
data class GaParam(
    val storyBundleId: Int? = null,
    val storyId: Int = 0,
    val chapterId: Int = 0,
    val chapterIndex: Int = 0,
    val storyName: String = "",
    val language: String? = null,
    val genre: String? = null,
    val playType: PlayTypeEntity? = null,
)
