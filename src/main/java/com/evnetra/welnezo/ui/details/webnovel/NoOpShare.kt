/*
 * Empty () -> Unit handler; each call returns without any side effects.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal object NoOpShare : () -> Unit {
    override operator fun invoke() {}
}
