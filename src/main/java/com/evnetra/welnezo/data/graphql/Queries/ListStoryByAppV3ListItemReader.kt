/*
 * Reads one element of the story list by handing that element's object to
 * ListStoryByAppV3ListReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

internal object ListStoryByAppV3ListItemReader:Function1<ResponseReader.ListItemReader,MainTabGenreSectionQuery.List>{override fun invoke(
  reader:ResponseReader.ListItemReader
)=run{val __item=reader.readObject<MainTabGenreSectionQuery.List>(ListStoryByAppV3ListReader)
__item}}
