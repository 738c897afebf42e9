/*
 * Wraps the item-mark use case as a function that maps an item id to LiveData, returned as Any.
 */
package com.evnetra.welnezo

import androidx.lifecycle.asLiveData
import app.request2.ItemMarkUseCase

class MainViewModelItemMarks1(
    private val viewModel: MainViewModel
) : Function1<Int, Any> {

    override operator fun invoke(itemId: Int): Any =
        viewModel.itemMarkUseCase(ItemMarkUseCase.ItemParams(itemId)).asLiveData()
}
