/*
 * Passes the message of every emitted ErrorState to showToastResource; only FinishError also
 * invokes the dialog's cancelCallback after the toast, while normal and network errors leave the
 * dialog as is.
 */
package com.evnetra.welnezo.ui.terms

import com.evnetra.welnezo.utils.showToastResource
import kotlinx.coroutines.flow.FlowCollector
import app.welnezo.ending.ErrorState

/**
 * 이용 약관 화면 결과 처리
 */
internal class ResultCollector(private val dialog: AgreementTermsDialog) : FlowCollector<ErrorState> {
    override suspend fun emit(value: ErrorState) {
        when (value) {
            is ErrorState.FinishError -> {
                dialog.showToastResource(value.msg)
                dialog.cancelCallback()
            }

            is ErrorState.NormalError -> {
                dialog.showToastResource(value.msg)
            }

            is ErrorState.NetworkError -> {
                dialog.showToastResource(value.msg)
            }
        }
    }
}
