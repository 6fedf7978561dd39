/*
 * Converts nullable epoch-millisecond Long values to Date and back; null stays null.
 */
package com.evnoza.blocker.phone.security.data.db.converter

import java.util.Date

class DateConverter {

    fun fromTimestamp(value: Long?): Date? =
        if (value != null) Date(value) else null

    fun dateToTimestamp(date: Date?): Long? =
        date?.time
}
