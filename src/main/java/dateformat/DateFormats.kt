/*
 * Holds one shared Joda formatter for four-digit-year, month and day strings.
 */
package dateformat

import org.joda.time.format.DateTimeFormat

object DateFormats {
    val dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")
}
