/*
 * Casts to Number and converts to Int, truncating fractions (3.9 gives 3); null or non-numbers
 * throw.
 */
package com.evnetra.welnezo.ui.details.webnovel

internal object ToIntMapper : (Any?) -> Int {
    override operator fun invoke(it: Any?) = (it as Number).toInt()
}
