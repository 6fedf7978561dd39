package com.fenlavik.tracker.analytic

import android.util.Log
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

internal object MyLog {
    private const val TAG = "FenlavikTracker"
    private var timeFormatter: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    val logItems: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    private val logListeners: HashSet<LogListener> = hashSetOf()


    /**
     * Each level writes to logcat and also keeps a timestamped copy.
     */
    fun i(msg: String) {
        Log.i(TAG, msg)
        save(msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
        save(msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
        save(msg)
    }

    /**
     * Listeners are called on the logging thread, after the line is stored.
     */
    private fun save(msg: String) {
        // Only the time of day is kept, so lines from different days look alike, for example
        // "14:03:27: msg".
        // SimpleDateFormat is not thread-safe, and lines are logged from several threads.
        val time = synchronized(timeFormatter) { timeFormatter.format(Calendar.getInstance().time) }
        val logStr = "$time: $msg"
        logItems.add(logStr)
        logListeners.forEach { it.onLog(logStr) }
    }

    fun addListener(logListener: LogListener) {
        logListeners.add(logListener)
    }

    fun removeListener(logListener: LogListener) {
        logListeners.remove(logListener)
    }
}
