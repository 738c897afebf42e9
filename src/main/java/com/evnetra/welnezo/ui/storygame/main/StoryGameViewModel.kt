/*
 * Holds the story game screen's web view state on top of BaseSpWebViewViewModel, passing every
 * injected use case and the SavedStateHandle straight to it; the class adds only a remembered URL
 * path and a shortcut for loading a path.
 */
package com.evnetra.welnezo.ui.storygame.main

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StoryGameViewModel @Inject constructor(
    userFlowUseCase: UserFlowUseCaseImpl,
    taggedHolder: SecurePreferenceService,
    flowSource: FlowSource,
    iapProvider: BillingUseCaseImpl2,
    lighthouseIAPPurchaseUseCase: BillingPurchaseUseCaseImpl,
    purchaseUseCase: BillingPurchaseUseCaseImpl2,
    savedStateHandle: SavedStateHandle
) : BaseSpWebViewViewModel(
    userFlowUseCase,
    taggedHolder,
    flowSource,
    iapProvider,
    lighthouseIAPPurchaseUseCase,
    purchaseUseCase,
    savedStateHandle
) {

    /**
     * Set by StoryGameFragment.initData to the path it requested; null until then, so the first
     * initData call always loads the page.
     */
    var currentUrl: String? = null

    /**
     * Loads path with no local-storage values and without resetting the saved web-view state.
     */
    fun setUrlWithDefaults(path: String, useAuth: Boolean = false) = setUrl(path, useAuth)
}
