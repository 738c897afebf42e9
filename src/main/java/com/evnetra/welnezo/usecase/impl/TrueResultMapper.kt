package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.functions.Function

/**
 * 연결 성공 시 항상 true 반환
 */
object TrueResultMapper : Function<Unit, Boolean> {
    /**
     * Ignores the Unit input; only the fact that the connection emitted matters.
     */
    override fun apply(it: Unit) = true
}
