/*
 * Takes a connect flag and a callback of a Boolean and a string list through invoke, and returns
 * an Observable of Unit.
 */
package com.evnetra.welnezo.usecase

import io.reactivex.rxjava3.core.Observable

interface ConnectBillingUseCase {
    data class Param(
        val connect: Boolean = false,
        val callback: (Boolean, List<String>) -> Unit = { _,_ -> }
    )

    operator fun invoke(param: Param): Observable<Unit>
}
