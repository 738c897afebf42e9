package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.InstantTestSession
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import app.request2.BlockTransitionParams

/**
 * Holds the instant test session and the script mapper and declares no members itself.
 */
class InstantTestScriptHolder(
    val instantTestService: InstantTestSession,
    val scriptMapper: ScriptEntityMapper
) : BlockTransitionParams
