/*
 * Bundles one EndingCardMapper and exposes it as a read-only property.
 */
package app.mapper2

class EndingCardMapperHolder(
    val endingCardMapper: EndingCardMapper
)
