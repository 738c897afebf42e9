/*
 * Wraps a single boolean preference, isRecentFirst, as an immutable value.
 */
package com.evnetra.welnezo.usecase.entities

data class UserConfigEntity(
    val isRecentFirst: Boolean
)
