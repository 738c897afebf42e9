/*
 * Shows the bottom random-story button and wraps onClickRandomStory in RandomButtonClickAction, so
 * each tap calls it once; nothing from the lazy item scope is used.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evnetra.welnezo.ui.common.compose.list.item.BottomRandomButton

/**
 * RandomButtonItem: bottom button that opens a random story.
 */
@Composable
fun LazyItemScope.RandomButtonItem(onClickRandomStory: () -> Unit) {
    BottomRandomButton(RandomButtonClickAction(onClickRandomStory))
}
