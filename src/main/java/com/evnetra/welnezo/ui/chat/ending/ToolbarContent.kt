/*
 * Shows the black toolbar with a back button for the ending screen. The title comes from the view
 * model's UI state, and ToolbarBackAction handles the back tap.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbar
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarNavigation
import com.evnetra.app.core.views.compose.component.toolbar.ActionToolbarTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.welnezo.ending.EndingUiState
import androidx.compose.runtime.collectAsState

@Composable
fun ToolbarContent(fragment: FinishChapterFragment) {

    val viewModel = fragment.viewModel
    // Collecting uiState as Compose state makes the toolbar recompose whenever the state changes,
    // for example when content with a title arrives.
    val state by viewModel.uiState.collectAsState()

    // Any state other than Content gets an empty title instead of failing.
    ActionToolbar(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        title = (state as? EndingUiState.Content)?.title
            ?: "",
        toolbarNavigation = ActionToolbarNavigation.BACK,
        onClickNavigation = ToolbarBackAction(fragment),
        theme = ActionToolbarTheme.BLACK,
    )
}
