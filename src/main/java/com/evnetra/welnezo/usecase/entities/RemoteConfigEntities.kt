/*
 * Data class with a single Int field named dummy and no other members.
 */
package com.evnetra.welnezo.usecase.entities

data class RemoteConfigEntities(
    val dummy: Int,
)
