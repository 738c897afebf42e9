/*
 * Wraps a no-argument callback so that calling this object forwards straight to it.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal class BottomButtonClickAction(private val onClick: () -> Unit): () -> Unit {
    override fun invoke() = onClick.invoke()
}
