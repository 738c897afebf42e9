/*
 * Function object passing each chosen sort type straight to the wrapped callback, with no logic of
 * its own.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType

internal class UgcMainTabScreenSortClick(
    private val onClickSortType: (UgcSortType) -> Unit
) : (UgcSortType) -> Unit {
    override fun invoke(type: UgcSortType) {
        onClickSortType(type)
    }
}
