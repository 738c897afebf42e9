package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.NoParams
import io.reactivex.rxjava3.core.Observable

/**
 * The profile settings, with the report reasons they list.
 */
interface ProfileSettingsParams {
    fun execute(param: NoParams): Observable<*>
}
