/*
 * Bundles a GenreInfoMapper and a HomeCoverMapper as two read-only properties.
 */
package app.mapper2

class GenreAndCoverMapperHolder(
    val genreMapper: GenreInfoMapper,
    val storyCoverMapper: HomeCoverMapper,
)
