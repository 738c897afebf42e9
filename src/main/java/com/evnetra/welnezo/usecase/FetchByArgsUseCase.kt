package com.evnetra.welnezo.usecase

import rxcore.ApiSingle

/**
 * Finds the story a shared link points at.
 */
interface FetchByArgsUseCase {
    data class Params(val beatId: String)

    fun execute(args: Params): ApiSingle<*>
}
