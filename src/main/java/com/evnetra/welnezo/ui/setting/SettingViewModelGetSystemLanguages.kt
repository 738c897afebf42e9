package com.evnetra.welnezo.ui.setting

import com.evnetra.app.core.utils.TimeUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import usecase.UsingCacheApiParams

internal suspend fun SettingViewModel.getSystemLanguagesFlow() {
    val configFlow = appConfigUseCase(Unit) // 설정 정보
    val userFlow = userUseCase.invoke(UsingCacheApiParams.UsingCacheParam(true)) // 사용자 정보
    val combined = TimeUtils.combineToPair(configFlow, userFlow)
    // catch comes after onCompletion, so completion still clears loading when config or user
    // fails. The user is read with cache allowed.
    combined.onStart { getSystemLanguagesOnStart(this) }.onCompletion { getSystemLanguagesOnCompletion(this, it) }.catch { getSystemLanguagesOnError(this, it) }.collectLatest { getSystemLanguagesCollect(it) }
}
