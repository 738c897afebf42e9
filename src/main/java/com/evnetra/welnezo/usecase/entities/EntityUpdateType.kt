/*
 * Names the two kinds of entity update: a like or a spam report.
 */
package com.evnetra.welnezo.usecase.entities

enum class EntityUpdateType {
    LIKE,
    REPORTED_SPAM
}
