/*
 * Adapts the sort-type callback into a one-argument lambda that forwards each selected UgcSortType
 * unchanged to onClickSortType.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.model.UgcSortType
import kotlin.jvm.internal.Lambda

internal class UgcNormalTabScreenSortTypeClick(private val onClickSortType: (UgcSortType) -> Unit) : Lambda<Unit>(1), (UgcSortType) -> Unit {
    override fun invoke(type: UgcSortType) {
        onClickSortType(type)
    }
}
