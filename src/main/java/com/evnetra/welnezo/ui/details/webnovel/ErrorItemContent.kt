/*
 * Shows a localized error text centered in the surrounding box as a lazy-list item. The BoxScope
 * is captured when the object is built because the item callback only receives a LazyItemScope.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evnetra.welnezo.R

class ErrorItemContent(private val boxScope: BoxScope) : Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        p3: Int,
    ) {
        ErrorDescriptionText(
            modifier = with(boxScope) {
                // Modifier.align exists only inside a BoxScope, so the captured scope supplies it
                // here.
                Modifier.align(Alignment.Center)
            },
            text = stringResource(R.string.chat_popup_label_chatgtp_error),
        )
    }
}
