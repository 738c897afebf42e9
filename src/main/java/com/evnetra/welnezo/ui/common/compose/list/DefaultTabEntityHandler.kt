/*
 * A no-op callback for InteractiveBottomTabEntity values whose invoke accepts the entity and does
 * nothing.
 */
package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.InteractiveBottomTabEntity

internal object DefaultTabEntityHandler : Function1<InteractiveBottomTabEntity, Unit> {
    override fun invoke(it: InteractiveBottomTabEntity) {
    }
}
