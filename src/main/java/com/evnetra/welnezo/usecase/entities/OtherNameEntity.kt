/*
 * Pairs an original name with a custom name held as two strings.
 */
package com.evnetra.welnezo.usecase.entities

data class OtherNameEntity(
    val originName: String,
    val customName : Pair<String, String>
)
