/*
 * Enumerates three horizontal placements, left, center and right, as constants.
 */
package com.evnetra.welnezo.utils

enum class DisplayDirection {
    /**
     * Declaration order fixes ordinals 0, 1, 2 and the order of entries.
     */
    LEFT, CENTER, RIGHT
}
