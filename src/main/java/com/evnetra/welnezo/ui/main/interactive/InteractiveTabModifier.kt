package com.evnetra.welnezo.ui.main.interactive

import androidx.compose.ui.modifier.e_2

/**
 * Declares no members, so it adds nothing beyond e_2.
 */
class InteractiveTabModifier : e_2() {

}
