/*
 * A no-op paging-error handler; any Throwable passed in is silently dropped.
 */
package com.evnetra.welnezo.ui.main.ugc

import kotlin.jvm.internal.Lambda

internal object UgcNormalTabScreenOnPagingError : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
