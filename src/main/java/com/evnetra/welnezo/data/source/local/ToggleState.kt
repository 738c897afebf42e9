package com.evnetra.welnezo.data.source.local

/**
 * Only the contract is declared; how reset() and clear() differ is left to implementations.
 */
interface ToggleState {
    fun isEnabled(): Boolean
    fun setEnabled(value: Boolean)
    fun isActive(): Boolean
    fun reset()
    fun clear()
}
