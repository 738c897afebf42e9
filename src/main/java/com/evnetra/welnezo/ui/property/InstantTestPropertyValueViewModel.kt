package com.evnetra.welnezo.ui.property

import androidx.compose.runtime.d_2
import com.evnetra.welnezo.utils.FlowSource

/**
 * Both dependencies are read directly by the dialog's observeViewModel.
 */
class InstantTestPropertyValueViewModel(
            val schedulerProvider: FlowSource,
            val compositionContext: d_2
) : PropertyValueStateViewModel()
