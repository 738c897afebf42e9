/*
 * Lets a type report through showFilter whether its filter is shown.
 */
package app.mapper3

interface Filterable {
    val showFilter: Boolean
}
