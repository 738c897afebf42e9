/*
 * Groups the user and genre-text mappers that profile mapping uses into one holder.
 */
package app.mapper2

import app.genre.GenreTextMapper

class ProfileMapperDeps(
    val userMapper: UserMapper,
    val genreMapper: GenreTextMapper
)
