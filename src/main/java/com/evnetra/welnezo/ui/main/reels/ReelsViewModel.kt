/*
 * Keeps the web view pointed at the for-you embed page in the user's language, and updates it
 * whenever the user flow emits a new user.
 */
package com.evnetra.welnezo.ui.main.reels

import com.evnetra.welnezo.data.source.remote.ServerSetting
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.webview.BaseWebViewViewModel
import com.evnetra.welnezo.usecase.UserFlowUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReelsViewModel(
    userFlowUseCase: UserFlowUseCaseImpl,
    stateHolder: SecurePreferenceService,
) : BaseWebViewViewModel(userFlowUseCase, stateHolder, SavedStateHandle()) {

    private var currentUrl: String? = null

    fun loadData() {
        viewModelScope.launch {
            // collectLatest cancels any unfinished handling of an older user as soon as a newer
            // one arrives.
            useCase(UserFlowUseCase.UsingCacheParams(true)).collectLatest { user ->
                val lang = user.locale?.languageCode?.let { if (it == "ko") "ko" else "en" } ?: "en"
                val newUrl = ServerSetting.url("https://m.storyreels.ai/${lang}/foryou/embed")

                // Reload only when the locale-specific URL actually changes
                if (currentUrl != newUrl) {
                    currentUrl = newUrl
                    setUrl(newUrl, true)
                }
            }
        }
    }
}
