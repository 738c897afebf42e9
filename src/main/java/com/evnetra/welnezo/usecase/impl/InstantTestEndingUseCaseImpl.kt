package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.welnezo.data.source.remote.InstantTestPlaySession
import app.request2.EndingUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Builds the title and description of the ending an instant test reaches.
 */
class InstantTestEndingUseCaseImpl(
    val instantTestService: InstantTestPlaySession
) : EndingUseCase {

    /**
     * The title is prefixed by the ending's kind; both texts are filled with the character
     * names, props and items of the play data. A missing or blank description is "내용없음".
     */
    fun execute(param: EndingUseCase.Param): Observable<Pair<String, String>> =
        Observable.fromCallable {
            val playData = instantTestService.getPlayData()
            val mainName = instantTestService.mainCharacterName.orEmpty()
            val otherNames = instantTestService.otherNames
            val prefix = if (param.isFinal) "최종엔딩: " else "회차엔딩: "
            // The first ending with a matching custom id is used.
            val ending = instantTestService.data.endings.find { it.customId == param.endingId }
            val title = prefix + (ending?.name ?: param.endingName)
                .fillTemplate(mainName, otherNames, playData.props, playData.items)
            val description = ending?.description
                ?.fillTemplate(mainName, otherNames, playData.props, playData.items)
                .orEmpty()
            Pair(title, if (description.isNotBlank()) description else "내용없음")
        }
}
