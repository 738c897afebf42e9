/*
 * Reads one visibleConditions list item by casting the result of reader.b() to VisibleCondition. A
 * value of any other type throws a ClassCastException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import customtype.VisibleCondition

internal object VisibleConditionReader : (ResponseReader.ListItemReader) -> VisibleCondition {
    override fun invoke(reader: ResponseReader.ListItemReader): VisibleCondition {
        return reader.b() as VisibleCondition
    }
}
