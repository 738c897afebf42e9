/*
 * Bundles a story id, chapter id, chapter index and chapter name with an optional next chapter and
 * an optional ad entity, all as one argument value.
 */
package app.request2

import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

interface ChapterAdParams{
	data class Param(
		val storyId: Int,
		val chapterId: Int,
		val chapterIndex: Int,
		val chapterName: String,
		val nextChapter: WebNovelChapterEntity?,
		val adEntity: AdEntity?
	)
}
