package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.RecordAchievementEndingDto
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsing of the RecordAchievementEndingDto fragment is left entirely to its invoke function.
 */
public object RecordAchievementEndingPagingQueryListFragmentsRecordAchievementEndingDtoReader :
    Function1<ResponseReader, RecordAchievementEndingDto> {
  public override fun invoke(reader: ResponseReader): RecordAchievementEndingDto =
      RecordAchievementEndingDto.invoke(reader)
}
