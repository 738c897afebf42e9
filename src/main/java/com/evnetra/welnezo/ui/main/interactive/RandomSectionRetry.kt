/*
 * Calls the view model's onClickRandom, passing the gaParam captured at construction each time.
 */
package com.evnetra.welnezo.ui.main.interactive

class RandomSectionRetry(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onClickRandom(gaParam)
    }
}
