/*
 * Reports that the player reached an ending. Inside the story API it first loads the chapter info,
 * the current play data, the locale and the string resources. It then fills the ending title and
 * description templates with them, sends reachEnding, and wraps the resulting stream in
 * ReachEndingFlowMap.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.app.core.utils.fixPostpositions
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.ReachEndingDto
import com.evnetra.welnezo.usecase.entities.ReachEndingEntity
import kotlinx.coroutines.flow.Flow
import app.request2.EndingParams

class ReachEndingUseCaseImpl(val apiService: StoryApiService) : EndingParams {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: EndingParams.Param): Flow<ReachEndingEntity> = ReachEndingFlowMap(apiService
        .run {
            // Fetched first, and used only to check that the returned chapter matches the
            // requested one.
            val playChapterInfoDto: PlayChapterInfoDto =
                getPlayChapterInfo(chapterId = args.chapterId)

            // Without stored play data an empty PlayData is used, so templates are filled with
            // whatever props and items it holds.
            val playData: PlayData = getCurrentPlayData() ?: PlayData()

            val formattingLocale: Pair<String, String> = getDefaultLocale()

            // May be null, and fillTemplate receives it as is.
            val stringResources: Map<String, Pair<String, String>>? = getStringResources()

            // The title uses displayName when set, else endingName. Both title and description go
            // through fillTemplate and then fixPostpositions, in that order.
            reachEnding(
                storyId = args.storyId,
                chapterId = playChapterInfoDto
                    .takeIf {
                        // A different chapter id throws CannotFindChapter before reachEnding is
                        // sent; on a match, the id sent equals args.chapterId.
                        it.chapterId == args.chapterId
                    }
                    ?.chapterId
                    ?: throw WelneZoException.CannotFindChapter(),
                endingId = args.endingName,
                endingTitle = (args.displayName ?: args.endingName).fillTemplate(
                    formattingLocale,
                    stringResources,
                    playData.props,
                    playData.items
                ).fixPostpositions(),
                endingDescription = args.description.fillTemplate(
                    formattingLocale,
                    stringResources,
                    playData.props,
                    playData.items
                ).fixPostpositions()
            )
        } as Flow<ReachEndingDto>)
}
