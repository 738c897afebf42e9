package app.mapper

import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel
import dateformat.DateFormats
import org.joda.time.DateTime

/**
 * Maps an ending's earn date and its server rate level for the ending entities.
 */
class EndingRateMapper {
    fun toDateString(dateTime: DateTime): String = DateFormats.dateFormat.print(dateTime)

    /**
     * A missing level gives NULL; a level this app does not know gives UNKNOWN.
     */
    fun toRateRangeLevel(level: ENDING_RATE_RANGE_LEVEL?): EndingRateRangeLevel = when (level) {
        null -> EndingRateRangeLevel.NULL
        ENDING_RATE_RANGE_LEVEL.NORMAL -> EndingRateRangeLevel.NORMAL
        ENDING_RATE_RANGE_LEVEL.RARITY -> EndingRateRangeLevel.RARITY
        ENDING_RATE_RANGE_LEVEL.VERY_RARITY -> EndingRateRangeLevel.VERY_RARITY
        ENDING_RATE_RANGE_LEVEL.MINORITY -> EndingRateRangeLevel.MINORITY
        else -> EndingRateRangeLevel.UNKNOWN
    }
}
