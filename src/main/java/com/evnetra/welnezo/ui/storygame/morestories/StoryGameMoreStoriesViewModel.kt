/*
 * Declares the view model for the more-stories web screen. It adds no logic of its own and passes
 * every constructor dependency, in order, to the web-view base class. The fragment's loadUrl,
 * goToDeepLinkInApp and onPurchase calls resolve to that base class.
 */
package com.evnetra.welnezo.ui.storygame.morestories

import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel

class StoryGameMoreStoriesViewModel(
  userFlowUseCase: UserFlowUseCaseImpl,
  billingUseCase: SecurePreferenceService,
  flowSource: FlowSource,
  purchaseUseCase: BillingUseCaseImpl2,
  upgradePackPurchaseUseCase: BillingPurchaseUseCaseImpl,
  packPurchaseUseCase: BillingPurchaseUseCaseImpl2,
  savedStateHandle: SavedStateHandle,
) : BaseSpWebViewViewModel(
    userFlowUseCase,
    billingUseCase,
    flowSource,
    purchaseUseCase,
    upgradePackPurchaseUseCase,
    packPurchaseUseCase,
    savedStateHandle,
  )
