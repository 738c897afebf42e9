/*
 * Reports a section touch to the view model using the gaParam supplied at construction.
 */
package com.evnetra.welnezo.ui.main.interactive

class SectionTouched(
    private val viewModel: InteractiveTabViewModel,
    private val gaParam: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSectionTouched(gaParam)
    }
}
