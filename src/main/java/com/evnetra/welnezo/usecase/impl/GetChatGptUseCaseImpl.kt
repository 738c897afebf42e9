/*
 * Fills the caller's prompt template with the current play data's props and items, using the
 * default locale and string resources, then fixes postpositions. The finished prompt and the
 * request fields go to createFlow. Its result is cast and wrapped in ChatGptScriptFlow together
 * with this use case, the locale, the translator and the same play data.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.ScriptRequests
import com.evnetra.app.core.utils.UiState
import com.evnetra.app.core.utils.fillTemplate
import com.evnetra.app.core.utils.fixPostpositions
import com.evnetra.welnezo.data.source.remote.PurchaseFlowFactory
import com.evnetra.welnezo.data.dto.RemoteScriptDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import kotlinx.coroutines.flow.Flow

/**
 * ChatGPT 스크립트를 요청하는 usecase
 *
 * 1. param으로 들어온 string에 key-value로 가지는 data를 채우고
 * 2. 채운 프롬프트로 요청한 결과를 스크립트 entity로 변환
 * */
class GetChatGptUseCaseImpl(
    private val apiService: StoryApiService,
    private val chatGptApiService: PurchaseFlowFactory,
    val scriptEntityMapper: ScriptEntityMapper
) : ScriptRequests {
    fun invoke(args: ScriptRequests.Param): Flow<UiState<List<ScriptEntity>>> {
        // The non-null assertion means that calling invoke with no current play data throws
        // NullPointerException before any request is built.
        val playData = apiService.getCurrentPlayData()!!
        val defaultLocale = apiService.getDefaultLocale()
        val translator = apiService.getStringResources()

        val prompt = args.prompt.fillTemplate(defaultLocale, translator, playData.props, playData.items)

        // The generic cast is unchecked at runtime, so a wrong element type would only fail when
        // items are read.
        @Suppress("UNCHECKED_CAST")
        val upstream = chatGptApiService.createFlow(
            args.remoteScriptId,
            args.blockName,
            prompt
                .fixPostpositions(),
            args.scriptForm,
            args.chapterId,
            args.userId,
            args.sourceLine,
            args.retryCount
        ) as Flow<UiState<RemoteScriptDto>>
        // The same locale, translator and play data used for the prompt are handed on to the
        // wrapping flow.
        return ChatGptScriptFlow(upstream, this, defaultLocale, translator, playData)
    }
}
