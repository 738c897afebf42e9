/*
 * Declares a marker interface with no members and no nested parameter class.
 */
package app.request2

interface UnusedContract
