/*
 * Empty () -> Unit handler; invoking it has no effect at all.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal object NoOpLike : () -> Unit {
    override operator fun invoke() {}
}
