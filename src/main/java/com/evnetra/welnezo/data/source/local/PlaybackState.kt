package com.evnetra.welnezo.data.source.local

/**
 * The two setOptions flags are positional, and swapping them still compiles.
 */
interface PlaybackState {
    fun isPaused(): Boolean
    fun getPosition(): Int
    fun setOptions(optionA: Boolean, optionB: Boolean)
    fun stop()
}
