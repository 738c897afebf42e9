package com.evnetra.welnezo.ui.main.webnovel

import androidx.compose.ui.modifier.e_2

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
class WebNovelModifier : e_2()
