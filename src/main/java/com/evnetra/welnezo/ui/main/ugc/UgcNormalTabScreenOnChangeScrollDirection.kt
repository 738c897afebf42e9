/*
 * A no-op handler for scroll-direction changes that ignores the Boolean it receives.
 */
package com.evnetra.welnezo.ui.main.ugc

import kotlin.jvm.internal.Lambda

internal object UgcNormalTabScreenOnChangeScrollDirection : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
