package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayingHistoryDto
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.SaveEntityParams

class NextChatInvokeSave(
    private val useCase: NextChatUseCaseImpl,
    private val args: SaveEntityParams.Param,
) {

    /**
     * A null entity writes nothing, so a line whose condition failed never reaches the history.
     */
    suspend operator fun invoke(entity: ScriptEntity?) {
        entity?.let {
            val viewModel = useCase.apiService.getStoryReadingState()
            // The reading state is fetched even when save is false. Only the insert depends on the
            // flag.
            if (args.save) {
                val dao = useCase.databaseService.database.playingHistoryDao()
                // name and blockIndex come from the passed entity, but desc comes from
                // args.entity. Types other than the six listed store an empty string.
                dao.insert(
                    PlayingHistoryDto(
                        storyId = viewModel.storyId,
                        episodeId = viewModel.episodeId,
                        episodeIndex = viewModel.episodeIndex,
                        storyName = viewModel.storyName,
                        thumbnail = viewModel.imageUrl,
                        name = it.blockName,
                        blockIndex = it.index,
                        desc =
                            when (val e = args.entity) {
                                is ScriptEntity.Time -> e.text
                                is ScriptEntity.Place -> e.text
                                is ScriptEntity.Plain -> e.text
                                is ScriptEntity.Normal -> e.text
                                is ScriptEntity.ChatImage -> e.text
                                is ScriptEntity.Image -> e.text
                                else -> ""
                            },
                    ),
                )
            }
        }
    }
}
