package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.RecordAchievementEndingDto
import responses.ResponseReader

/**
 * Parsing of the RecordAchievementEndingDto fragment is left entirely to its map function.
 */
public object RecordAchievementEndingPagingQueryListFragmentsRecordAchievementEndingDtoReader :
    Function1<ResponseReader, RecordAchievementEndingDto> {
  public override fun invoke(reader: ResponseReader): RecordAchievementEndingDto =
      RecordAchievementEndingDto.map(reader)
}
