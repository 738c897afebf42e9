package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.NextBlockEntity
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.BlockTransitionParams
import io.reactivex.rxjava3.core.Observable

/**
 * Moves an instant test to another block of the loaded chapter script.
 */
class InstantTestScriptHolder(
    val instantTestService: InstantTestPlaySession,
    val scriptMapper: ScriptEntityMapper
) : BlockTransitionParams {

    /**
     * Looks up the block named by [param] and builds its script entities, preceded by a review
     * statistics entry when choice info is present. An unknown block fails with NoBlockMatched.
     */
    fun execute(param: BlockTransitionParams.Param): Observable<NextBlockEntity.InstantTestBlockEntity> =
        Observable.fromCallable {
            val info = instantTestService.data
            val block = info.blockMap[param.blockName] ?: throw WelneZoException.NoBlockMatched()
            val scripts = ArrayList<ScriptEntity>()
            val choice = param.choiceInfo
            // The statistics entry comes before the block's own scripts.
            if (choice != null) {
                scripts.add(
                    ScriptEntity.ReviewStatistics(
                        choiceId = choice.first,
                        blockName = param.fromBlockName,
                        percent = block.percentMaterial?.start?.toDouble() ?: 0.0,
                        choiceIndex = choice.second,
                        commentCount = 0,
                        executeCondition = null
                    )
                )
            }
            scripts.addAll(
                scriptMapper.toScriptEntities(block.scripts, info.otherProfiles.profileUrls(), block.percentMaterial, null, null, null)
            )
            NextBlockEntity.InstantTestBlockEntity(info.story.firstName, info.story.lastName, param.blockName, scripts)
        }
}
