package util

import java.text.NumberFormat

/**
 * This value as a whole number: quotes are stripped first, so "\"42\"" gives 42; an Int stays as it is, and
 * anything else that is not a whole number (null, "1.5", a list) gives 0, as does a String still not numeric
 * after the quotes are stripped.
 */
fun Any?.toIntSafe(): Int {
    return try {
        toString().replace("\"", "").toInt()
    } catch (e: NumberFormatException) {
        if (this is Int) {
            this
        } else {
            if (this is String) {
                toIntOrNull() ?: 0
            } else {
                0
            }
        }
    }
}

/** This price with the locale's digit grouping, e.g. 12000 as "12,000". */
fun Int.formatPrice(): String = NumberFormat.getNumberInstance().format(this)
