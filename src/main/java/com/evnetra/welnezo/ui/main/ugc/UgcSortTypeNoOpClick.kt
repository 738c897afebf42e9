/*
 * Sort type click callback that ignores the selection and returns.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType

internal object UgcSortTypeNoOpClick : (UgcSortType) -> Unit {
    override fun invoke(sortType: UgcSortType) = Unit
}
