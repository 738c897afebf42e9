package app.mapper

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** An ending's earn date is shown as year-month-day (dateformat.DateFormats). */
class EndingDateFormatTest {

    @Test
    fun theEarnDateIsYearMonthDay() {
        assertEquals("2024-03-05", EndingRateMapper().toDateString(DateTime(2024, 3, 5, 23, 30)))
    }
}
