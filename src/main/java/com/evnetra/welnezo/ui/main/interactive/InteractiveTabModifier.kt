package com.evnetra.welnezo.ui.main.interactive

import com.evnetra.welnezo.ui.main.common.BottomTabModifier

/**
 * Declares no members, so it adds nothing beyond BottomTabModifier.
 */
class InteractiveTabModifier : BottomTabModifier() {

}
