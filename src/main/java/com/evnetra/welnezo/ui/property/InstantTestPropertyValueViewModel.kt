/*
 * Carries the scheduler source and use case that InstantTestPropertyValueDialog loads with, plus
 * the inherited state LiveData.
 */
package com.evnetra.welnezo.ui.property

import com.evnetra.welnezo.usecase.impl.InstantTestPropertiesUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource

class InstantTestPropertyValueViewModel(
            val schedulerProvider: FlowSource,
            val compositionContext: InstantTestPropertiesUseCaseImpl
) : PropertyValueStateViewModel()
