/*
 * Consumes each value the condition flow emits, where null means there is no follow-up script.
 */
package com.evnetra.welnezo.ui.chat

import app.request2.ConditionRequest
import kotlinx.coroutines.CoroutineScope

// 결과 스크립트가 있으면 요청하고, 없으면 입력을 막음
internal class ChatViewModelConditionCollect(
    private val scope : CoroutineScope,
    private val model : ChatViewModel, // :NOCS
    private val param : ConditionRequest.Param
) {
    suspend operator fun invoke(script : String?) {
        if (script != null) {
            // The entity's blockName is sent as the condition of the new script request.
            model.requestScript(script, condition = param.entity.blockName)
        } else {
            // The requesting flag is cleared here because no further request follows.
            model.isRequesting.set(false)
            model.setInputEnabled(false)
        }
    }
}
