/*
 * A shared no-op click handler for the play-type filter that does nothing.
 */
package com.evnetra.welnezo.ui.main.ugc

import kotlin.jvm.internal.Lambda

internal object UgcNormalTabScreenOnClickPlayTypeFilter : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
