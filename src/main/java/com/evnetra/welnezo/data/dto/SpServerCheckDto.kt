/*
 * Wraps a single ServiceCheck value in a value-compared data class.
 */
package com.evnetra.welnezo.data.dto

data class SpServerCheckDto(
    val serviceCheck: ServiceCheck
)
