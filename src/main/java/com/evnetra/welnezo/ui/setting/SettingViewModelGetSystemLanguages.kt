/*
 * Loads the language list by combining the config and user flows and wiring loading, error and
 * result hooks around the combined stream.
 */
package com.evnetra.welnezo.ui.setting

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import com.evnetra.welnezo.usecase.UserFlowUseCase

internal suspend fun SettingViewModel.getSystemLanguagesFlow() {
    val configFlow = appConfigUseCase(Unit) // 설정 정보
    val userFlow = userUseCase.invoke(UserFlowUseCase.UsingCacheParams(true)) // 사용자 정보
    // combine waits until both flows have emitted, then re-pairs the latest values whenever either
    // emits.
    val combined = combine(configFlow, userFlow) { config, user -> config to user }
    // catch follows onCompletion, so the completion hook also sees failures; collectLatest drops
    // an unfinished collect when a newer pair arrives.
    combined.onStart { getSystemLanguagesOnStart(this) }.onCompletion { getSystemLanguagesOnCompletion(this, it) }.catch { getSystemLanguagesOnError(this, it) }.collectLatest { getSystemLanguagesCollect(it) }
}
