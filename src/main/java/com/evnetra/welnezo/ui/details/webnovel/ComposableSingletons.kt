/*
 * Holds fixed composable lambdas for lazy list rows: two dividers, a full-width progress indicator
 * and a padded title. Each is one stored value, so every use gets the same lambda instance rather
 * than a new one.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evnetra.app.ui.compose.component.etc.DividerPage
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.compose.SpCircularProgressBar
import com.evnetra.welnezo.ui.common.compose.list.item.ListTitleText

internal object ComposableSingletons {
    object WebNovelDetailsScreenKt {
        // Shared list item content used by the web novel details screen
        val divider1Lambda: @Composable LazyItemScope.() -> Unit = {
            DividerPage()
        }

        /**
         * Fills the row width and places the spinner 16 dp below the item above.
         */
        val progressLambda: @Composable LazyItemScope.() -> Unit = {
            SpCircularProgressBar(Modifier.fillMaxWidth(1.0F).padding(top = 16.dp))
        }

        /**
         * Same content as divider1Lambda, but a separate value, so either can be changed without
         * affecting the other.
         */
        val divider2Lambda: @Composable LazyItemScope.() -> Unit = {
            DividerPage()
        }

        /**
         * Padding adds up to 24 dp top, 8 dp bottom and 16 dp on each side; the title text is read
         * from resources when composed.
         */
        val recommendTitleLambda: @Composable LazyItemScope.() -> Unit = {
            ListTitleText(
                Modifier.fillMaxWidth(1.0F).padding(top = 24.dp, bottom = 8.dp).padding(horizontal = 16.dp),
                stringResource(R.string.common_screen_label_recommend_other_story)
            )
        }
    }
}
