/*
 * Subclasses BottomTabModifier without adding or overriding any members.
 */
package com.evnetra.welnezo.ui.main.webnovel

import com.evnetra.welnezo.ui.main.common.BottomTabModifier

class WebNovelModifier : BottomTabModifier()
