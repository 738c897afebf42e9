/*
 * Installs a DebouncedOnClickListener on a view, replacing its click listener; both helpers
 * default to a 300 ms window.
 */
package com.evnetra.welnezo.utils

import android.view.View

fun View.setDebouncedOnClickListener(
    delayMillis: Long = 300L,
    onClick: (View) -> Unit
) {
    setOnClickListener(DebouncedOnClickListener(delayMillis, onClick))
}

fun View.setDefaultDebouncedOnClickListener(
    onClick: (View) -> Unit
) {
    setDebouncedOnClickListener(300L, onClick)
}
