/*
 * Declares an empty interface; with no members, it can serve only as a type.
 */
package app.request2

interface PlaceholderParams {
}
