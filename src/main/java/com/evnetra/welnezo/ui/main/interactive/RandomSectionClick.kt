/*
 * Calls the view model's onClickRandom with the gaParam fixed when this object was built.
 */
package com.evnetra.welnezo.ui.main.interactive

class RandomSectionClick(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onClickRandom(gaParam)
    }
}
