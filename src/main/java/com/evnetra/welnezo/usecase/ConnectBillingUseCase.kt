package com.evnetra.welnezo.usecase

interface ConnectBillingUseCase {
    /**
     * Defaults leave connect false and make the callback a no-op ignoring results.
     */
    data class Param(
        val connect: Boolean = false,
        val callback: (Boolean, List<String>) -> Unit = { _,_ -> }
    )
}
