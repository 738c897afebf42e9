/*
 * Arity-2 function object that repeats the ErrorDescriptionText call with the captured modifier,
 * text and default, passing changed with bit 0 set by updateChangedFlags.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composehelpers.ComposeHelpers
import kotlin.jvm.internal.Lambda

internal class ErrorDescriptionTextLambda(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, key1: Int) {
        ErrorDescriptionText(modifier, text, composer, ComposeHelpers.updateChangedFlags(changed or 1), default)
    }
}
