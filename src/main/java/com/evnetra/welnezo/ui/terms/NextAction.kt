/*
 * Wraps onNext so that invoking this action calls it exactly once.
 */
package com.evnetra.welnezo.ui.terms

internal class NextAction(private val onNext: () -> Unit): () -> Unit {
    override fun invoke() {
        onNext()
    }
}
