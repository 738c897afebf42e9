/*
 * Turns one GraphQL response object into an Author, reading fields by their position in
 * Author.RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class AuthorMapper : (ResponseReader) -> Author {
    /**
     * A null uuid throws at its !! cast, while name stays nullable.
     */
    override operator fun invoke(reader: ResponseReader): Author = Author(
        uuid = reader.readString(Author.RESPONSE_FIELDS[0])!!,
        name = reader.readString(Author.RESPONSE_FIELDS[1])
    )

    companion object {
        val instance = AuthorMapper()
    }
}
