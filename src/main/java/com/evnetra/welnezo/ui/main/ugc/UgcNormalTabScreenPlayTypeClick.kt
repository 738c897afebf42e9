/*
 * Wraps the play-type filter callback as a zero-argument action that only forwards the call.
 */
package com.evnetra.welnezo.ui.main.ugc

import kotlin.jvm.internal.Lambda

internal class UgcNormalTabScreenPlayTypeClick(private val onClickPlayTypeFilter: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClickPlayTypeFilter()
    }
}
