/*
 * Runs one withdrawal for the current account ID and hands each stage of the resulting flow to its
 * own handler: start, completion, failure and every emitted user.
 */
package com.evnetra.welnezo.ui.withdrawal

import app.request2.WithdrawUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class WithdrawAction(private val model: WithdrawalViewModel) {
    suspend fun CoroutineScope.run() {
        // When no account ID is set, the use case is never called and no LiveData changes.
        model.accountId.value?.let { accountId ->
            model.useCase.execute(WithdrawUseCase.Params(accountId)).onStart {
                WithdrawOnStart(model).invoke()
            }.onCompletion { cause ->
                WithdrawOnComplete(model).invoke(cause)
            }.catch { cause ->
                WithdrawOnCatch(model).invoke(cause)
            }.collectLatest { entity ->
                WithdrawOnResult(model).invoke(entity)
            }
        }
    }
}
