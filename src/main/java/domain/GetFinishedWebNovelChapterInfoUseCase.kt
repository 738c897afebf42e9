package domain

import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

/**
 * What the web-novel ending screen shows for a chapter the user just finished.
 */
interface GetFinishedWebNovelChapterInfoUseCase {
    data class Param(
        val storyId: Int,
        val chapterId: Int,
        val chapterIndex: Int,
        val chapterName: String,
        val nextChapter: WebNovelChapterEntity?,
        val adEntity: AdEntity?,
    )
}
