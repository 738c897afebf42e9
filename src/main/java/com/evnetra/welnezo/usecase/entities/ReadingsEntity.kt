/*
 * Pairs a user entity with a list of reading entries in one immutable value.
 */
package com.evnetra.welnezo.usecase.entities

data class ReadingsEntity(
    val user: UserEntity,
    val list: List<ReadingEntity>,
)
