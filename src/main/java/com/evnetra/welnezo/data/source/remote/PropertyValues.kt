package com.evnetra.welnezo.data.source.remote

import com.evnetra.app.core.utils.removeQuotes

/**
 * A play property as the server stores it in JSON: text that holds a number becomes that number
 * (Int, else Double), and any other text, with its quotes taken off, stays text.
 */
internal fun parsePropertyValue(text: String): Any {
    val value = text.removeQuotes()
    return value.toIntOrNull() ?: value.toDoubleOrNull() ?: value
}
