/*
 * Turns the EndingsInfoDto fragment parser into a function object, which GetStoryV3Mapper calls
 * inside its readFragment lambda to fill the endingsInfoDto field.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.EndingsInfoDto

/**
 * Wraps EndingsInfoDto.fromReader so it fits the reader-lambda signature.
 */
internal object EndingsInfoDtoMapper : (ResponseReader) -> EndingsInfoDto {
  public override operator fun invoke(reader: ResponseReader): EndingsInfoDto =
      EndingsInfoDto.fromReader(reader)
}
