package com.evnetra.welnezo.usecase

import common.NoParams
import io.reactivex.rxjava3.core.Observable

/**
 * The profile settings, with the report reasons they list.
 */
interface ProfileSettingsParams {
    fun execute(param: NoParams): Observable<*>
}
