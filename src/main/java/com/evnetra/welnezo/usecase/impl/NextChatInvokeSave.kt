/*
 * Records reading progress for a script entity produced by the chat flow. A null entity does
 * nothing. Otherwise the current story reading info is fetched. Only when args.save is set is a
 * history row written through the playing-history DAO. That row joins the story and episode fields
 * from the reading info with the entity's position.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.SaveEntityParams

class NextChatInvokeSave(
    private val useCase: NextChatUseCaseImpl,
    private val args: SaveEntityParams.Param,
) {

    suspend operator fun invoke(entity: ScriptEntity?) {
        entity?.let {
            // The reading info is fetched before the save flag is checked, so this call happens
            // even when nothing is stored.
            val viewModel = useCase.apiService.getStoryReading()
            if (args.save) {
                // The DAO is reached through the shared database service, so this write goes to
                // the same database the other use cases use.
                val dao = useCase.databaseService.database.playingHistoryDao()
                // The block and line come from the passed entity, but the text comes from
                // args.entity. Types other than the four listed store an empty string.
                dao.saveHistory(
                    PlayingHistoryDto(
                        storyId = viewModel.storyId,
                        chapterId = viewModel.episodeId,
                        chapterIndex = viewModel.episodeIndex,
                        storyName = viewModel.storyName,
                        imageUrl = viewModel.imageUrl,
                        lastPlayedBlock = it.blockName,
                        lastPlayedLine = it.index,
                        lastPlayed =
                            when (val e = args.entity) {
                                is ScriptEntity.Time -> e.text
                                is ScriptEntity.Place -> e.text
                                is ScriptEntity.Plain -> e.text
                                is ScriptEntity.Normal -> e.text
                                else -> ""
                            },
                    ),
                )
            }
        }
    }
}
