package com.evnetra.welnezo.usecase

import common.NoParams
import reactive.ApiSingle

/**
 * The profile settings, with the report reasons they list.
 */
interface ProfileSettingsParams {
    fun execute(param: NoParams): ApiSingle<*>
}
