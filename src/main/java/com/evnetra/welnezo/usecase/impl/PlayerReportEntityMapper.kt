/*
 * Turns a player report response into a PlayerReportEntity. It copies the report's story, report,
 * ending and url fields, takes the user id from the request params, and looks up a story-specific
 * message in remote config.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.PlayerReportDto
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.usecase.entities.PlayerReportEntity
import io.reactivex.rxjava3.functions.Function
import app.request2.UserEndingQuery

class PlayerReportEntityMapper(
    val userEndingParam: UserEndingQuery.Param,
    val playerReportUseCaseImpl: PlayerReportUseCaseImpl,
) : Function<PlayerReportDto, PlayerReportEntity> {

    /**
     * Reading dispatcher.value creates the lazy config source on first use. If
     * getPlayerReportMessages returns null, or no entry has this story id, the message is null.
     * Only the first match counts: two entries for story 5 give the first one's message.
     */
    override fun apply(playerReport: PlayerReportDto): PlayerReportEntity {
        return PlayerReportEntity(
            playerReport.storyId,
            playerReport.storyName,
            playerReport.reportId,
            userEndingParam.userId,
            playerReport.endingId,
            playerReport.url,
            // message configured for this report's story, if any
            (playerReportUseCaseImpl.dispatcher.value as RemoteConfigSource).getPlayerReportMessages()
                ?.firstOrNull { it.storyId == playerReport.storyId }?.message,
        )
    }

}
