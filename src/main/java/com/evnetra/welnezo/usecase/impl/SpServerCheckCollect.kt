/*
 * Fetches the SP server status from the use case's globalConfigRepository and emits it as one
 * SpServerCheckEntity built from its serviceCheck fields.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.SpServerCheckEntity
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GetSpServerCheckUseCaseImpl.collectSpServerCheck(collector: FlowCollector<SpServerCheckEntity?>) {
    val serverCheckDto = globalConfigRepository.getSpServerStatus()

    // Each call emits exactly one non-null entity. If getSpServerStatus throws, nothing is emitted
    // and the exception reaches the caller.
    collector.emit(
        SpServerCheckEntity(
            message = serverCheckDto.serviceCheck.message,
            okButton = serverCheckDto.serviceCheck.okButton,
            redirectButton = serverCheckDto.serviceCheck.redirectButton,
            redirectUrl = serverCheckDto.serviceCheck.redirectUrl,
            showMessage = serverCheckDto.serviceCheck.showMessage,
            title = serverCheckDto.serviceCheck.title
        )
    )
}
