package com.evnetra.welnezo.ui.common

import holder.HolderEvent

/**
 * Overrides nothing, so every HolderEvent member keeps its default behavior.
 */
class DefaultActionHandler : HolderEvent
