/*
 * Checks UtilsDate's formatting and arithmetic. Activity times print as an interval or a single
 * bound, following the showStartTime and showEndTime flags. The clock is 24 or 12 hour as the
 * system setting says. Also covered: rounding to a minute step, the elapsed-time ratio, the
 * event-passed rule for null input and a convention's date range. activity builds an Activity from
 * JSON with fixed times and the two flags.
 */
package de.zenvevan.utils

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import de.zenvevan.data.activity.Activity
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsDateTest {

    private fun activity(showStart: Boolean, showEnd: Boolean) = GsonVolleyRequest.gson().fromJson(
        """{"start": "2026-07-04T10:00:00", "end": "2026-07-04T11:30:00", "showStartTime": $showStart, "showEndTime": $showEnd}""",
        Activity::class.java)

    @Test
    fun activityTimesShowTheIntervalOrTheBoundTheServerAsksFor() {
        val context = RuntimeEnvironment.getApplication()
        // The clock style is read from the system setting, so it is set before each block: 24
        // gives 10:00, 12 gives 2:30 PM.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("04/07/2026, 10:00 - 11:30", UtilsDate.formatActivityDateAndTime(activity(true, true), context))
        assertEquals("04/07/2026, from 10:00", UtilsDate.formatActivityDateAndTime(activity(true, false), context))
        assertEquals("04/07/2026, until 11:30", UtilsDate.formatActivityDateAndTime(activity(false, true), context))
        assertEquals("04/07/2026", UtilsDate.formatActivityDateAndTime(activity(false, false), context))
        // With neither flag the time alone is an empty string, while the date-and-time form above
        // falls back to the date.
        assertEquals("", UtilsDate.formatActivityTime(activity(false, false), context))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("from 2:30 PM", UtilsDate.formatStartTime(DateTime(2026, 7, 4, 14, 30)))
    }

    @Test
    fun roundingElapsedTimeAndEventRules() {
        val evening = DateTime(2026, 7, 4, 18, 59)
        // 18:59 with a step of 10 rounds to the nearest step, 19:00, across the hour. 18:25 rounds
        // to 18:30, so a tie goes upward.
        assertEquals(DateTime(2026, 7, 4, 19, 0), UtilsDate.roundDateToMinutesInterval(evening, 10))
        assertEquals(DateTime(2026, 7, 4, 18, 30), UtilsDate.roundDateToMinutesInterval(evening.withMinuteOfHour(25), 10))

        // (25 - 0) / (100 - 0) = 0.25. At the end value 100, and below the start, the expected
        // ratio is 0, not 1.
        assertEquals(0.25, UtilsDate.ratioOfElapsedTime(25, 0, 100), 0.0)
        assertEquals(0.0, UtilsDate.ratioOfElapsedTime(100, 0, 100), 0.0)
        assertEquals(0.0, UtilsDate.ratioOfElapsedTime(-5, 0, 100), 0.0)

        // A null string counts as passed but a null DateTime does not, so the overload picked by
        // the cast decides the answer.
        assertTrue(UtilsDate.eventPassed(null as String?))
        assertFalse(UtilsDate.eventPassed(null as DateTime?))
        assertTrue(UtilsDate.eventPassed(DateTime.now().minusDays(1).toString()))

        // Start and end on the same day give one date; different days give the from-until form.
        assertEquals("04/07/2026", UtilsDate.formatConventionDateRange(evening, evening))
        assertEquals("from 04/07/2026 until 06/07/2026", UtilsDate.formatConventionDateRange(evening, evening.plusDays(2)))
    }
}
