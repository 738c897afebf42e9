package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import app.request2.PlaceholderParams
import app.request2.StepParams
import app.story.state.ChoiceApplier
import app.story.state.ItemUpdater
import io.reactivex.rxjava3.core.Observable

/**
 * Makes a choice in an instant test: its props and item operations go into the session's play
 * data, and the scripts that follow the choice are emitted.
 */
class InstantTestSelectChoiceUseCaseImpl internal constructor(
    val instantTestService: InstantTestPlaySession,
    val playDataFactory: ChoiceApplier,
    val choiceFactory: ItemUpdater
) : PlaceholderParams {

    /**
     * The play data is replaced before the scripts are built. An achievement of the choice comes
     * first, then the move to the choice's block; a choice without a block emits no script.
     */
    fun execute(params: StepParams.Param): Observable<List<ScriptEntity>> =
        Observable.fromCallable {
            val playData = playDataFactory.applyChoice(params, instantTestService.getPlayData())
            instantTestService.setPlayData(choiceFactory.applyItemOps(params.items, playData))
            val percent = params.choiceEntity?.percent
            val sourceLine = params.choiceEntity?.sourceLine ?: ""
            val scripts = ArrayList<ScriptEntity>()
            params.achievement?.let {
                scripts.add(
                    ScriptEntity.Achievement(-1, it.event, "", params.currentBlock, percent, "AchievementEvent", sourceLine, null, false)
                )
            }
            if (params.toBlock.isNotBlank()) {
                scripts.add(
                    ScriptEntity.ToBlock(-1, params.index.toLong(), params.toBlock, "", params.currentBlock, percent, "ToBlock", sourceLine, null, false)
                )
            }
            scripts
        }
}
