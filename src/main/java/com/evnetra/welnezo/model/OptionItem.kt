/*
 * Contract for selectable options, where implementers expose a read-only title and selected flag.
 */
package com.evnetra.welnezo.model

interface OptionItem {
    val title: String
    val selected: Boolean

}
