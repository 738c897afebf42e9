package com.evnetra.welnezo.data.graphql.Queries

import fragment.BottomBannerDto
import com.apollographql.apollo.api.internal.ResponseReader

internal object BottomBannerDtoReader : (ResponseReader) -> BottomBannerDto {
  /**
   * Only field 2 may be null. Fields 0, 1 and 3 throw NullPointerException when absent.
   */
  public override fun invoke(reader: ResponseReader): BottomBannerDto = BottomBannerDto(
      reader.readString(BottomBannerDto.RESPONSE_FIELDS[0])!!,
      reader.readString(BottomBannerDto.RESPONSE_FIELDS[1])!!,
      reader.readString(BottomBannerDto.RESPONSE_FIELDS[2]),
      reader.readString(BottomBannerDto.RESPONSE_FIELDS[3])!!
    )
}
