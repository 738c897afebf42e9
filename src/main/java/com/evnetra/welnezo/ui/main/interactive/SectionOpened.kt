/*
 * Reports a section touch to the view model with the gaParam fixed at construction.
 */
package com.evnetra.welnezo.ui.main.interactive

class SectionOpened(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSectionTouched(gaParam)
    }
}
