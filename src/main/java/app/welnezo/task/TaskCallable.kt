/*
 * Picks one of five jobs by caseIndex and casts param1 and param2 to the types that job needs, so
 * a mismatched pair fails with ClassCastException. Case 0 uploads a statistics list, and case 1
 * builds even-split choice statistics from the loaded test script. Case 2 replaces the test
 * service's play data with the repository's updated copy, and case 3 passes both params to a_2.a.
 * Any other index serializes an item into a byte array.
 */
package app.welnezo.task

import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.ScriptDto
import com.evnetra.welnezo.usecase.entities.ChoiceStatisticsEntity
import com.evnetra.welnezo.usecase.impl.InstantTestChoiceStatisticsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcPropUpdateUseCaseImpl
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import app.function.Function0
import io.sentry.g2_2
import io.sentry.k0_2
import io.sentry.u2_2
import app.request2.ChoiceParams
import app.request2.PlayDataRequests
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.Callable
import kotlin.math.floor

class TaskCallable(val caseIndex: Int, val param1: Any, val param2: Any) :
    Callable<Any?> {
    override fun call(): Any? =
            when (caseIndex) {
                // Uploads under the uploader's key; the list's element type is not checked at
                // runtime because generics are erased.
                0 -> {
                    (param1 as StatisticsUploader).store.upload(
                        (param1 as StatisticsUploader).key,
                            param2 as List<StatisticsQueue>
                    )
                    null
                }
                2 -> {
                    (param1 as InstantTestProcPropUpdateUseCaseImpl).let {
                        val request = param2 as PlayDataRequests.PlayDataRequest
                        // Feeds the current play data into updatePlayData and stores the result
                        // back, so the lambda, and with it call, returns Unit.
                        it.instantTestService.playData = it.repository.updatePlayData(request.storyId, request.userId, request.chapterId, it.instantTestService.playData)
                    }
                }
                3 -> {
                    VungleThreadPoolExecutor.a_2.a(param1 as Callable<*>,
                        param2 as Function0<*>)
                }
                1 -> {
                    (param1 as InstantTestChoiceStatisticsUseCaseImpl).let {
                        val args = param2 as ChoiceParams.Param
                        // info.blocks is a map, and its values are searched in the map's iteration
                        // order.
                        val info = it.instantTestService.info
                        // The last block holding a choice at the requested source line wins
                        val mChoice =
                            info
                                .blocks
                                .values
                                .mapNotNull { blockDto ->
                                    blockDto.scripts
                                        .filterIsInstance<ScriptDto.Choice>()
                                        .firstOrNull { choice -> choice.statement.sourceLine == args.choiceId }
                                }
                                .lastOrNull() ?: throw WelneZoException.ChoiceOutOfBound()
                        val localChoice = mChoice.statement ?: throw WelneZoException.ChoiceOutOfBound()
                        val choices =
                            localChoice.choices ?: throw WelneZoException.ChoiceOutOfBound()
                        // With zero choices the loop below never runs, so no division happens and
                        // the list stays empty.
                        val directionCount = choices.size
                        val displayName = mChoice.statement.options?.displayName ?: mChoice.statement.choiceName
                        val enumType = ChoiceStatisticsEntity.StatisticsType.ALL
                        val directionList = mutableListOf<ChoiceStatisticsEntity.ChoiceEntity>()
                        choices.forEachIndexed { index, str ->
                            val statement = localChoice.options?.choiceImageUrls?.elementAtOrNull(index)
                            // Each choice text fills both name and contentText, and its cover
                            // image is the URL at the same index, or null when that list is
                            // missing or shorter. For 3 choices the percent is floor(100/3*10)/10
                            // = floor(333.33)/10 = 33.3, so the three shares add up to 99.9, not
                            // 100.
                            directionList.add(
                                ChoiceStatisticsEntity.ChoiceEntity(
                                    name = str,
                                    contentText = str,
                                    coverImageUrl = statement,
                                    // Even share, rounded down to one decimal place
                                    percent =
                                    floor(100.0f / directionCount * 10.0) / 10.0,
                                )
                            )
                        }
                        // A single statistics group of type ALL, with its two nullable fields left
                        // null.
                        val directionStatisticsList =
                            listOf(
                                ChoiceStatisticsEntity.TypeStatisticsEntity(
                                    enumType,
                                    null,
                                    null,
                                    directionList,
                                )
                            )
                        // choiceId and choiceIndex come straight from args, so the result echoes
                        // the request.
                        val statisticsEntity =
                            ChoiceStatisticsEntity(
                                choiceId = args.choiceId,
                                choiceName = displayName,
                                choiceIndex = args.choiceIndex,
                                statisticsList = directionStatisticsList,
                            )
                        statisticsEntity
                    }
                }
                else -> {
                    // Writes the item through serializer.p into a BufferedWriter over an in-memory
                    // stream, using the charset u2_2.d.
                    val serializer = param1 as k0_2
                    val item = param2 as g2_2
                    // use closes both the writer and the byte stream when its block ends, even if
                    // serialization throws.
                    ByteArrayOutputStream().use { byteArrayOutputStream ->
                        BufferedWriter(
                            OutputStreamWriter(
                                byteArrayOutputStream,
                                u2_2.d
                            )
                        ).use { bufferedWriter ->
                            serializer.p(
                                bufferedWriter,
                                item
                            )
                            byteArrayOutputStream.toByteArray()
                        }
                    }
                }
            }
}
