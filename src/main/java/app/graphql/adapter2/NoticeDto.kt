/*
 * Immutable value holding a notice's id, title, contents and Joda creation timestamp.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class NoticeDto (
    val noticeId: Int,
    val title: String,
    val contents: String,
    val createdAt: DateTime
)
