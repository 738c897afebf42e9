/*
 * Function object that takes Unit and does nothing when invoked.
 */
package com.evnetra.welnezo.ui.chat

internal object noOpInstance : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
