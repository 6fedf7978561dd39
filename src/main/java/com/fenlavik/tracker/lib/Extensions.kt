/*
 * Standalone helpers that format epoch milliseconds as a numeric date and time, and split a
 * query-style string into a key-value map.
 */
package com.fenlavik.tracker.lib

import android.content.Context
import android.text.format.DateUtils

fun Long.asHumanDateTime(context: Context): String =
    DateUtils.formatDateTime(
            context,
            this,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR
    )

/**
 * Splits on & and then on =. Pieces without = are dropped, and text after a second = is lost, so
 * "a=1=2&b" yields {a=1}. A repeated key keeps its last value.
 */
fun String.extractParams(): Map<String, String> {
    val result = HashMap<String, String>()
    split("&").forEach {
        val part = it.split("=")
        if (part.size >= 2) {
            result[part[0]] = part[1]
        }
    }
    return result
}
