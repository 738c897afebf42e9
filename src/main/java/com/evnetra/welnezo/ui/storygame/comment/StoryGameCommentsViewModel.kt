/*
 * Gives the story game comments screen its view model; it adds no behaviour of its own and
 * forwards the user flow, secure preference, flow source, billing and saved-state dependencies
 * positionally to BaseSpWebViewViewModel. The fragment relies on the inherited setUrl,
 * goToDeepLinkInApp and onPurchase members.
 */
package com.evnetra.welnezo.ui.storygame.comment

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel

class StoryGameCommentsViewModel(
    userFlowUseCase: UserFlowUseCaseImpl,
    preferenceHolder: SecurePreferenceService,
    flowSource: FlowSource,
    billingUseCase: BillingUseCaseImpl2,
    billingPurchaseUseCase: BillingPurchaseUseCaseImpl,
    billingPurchaseUseCase2: BillingPurchaseUseCaseImpl2,
    savedStateHandle: SavedStateHandle,
) :
    BaseSpWebViewViewModel(
        userFlowUseCase,
        preferenceHolder,
        flowSource,
        billingUseCase,
        billingPurchaseUseCase,
        billingPurchaseUseCase2,
        savedStateHandle
    )
