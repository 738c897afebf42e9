/*
 * Paging error callback that ignores the throwable and does nothing.
 */
package com.evnetra.welnezo.ui.main.ugc

internal object UgcPagingErrorNoOp : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
