package com.evnetra.welnezo.data.source.local

/**
 * The login state: whether log-in is suggested or needed. reset() suggests log-in again; clear()
 * removes every stored setting.
 */
interface ToggleState {
    val isActive: Boolean
    fun reset()
    fun clear()
    fun isNeedLogin(): Boolean
    fun setNeedLogin(value: Boolean)
}
