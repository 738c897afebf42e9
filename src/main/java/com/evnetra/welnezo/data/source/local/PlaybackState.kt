package com.evnetra.welnezo.data.source.local

/**
 * The ad settings: the episode count between ads (stop() adds one) and the tester's ad switch. The
 * two setOptions flags are positional, and swapping them still compiles.
 */
interface PlaybackState {
    val position: Int
    val isRunning: Boolean
    fun setOptions(isActive: Boolean, flatPacks: Boolean)
    fun stop()
}
