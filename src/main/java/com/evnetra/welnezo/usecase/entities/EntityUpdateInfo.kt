/*
 * Carries one update: a target id, a like flag that defaults to true, a snapshot list of comment
 * entities, and the update kind.
 */
package com.evnetra.welnezo.usecase.entities

data class EntityUpdateInfo<T : CommonCommentEntity>(
    val targetId: Int,
    val like: Boolean = true,
    val snapShot: List<T>,
    val type: EntityUpdateType
)
