/*
 * Three background styles; their ordinals follow declared order, GRAY being 0.
 */
package com.evnetra.welnezo.model

enum class StatusBackground {
    GRAY, PRIMARY, PRIMARY_STROKE
}
