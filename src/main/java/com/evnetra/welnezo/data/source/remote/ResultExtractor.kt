/*
 * Returns the urccId of a chapter-comment report as a string, and throws at !! when the response
 * has no data.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ReportChapterCommentMutation
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

object ResultExtractor :
	Function<ApolloResponse<ReportChapterCommentMutation.Data>, String> {

	override fun apply(response: ApolloResponse<ReportChapterCommentMutation.Data>): String {
		return response.data!!.reportChapterComment.urccId.toString()
	}
}
