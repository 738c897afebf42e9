package com.evnetra.welnezo.utils

import flows.DataFlow

/**
 * Either flow may be null, so callers must handle both being absent.
 */
interface FlowSource {

    val primaryFlow : DataFlow<Any>?
    val secondaryFlow : DataFlow<Any>?
}
