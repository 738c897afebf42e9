/*
 * A parameterless callback whose invoke has an empty body and returns Unit at once.
 */
package com.evnetra.welnezo.ui.common.compose.list

internal object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
