/*
 * Renders one lazy-grid cell: a full-width Description of the Random type on a rounded background.
 * The class is itself the grid item's composable content, so the grid calls invoke with the item
 * scope, the composer and change flags.
 */
package com.evnetra.welnezo.ui.common.compose.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evnetra.welnezo.model.list.DescType
import com.evnetra.welnezo.ui.common.compose.list.item.Description
import app.theme2.DetailDefaults

internal class WeekdayTabList6_1(
    private val onClickRandomStory: Function0<Unit>
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // Order matters: padding before background leaves a 4 dp gap above the rounded fill, while
        // padding after it adds 32 dp inside the fill above and below the content.
        val verticalPadding = Modifier
            .fillMaxWidth(1.0f)
            .padding(top = 4.dp)
            .background(
                DetailDefaults.descriptionBackground,
                RoundedCornerShape(4.dp)
            )
            .padding(vertical = 32.dp)
        Description(
            verticalPadding,
            DescType.Random,
            remember(onClickRandomStory) {
                // Keyed on the callback, so a new forwarder is built only when a different
                // callback instance arrives.
                RandomStoryClickForwarder(onClickRandomStory)
            }
        )
    }
}
