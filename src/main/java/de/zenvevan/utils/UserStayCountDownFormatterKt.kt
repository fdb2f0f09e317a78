/*
 * Counts the days until a stay starts: whole 24-hour periods plus one, so 30 hours ahead gives 2.
 */
@file:JvmName("UserStayCountDownFormatterKt")

package de.zenvevan.utils

import de.zenvevan.data.user.UserStay
import org.joda.time.DateTime
import org.joda.time.Duration

fun UserStay.computeDaysLeft(): Long? {
    return startsOn?.let {
        Duration(DateTime.now(), it).standardDays + UserStayCountDownFormatter.ExtraCountDownOfToday
    }
}
