package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.UiState
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.RemoteScriptDto
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [GetChatGptUseCaseImpl.invoke] 에서 업스트림 [upstream] 을 변환하는 Flow.
 * 데이터가 없는 상태는 그대로 새로 만들고, 스크립트 데이터는 [ScriptEntity] 목록으로 바꾼다.
 */
class ChatGptScriptFlow(
    private val upstream: Flow<UiState<RemoteScriptDto>>,
    private val context: GetChatGptUseCaseImpl,
    private val pair: Pair<String, String>,
    private val map: Map<String, Pair<String, String>>?,
    private val playData: PlayData,
) : Flow<UiState<List<ScriptEntity>>> {
    override suspend fun collect(collector: FlowCollector<UiState<List<ScriptEntity>>>) {
        // Each upstream state yields exactly one emitted state, in the same order. Loading, Open
        // and Close are rebuilt with null because their payload type changes, so nothing carries
        // across.
        upstream.collect { uiState ->
            val transformed: UiState<List<ScriptEntity>> = when (uiState) {
                is UiState.Loading -> UiState.Loading(null)
                is UiState.Open -> UiState.Open(null)
                is UiState.Event -> {
                    val scripts = context.scriptEntityMapper.toScriptEntities(
                        uiState.data.list,
                        uiState.data.otherProfiles,
                        uiState.data.percentMaterial,
                        null,
                        null,
                        null,
                    )
                    // Bracket placeholders are filled per entity from pair, map and the play's
                    // props and items. Order is kept, and an empty list stays empty.
                    val inner = scripts.map { scriptEntity ->
                        context.scriptEntityMapper.replaceBrackets(
                            scriptEntity,
                            pair,
                            map,
                            playData.props,
                            playData.items,
                        )
                    }
                    UiState.Event(inner)
                }
                is UiState.Close -> UiState.Close(null)
            }
            collector.emit(transformed)
        }
    }
}
