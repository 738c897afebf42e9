/*
 * Plain pair of role and includes strings, compared by value equality.
 */
package com.evnetra.welnezo.model

data class Maker(
    val role: String,
    val includes: String,
)
