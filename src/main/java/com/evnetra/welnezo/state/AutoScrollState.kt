/*
 * Three auto-scroll states, START, PAUSE and STOP, with no data.
 */
package com.evnetra.welnezo.state

enum class AutoScrollState {
    START,
    PAUSE,
    STOP
}
