/*
 * Accepts a HomeSortTypeModel and ignores it, so invoke does no work and returns.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.HomeSortTypeModel

internal object NoOpSortTypeSelect : Function1<HomeSortTypeModel, Unit> {
    override fun invoke(sortType: HomeSortTypeModel) {
    }

}
