/*
 * Composable extension that renders the in-chat choice statistics layout, bound to this fragment's
 * view model.
 */
package com.evnetra.welnezo.ui.chat

import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.chat.compose.LayoutChoiceStatisticsInChat

@Composable
internal fun BaseChatFragment<BaseChatViewModel>.BaseChatFragmentSetupUi11() {
    LayoutChoiceStatisticsInChat(viewModel = viewModel)
}
