/*
 * Runs a bulk chapter purchase for the story in the view model and turns the outcome into view
 * model events. It reads the user once, shows a loading sheet, then calls the web novel use case
 * with the story id and the sheet's adult flag. Failures are sorted by exception type into adult
 * certification, a login prompt, a coin shortage screen or a logged generic error. On success it
 * posts a message, emits the purchased range, stores it on the view model and, for web novel play,
 * reloads episodes. Must be called from a coroutine.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.types.PlayType
import app.request2.AdultChapterQuery
import app.request2.UsingCacheParams
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.welnezo.ending.ErrorState
import text.ResourceText

class PurchaseAllChaptersCollector(
    private val model: CommonDetailsViewModel<IChapter>,
    private val data: DetailBottomSheet.PurchaseAllChaptersSheet,
    private val fromIndex: Int,
    private val toIndex: Int
) {
    suspend fun run() {
        // Passing isNeedFresh = false lets cached user data answer; collectLatest cancels an
        // unfinished purchase block if another user entity arrives.
        model.userUseCase.invoke(UsingCacheParams.UsingCacheParam(isNeedFresh = false))
            .collectLatest { entity ->
                model.mutableBottomSheetEvent.value = Event2(DetailBottomSheet.Loading)

                val param = AdultChapterQuery.AdultChapterParam(
                    storyId = model.storyId,
                    isAdult = data.hasAdultChapter
                )
                // This catch sees only errors from the purchase flow, not errors thrown inside the
                // collect block below.
                model.webNovelUseCase.invoke(param).catch { t ->
                    when (t) {
                        is WelneZoException.AdultVerificationRequired -> {
                            model.messageEvents.value =
                                Event2(ResourceText(R.string.payment_toast_all_chapter_19_chapter_included))
                            // The anonymous and certified-adult flags come from the user entity
                            // collected above.
                            model.handleAdultCertification(
                                isWebNovel = false,
                                isAnonymous = entity.isAnonymous,
                                isCertifiedUser = entity.isCertifiedAdult,
                                isNeedToPushPaidAll = true,
                                storyId = model.storyId
                            )
                        }

                        is WelneZoException.Unauthorized -> {
                            model.messageEvents.value = Event2(
                                ResourceText(R.string.common_toast_title_login_for_using_coin)
                            )
                            model.mutableNavigationEvent.value =
                                Event2(model.getLoginNavigation())
                        }

                        is WelneZoException.NotEnoughCoin -> {
                            model.showNotEnoughCoin()
                        }

                        else -> {
                            // postValue, unlike the value setters used elsewhere here, queues the
                            // update for the main thread.
                            FirebaseCrashlytics.getInstance().recordException(t)
                            model.mutableEpisodeEvent.postValue(Event2(ErrorState.NormalError()))
                        }
                    }
                }.collectLatest {
                    model.messageEvents.value = Event2(
                        ResourceText(R.string.store_screen_label_all_story_purchase)
                    )

                    model.mutableBottomSheetEvent.value = Event2(DetailBottomSheet.Loading)
                    // The payload is ((storyId, episodeId), (fromIndex, toIndex)): story 7,
                    // episode 3 and indices 0 to 9 give ((7, 3), (0, 9)); setPurchaseRange below
                    // uses the sheet's rangeStart and rangeEnd instead.
                    model.mutablePurchaseRangeEvent.value = Event2(
                        Pair(
                            Pair(model.storyId, data.episodeId),
                            Pair(fromIndex, toIndex)
                        )
                    )
                    model.setPurchaseRange(
                        selectedEpisodeId = data.episodeId,
                        purchasedEpisodeId = data.episodeId,
                        start = data.rangeStart,
                        end = data.rangeEnd
                    )

                    // Only web novel play reloads its episodes after a purchase.
                    if (model.playType == PlayType.WebNovel) {
                        model.reloadEpisodes()
                    }
                }
            }
    }
}
