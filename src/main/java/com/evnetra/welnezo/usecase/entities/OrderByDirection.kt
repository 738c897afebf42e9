/*
 * Sort direction whose value string is the same as each constant's own name.
 */
package com.evnetra.welnezo.usecase.entities

enum class OrderByDirection(val value: String) {
    DESC("DESC"),
    ASC("ASC")
}
