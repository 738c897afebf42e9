/*
 * Turns each StartEPUBChapterMutation response into one WebNovelContentDto and emits it
 * downstream. The current chapter's DTO, the optional previous and next chapters, the chapter
 * option, the story's fields and the coins used are combined into that single value.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelContentDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.StartEPUBChapterMutation

class ApiServiceImplStartWebNovelChapterCollector(
    val `$upstream`: FlowCollector<WebNovelContentDto>,
) : FlowCollector<ApolloResponse<StartEPUBChapterMutation.Data>> {
    override suspend fun emit(value: ApolloResponse<StartEPUBChapterMutation.Data>) {
        // Both data and epubFile are asserted non-null with !!, so a response without data or
        // without an EPUB file throws NullPointerException here and emits nothing.
        val webNovelContentDto = with(value.data!!.startEPUBChapter.chapter) {
            WebNovelContentDto(
                currentChapter = webNovelChapterDto,
                previousChapter = previousChapter?.webNovelChapterDto,
                nextChapter = nextChapter?.webNovelChapterDto,
                epubFileUrl = epubFile!!.link,
                storyThumbNail = story.mainImageFile?.link,
                storyName = story.name,
                chapterOptionDto = chapterOption?.chapterOptionDto,
                coinUsed = value.data!!.startEPUBChapter.coinUsed,
                sectionType = story.sectionType,
                bundleId = story.bundleId,
                genreId = story.genreKey?.type,
                playType = story.playType,
            )
        }
        
        `$upstream`.emit(webNovelContentDto)
    }
}
