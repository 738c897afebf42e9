package com.evnetra.welnezo.data.source.local

import java.io.IOException

/**
 * Every String getter here may return null, so callers must handle absence for each of them.
 */
interface LocalFlagStore {
    fun getStoredCount(): Int
    fun setToken(token: String)
    fun isStoryFlagged(id: Int): Boolean
    fun isEnabled(): Boolean
    fun getCurrentCount(): Int
    fun resetCount()
    fun isActive(): Boolean
    @Throws(IOException::class)
    fun writeEntry(first: Int, second: Int, value: String)
    fun setName(name: String)
    fun acknowledgeReset()
    fun isVisible(): Boolean
    fun isPending(): Boolean
    /**
     * The nullable Boolean gives three states, so null must not be read as false.
     */
    fun getEntry(id: Int): Boolean?
    fun getToken(): String?
    fun setKey(key: String)
    fun setEnabled(enabled: Boolean)
    fun setEntry(id: Int, value: Boolean)
    fun isEpisodeSeen(id: Int): Boolean
    fun getName(): String?
    fun isCompleted(): Boolean
    fun getKey(): String?
    fun getLastIndex(): Int
    fun setCount(count: Int)
    fun markShown()
    fun isShown(): Boolean
    fun hasVisited(id: Int): Boolean
    fun setActive(active: Boolean)
    fun isAllowed(): Boolean
    fun markDone()
    fun increment()
    fun updateUi(intentId: String, version: Int, seed: Int, revision: Int, active: Boolean, score: Int)
    fun refresh()
    fun setVisible(visible: Boolean)
    fun isMarked(id: Int): Boolean
    fun isReady(): Boolean
    fun setLabel(label: String)
    fun getSavedNumber(): Int
    fun setCode(code: String)
    fun isSynced(): Boolean
    fun isUnlocked(id: Int): Boolean
    fun setPending(pending: Boolean)
    fun setCompleted(completed: Boolean)
    fun dismiss()
    fun saveState(first: Int, second: Int, third: Int)
    fun isLocked(): Boolean
    fun setShown(shown: Boolean)
    fun setText(text: String)
    fun isMuted(): Boolean
    fun isFirstRun(): Boolean
    fun getSelectedIndex(): Int
    fun setTimestamp(timestamp: Long)
    fun isExpanded(): Boolean
    fun isConfirmed(): Boolean
    /**
     * The comparison time comes from the caller, so tests can pass a fixed timestamp.
     */
    fun isExpired(timestamp: Long): Boolean
    fun getLevel(): Int
    fun isSelected(): Boolean
    fun setAllowed(allowed: Boolean)
    fun setReady(ready: Boolean)
    fun setValue(value: String)
    fun isRequested(): Boolean
    fun setSynced(synced: Boolean)
    fun setLocked(locked: Boolean)
    fun getLabel(): String?
    fun isDismissed(): Boolean
    fun getCode(): String?
    fun setMuted(muted: Boolean)
    fun getVersionCode(): Int
    fun invalidate()
    fun isAvailable(): Boolean
    fun isSkipped(): Boolean
    fun setIndex(index: Int)
    fun isStarted(): Boolean
    fun restore()
    fun isChecked(id: Int): Boolean
    fun getText(): String?
    fun commit()
    fun wasJustReset(): Boolean
    fun getValue(): String?
    fun isPaused(): Boolean
    fun getEntryKey(first: Int, second: Int): String?
    fun getDate(): String?
}
