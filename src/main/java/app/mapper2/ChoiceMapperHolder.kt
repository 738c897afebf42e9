/*
 * Holds a single DirectAdMapper and exposes it unchanged as source.
 */
package app.mapper2

class ChoiceMapperHolder(
    val source: DirectAdMapper
)
