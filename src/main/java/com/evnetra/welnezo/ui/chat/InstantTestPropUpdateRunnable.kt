/*
 * When run, reports an error tagged with the prop item's source line, so a sourceLine of 42 gives
 * "instantTestUpdatePropUseCase_42".
 */
package com.evnetra.welnezo.ui.chat

import ci.a_2
import com.evnetra.welnezo.usecase.entities.ScriptEntity

class InstantTestPropUpdateRunnable(
    private val viewModel: InstantTestViewModel,
    private val item: ScriptEntity.SaveProp
) : a_2 {
    override fun run() {
        viewModel.reportError("instantTestUpdatePropUseCase_${item.sourceLine}")
    }
}
