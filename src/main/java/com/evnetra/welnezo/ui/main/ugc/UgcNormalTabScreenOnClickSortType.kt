/*
 * A shared no-op sort-type handler; the chosen UgcSortType is received and ignored.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType
import kotlin.jvm.internal.Lambda

internal object UgcNormalTabScreenOnClickSortType : Lambda<Unit>(1), (UgcSortType) -> Unit {
    override fun invoke(p1: UgcSortType) {}
}
