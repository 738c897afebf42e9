/*
 * Builds a BottomBannerDto from a j_2 by calling h with RESPONSE_FIELDS 0 to 3, in constructor
 * argument order.
 */
package com.evnetra.welnezo.data.graphql.Queries

import fragment.BottomBannerDto
import l7.j_2

internal object BottomBannerDtoReader : (j_2) -> BottomBannerDto {
  /**
   * Field 2 may stay null, but a null for field 0, 1 or 3 throws NullPointerException at the !!.
   */
  public override fun invoke(reader: j_2): BottomBannerDto = BottomBannerDto(
      reader.h(BottomBannerDto.RESPONSE_FIELDS[0])!!,
      reader.h(BottomBannerDto.RESPONSE_FIELDS[1])!!,
      reader.h(BottomBannerDto.RESPONSE_FIELDS[2]),
      reader.h(BottomBannerDto.RESPONSE_FIELDS[3])!!
    )
}
