package app.mapper2

import j0.Preconditions2

/**
 * Groups the mappers that profile mapping needs into one argument.
 */
class ProfileMapperDeps(
    val userMapper: UserMapper,
    val genreMapper: Preconditions2
)
