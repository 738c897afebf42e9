/*
 * Loads a chapter's ending statistics through the view model's use case and reshapes them for the
 * stats dialog. Each emission is mapped to a header built from the user's earliest ending, then
 * the reached endings with that one first, then the locked endings. The result is paired with the
 * chapter name and written to the view model's mutableStats as Data. Any exception upstream or in
 * the mapping is recorded to Crashlytics, and the state keeps its previous value.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.usecase.entities.EndingStatEntity
import app.request2.ChapterIdQuery
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.welnezo.ending.StatsDialogState

internal class ChatEndingStatsLoad(
    private val model: ChatEndingStatsViewModel,
    private val chapterId: Int
) {
    /**
     * Suspends until the use case flow completes, so it runs for as long as the launching
     * coroutine lives.
     */
    suspend operator fun invoke() {
        model.endingStatsUseCase.execute(
            ChapterIdQuery.Param(
                chapterId = chapterId
            )
        )
            .map { entities ->
                val chapterName = entities.chapterName
                val storyId = entities.storyId
                val endings = entities.endings
                // If the finder's result is not a Full entity, the cast throws and the catch below
                // records it. The apply marks the returned entity as a user ending.
                val userFirstEnding: EndingStatEntity.Full =
                    (model.endingStatMapper.findEarliestUserEnding(endings) as EndingStatEntity.Full).apply {
                        isUserEnding = true
                    }
                val stats = mutableListOf<Stat>()
                // On an empty list, inserting at index 0 is the same as appending; the header is
                // always element 0.
                stats.add(
                    0,
                    Stat.Header(
                        userFirstEnding.endingId,
                        storyId,
                        userFirstEnding.storyName,
                        userFirstEnding.chapterName,
                        userFirstEnding.chapterIndex,
                        userFirstEnding.imageUrl,
                        userFirstEnding.endingName,
                        userFirstEnding.percentage,
                        userFirstEnding.shareKey,
                        userFirstEnding.isFinal
                    )
                )
                // Reached endings come before locked ones, the header's ending first
                val userEndings = mutableListOf<Stat>()
                val lockedEndings = mutableListOf<Stat>()
                endings.forEach { ending ->
                    if (ending.isUserEnding) {
                        // Example: endings A (reached), B (locked) and C (reached, earliest) give
                        // Header(C), Ending(C, true), Ending(A, false), Lock(B). Repeated ids
                        // matching the header each go to the front, so the last one ends up first.
                        if (ending.endingId == userFirstEnding.endingId) {
                            userEndings.add(
                                0,
                                Stat.Ending(
                                    ending.endingId,
                                    ending.endingName,
                                    ending.percentage,
                                    true
                                )
                            )
                        } else {
                            userEndings.add(
                                Stat.Ending(
                                    ending.endingId,
                                    ending.endingName,
                                    ending.percentage,
                                    false
                                )
                            )
                        }
                    } else {
                        lockedEndings.add(
                            Stat.Lock(
                                ending.endingId,
                                ending.endingName,
                                ending.percentage
                            )
                        )
                    }
                }
                stats.addAll(userEndings)
                stats.addAll(lockedEndings)
                // The pair is destructured in collectLatest into the dialog's name and rows.
                chapterName to stats
            }.catch { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
            }.collectLatest { (name, stats) ->
                model.mutableStats.value = StatsDialogState.Data(name, stats)
            }
    }
}
