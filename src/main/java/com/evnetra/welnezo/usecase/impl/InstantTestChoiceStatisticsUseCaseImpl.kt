package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import app.request2.ChoiceParams
import io.reactivex.rxjava3.core.Observable
import kotlin.math.floor

/**
 * The choice statistics of an instant test. A test has no other players, so every option of the
 * choice gets an even share.
 */
class InstantTestChoiceStatisticsUseCaseImpl(val instantTestService: InstantTestPlaySession) : ChoiceParams {

    /**
     * The last block holding a choice at the requested source line wins; an unknown choice or
     * one without options fails with ChoiceOutOfBound.
     */
    fun execute(args: ChoiceParams.Param): Observable<ChoiceStatisticsEntity> =
        Observable.fromCallable {
            val choice = instantTestService.data.blockMap.values
                .mapNotNull { block ->
                    block.scripts.filterIsInstance<ScriptDto.Choice>()
                        .firstOrNull { it.statement.sourceLine == args.choiceId.toLong() }
                }
                .lastOrNull() ?: throw WelneZoException.ChoiceOutOfBound()
            val statement = choice.statement
            val options = statement.choices
            if (options.isEmpty()) throw WelneZoException.ChoiceOutOfBound()
            // Even share, rounded down to one decimal place.
            val percent = floor(100.0 / options.size * 10.0) / 10.0
            val entries = options.mapIndexed { index, text ->
                ChoiceStatisticsEntity.ChoiceEntity(
                    choiceName = text,
                    choiceDisplay = text,
                    choiceImage = statement.options?.choiceImageUrls?.getOrNull(index),
                    percent = percent
                )
            }
            ChoiceStatisticsEntity(
                choiceId = args.choiceId,
                title = statement.options?.displayName ?: statement.choiceName,
                selectedChoiceIndex = args.choiceIndex,
                statisticsList = listOf(
                    ChoiceStatisticsEntity.TypeStatisticsEntity(ChoiceStatisticsEntity.StatisticsType.ALL, null, null, entries)
                )
            )
        }
}
