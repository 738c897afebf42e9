/*
 * Exposes GenreInfoDto.parse as a function object, which HomeStoryGenresV3Reader uses as its
 * readFragment block.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.GenreInfoDto

public object GenreInfoDtoReader : (ResponseReader) -> GenreInfoDto {
  public override fun invoke(reader: ResponseReader): GenreInfoDto = GenreInfoDto.parse(reader)
}
