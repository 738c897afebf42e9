/*
 * Builds the story list result from a string field and a list field, and
 * ListStoryByAppV3ListItemReader parses each element of that list.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

internal object ListStoryByAppV3Reader:Function1<ResponseReader,MainTabGenreSectionQuery.ListStoryByAppV3>{override fun invoke(reader:ResponseReader)=run{val __responseName=reader.readString(MainTabGenreSectionQuery.ListStoryByAppV3.RESPONSE_FIELDS[0])!!
val __list=reader.readList<MainTabGenreSectionQuery.List>(MainTabGenreSectionQuery.ListStoryByAppV3.RESPONSE_FIELDS[1],ListStoryByAppV3ListItemReader)!!
// The map with !! makes every element non-null and throws on any null one.
MainTabGenreSectionQuery.ListStoryByAppV3(__responseName,__list.map{it!!})}}
