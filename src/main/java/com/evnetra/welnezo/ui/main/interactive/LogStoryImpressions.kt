/*
 * Forwards section, index and an untyped story list to impression logging.
 */
package com.evnetra.welnezo.ui.main.interactive

class LogStoryImpressions(
    private val viewModel: InteractiveTabViewModel
) : (String, Int, List<Any>) -> Unit {

    override fun invoke(section: String, index: Int, stories: List<Any>) {
        // Index moves to the first argument here.
        viewModel.logStoryImpressions(index, section, stories)
    }
}
