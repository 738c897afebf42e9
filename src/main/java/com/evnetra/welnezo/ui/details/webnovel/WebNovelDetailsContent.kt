/*
 * Compose content for the web novel details fragment, drawing WebNovelDetailsScreen with the
 * fragment's details view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.runtime.Composable

internal class WebNovelDetailsContent(private val fragment: WebNovelDetailsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WebNovelDetailsScreen(fragment.viewModel)
    }
}
